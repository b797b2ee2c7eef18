/*
 * Adapts the report engine's ILog interface to the platform Log, passing each message and its
 * format arguments through unchanged at the same level.
 */
package net.mirevel.rpt.tds;

import net.mirevel.rpt.adapter.ILog;

import mirevel.engine.context.Log;

class TdRptTdsLogger implements ILog {

	public void debug(String msg, Object... objects) {
		Log.debug(msg, objects);
	}

	public void info(String msg, Object... objects) {
		Log.info(msg, objects);
	}

	public void warn(String msg, Object... objects) {
		Log.warn(msg, objects);
	}

	public void error(Throwable t, String msg, Object... objects) {
		Log.error(t, msg, objects);
	}

}
