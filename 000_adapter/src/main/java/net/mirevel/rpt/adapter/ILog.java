package net.mirevel.rpt.adapter;

/**
 * The log that a report provider hands to the report engine. msg is a String.format pattern.
 */
public interface ILog {

	void debug(String msg, Object... objects);

	void info(String msg, Object... objects);

	void warn(String msg, Object... objects);

	void error(Throwable t, String msg, Object... objects);
}
