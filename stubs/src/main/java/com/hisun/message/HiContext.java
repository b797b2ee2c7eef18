// Stand-in for the MID platform's context: properties, a parent and each thread's current context.
package com.hisun.message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HiContext {

	private static final ThreadLocal<HiContext> current = new ThreadLocal<HiContext>();

	private final Map<String, Object> properties = new ConcurrentHashMap<String, Object>();

	private final HiContext parent;

	public HiContext(HiContext parent) {
		this.parent = parent;
	}

	public static HiContext getCurrentContext() {
		return current.get();
	}

	/** The platform's part: makes ctx the context of the transaction running on this thread. */
	public static void setCurrentContext(HiContext ctx) {
		current.set(ctx);
	}

	public HiContext getParent() {
		return parent;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}
}
