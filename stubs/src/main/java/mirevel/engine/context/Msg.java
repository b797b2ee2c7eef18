// Stand-in for the TDS engine's application info: the name is the system property tds.app.name.
package mirevel.engine.context;

public class Msg {

	public static String getAppName() {
		return System.getProperty("tds.app.name");
	}
}
