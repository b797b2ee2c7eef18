// Stand-in for the MID platform's transaction log: it prints its lines to standard output.
package com.hisun.hilog4j;

public class Logger {

	public void debug(String msg) {
		System.out.println("DEBUG " + msg);
	}

	public void info(String msg) {
		System.out.println("INFO " + msg);
	}

	public void warn(String msg) {
		System.out.println("WARN " + msg);
	}

	public void error(String msg, Throwable t) {
		System.out.println("ERROR " + msg + " " + t);
	}
}
