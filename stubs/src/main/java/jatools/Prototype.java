// Stand-in for the report engine's registry of instances by type.
package jatools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Prototype {

	private final Map<Class<?>, Object> instances = new ConcurrentHashMap<Class<?>, Object>();

	public Object getInstance(Class<?> type) {
		return instances.get(type);
	}

	public void setInstance(Class<?> type, Object instance) {
		instances.put(type, instance);
	}
}
