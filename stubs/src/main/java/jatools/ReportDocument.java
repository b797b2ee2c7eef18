// Stand-in for the report engine's document: the template's text and the document's registry.
package jatools;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ReportDocument {

	private final String text;

	private final Prototype prototype = new Prototype();

	public ReportDocument(String text) {
		this.text = text;
	}

	public static ReportDocument load(File file) throws IOException {
		return new ReportDocument(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	public String getText() {
		return text;
	}

	public Prototype getPrototype() {
		return prototype;
	}
}
