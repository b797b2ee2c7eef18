// Stand-in for the TDS engine's context: static access to one application-wide registry.
package mirevel.context;

public class Context {

	private static final Prototype prototype = new Prototype();

	public static Prototype getPrototype() {
		return prototype;
	}

	public static Object getInstance(Class<?> type) {
		return prototype.getInstance(type, null);
	}

	public static Object getInstance(Class<?> type, String name) {
		return prototype.getInstance(type, name);
	}

	public static void flush() {
		System.out.flush();
	}
}
