package net.mirevel.rpt.adapter;

import jatools.Prototype;
import jatools.designer.App;

import java.util.HashMap;
import java.util.Map;

import net.mirevel.rpt.expr.TdExprSource;

/**
 * The report state of the current thread: the provider, the instances of this run and the
 * document's prototype, held until remove().
 */
public class Rpt {

	public enum Stage {
		INTERGRATION
	}

	private static final ThreadLocal<Rpt> current = new ThreadLocal<Rpt>() {
		@Override
		protected Rpt initialValue() {
			return new Rpt();
		}
	};

	private static Stage stage;

	static {
		// The report functions answer through this source once a platform gives it a prototype.
		App.prototype.setInstance(TdExprSource.class, new TdExprSource());
	}

	private TdRptProvider provider;

	private Prototype prototype;

	private final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

	public static void setStage(Stage s) {
		stage = s;
	}

	public static void set(TdRptProvider provider) {
		current.get().provider = provider;
	}

	public static TdRptProvider get() {
		return current.get().provider;
	}

	public static void setInstance(Class<?> type, Object instance) {
		current.get().instances.put(type, instance);
	}

	/**
	 * An instance set for this run, else the one in the document's prototype.
	 */
	public static Object getInstance(Class<?> type) {
		Rpt rpt = current.get();
		Object instance = rpt.instances.get(type);
		if (instance == null && rpt.prototype != null) {
			instance = rpt.prototype.getInstance(type);
		}
		return instance;
	}

	public static void setPrototype(Prototype prototype) {
		current.get().prototype = prototype;
	}

	public static void remove() {
		current.remove();
	}
}
