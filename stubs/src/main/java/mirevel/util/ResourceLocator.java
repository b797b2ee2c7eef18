// Stand-in for the TDS engine's resource lookup: names resolve against a root folder.
package mirevel.util;

import java.io.File;

public class ResourceLocator {

	private final File root;

	public ResourceLocator(File root) {
		this.root = root;
	}

	public File getFile(String name) {
		return new File(root, name);
	}
}
