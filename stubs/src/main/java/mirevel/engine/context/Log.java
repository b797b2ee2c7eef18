// Stand-in for the TDS engine's log: String.format(msg, args) to standard output.
package mirevel.engine.context;

public class Log {

	public static void debug(String msg, Object... args) {
		System.out.println("DEBUG " + String.format(msg, args));
	}

	public static void info(String msg, Object... args) {
		System.out.println("INFO " + String.format(msg, args));
	}

	public static void warn(String msg, Object... args) {
		System.out.println("WARN " + String.format(msg, args));
	}

	public static void error(Throwable t, String msg, Object... args) {
		System.out.println("ERROR " + String.format(msg, args) + " " + t);
	}
}
