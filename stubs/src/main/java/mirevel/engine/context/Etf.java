// Stand-in for the TDS engine's message: the current transaction's Etf on each thread.
package mirevel.engine.context;

import org.dom4j.Element;

public class Etf {

	private static final ThreadLocal<Element> current = new ThreadLocal<Element>();

	public static Element peek() {
		return current.get();
	}

	/** The engine's part: makes etf the message of the transaction running on this thread. */
	public static void set(Element etf) {
		current.set(etf);
	}
}
