// Stand-in for the report engine's utilities.
package jatools.util;

import jatools.ReportDocument;

public class Util {

	public static ReportDocument cloneDocument(ReportDocument doc) {
		return new ReportDocument(doc.getText());
	}
}
