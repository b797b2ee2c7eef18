// Stand-in for the TDS engine's registry of instances by type and name; absent ones answer null.
package mirevel.context;

import java.util.HashMap;
import java.util.Map;

public class Prototype {

	private final Map<String, Object> instances = new HashMap<String, Object>();

	public synchronized Object getInstance(Class<?> type, String name) {
		return instances.get(type.getName() + "#" + name);
	}

	public synchronized void putInstance(Class<?> type, String name, Object instance) {
		instances.put(type.getName() + "#" + name, instance);
	}

	public void setInstance(Class<?> type, Object instance) {
		putInstance(type, null, instance);
	}
}
