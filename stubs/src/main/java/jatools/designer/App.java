// Stand-in for the report engine's application: its static registry.
package jatools.designer;

import jatools.Prototype;

public class App {

	public static final Prototype prototype = new Prototype();
}
