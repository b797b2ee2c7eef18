package net.mirevel.rpt.expr;

import java.lang.reflect.Method;

/**
 * The report's function source: it answers through the source given with setPrototype.
 */
public class TdExprSource {

	private TdExprSource prototype;

	public void setPrototype(TdExprSource prototype) {
		this.prototype = prototype;
	}

	public Method getMethod(String method, int nargs) {
		return prototype.getMethod(method, nargs);
	}

	public Object callMethod(String method, Object[] args) {
		return prototype.callMethod(method, args);
	}
}
