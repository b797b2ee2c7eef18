// Stand-in for the TDS engine's function source: the public static methods of a given class.
package mirevel.expr.functions;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class TdExprSource {

	private final Class<?> functions;

	public TdExprSource(Class<?> functions) {
		this.functions = functions;
	}

	public Method getMethod(String name, int nargs) {
		for (Method m : functions.getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == nargs && Modifier.isStatic(m.getModifiers())) {
				return m;
			}
		}
		return null;
	}

	public Object callMethod(String name, Object[] args) {
		Method m = getMethod(name, args.length);
		if (m == null) {
			throw new IllegalArgumentException("no function " + name + "/" + args.length);
		}
		try {
			return m.invoke(null, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
