/*
 * Adapts the report engine's ILog calls to the platform logger of the current message. Each call
 * formats msg with String.format, then writes at the matching level.
 */
package net.mirevel.rpt.mid;

import com.hisun.hilog4j.HiLog;
import com.hisun.hilog4j.Logger;
import com.hisun.message.HiContext;
import com.hisun.message.HiMessageContext;

import net.mirevel.rpt.adapter.ILog;

public class TdRptMidLogger implements ILog {

	/**
	 * Looked up on every call, so output follows whichever message context is current on the
	 * calling thread. No context there means a failure.
	 */
	private Logger getLogger() {
		return HiLog.getLogger(((HiMessageContext) HiContext.getCurrentContext()).getCurrentMsg());
	}

	@Override
	public void debug(String msg, Object... objects) {
		getLogger().debug(String.format(msg, objects));
	}

	@Override
	public void info(String msg, Object... objects) {
		getLogger().info(String.format(msg, objects));
	}

	@Override
	public void warn(String msg, Object... objects) {
		getLogger().warn(String.format(msg, objects));
	}

	@Override
	public void error(Throwable t, String msg, Object... objects) {
		// The throwable goes to the platform logger separately, so its stack trace is kept.
		getLogger().error(String.format(msg, objects), t);
	}
}
