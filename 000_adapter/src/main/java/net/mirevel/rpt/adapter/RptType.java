package net.mirevel.rpt.adapter;

import jatools.ReportDocument;
import jatools.designer.App;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.mirevel.rpt.expr.TdExprSource;

/**
 * The kinds of report file. A field of the template is ${NAME}, where NAME may walk nested maps
 * and lists as A.B or A.0, or ${FN(A,B)}, the report function FN called with the values of A and
 * B.
 */
@SuppressWarnings("rawtypes")
public enum RptType {

	TXT {
		@Override
		public void genaratorRpt(ReportDocument doc, File file, Map para) throws Exception {
			Rpt.get().getLog().info("%s 生成报表 %s", Rpt.get().getProviderName(), file);
			Matcher m = FIELD.matcher(doc.getText());
			StringBuffer out = new StringBuffer();
			while (m.find()) {
				Object value;
				if (m.group(2) == null) {
					value = value(para, m.group(1));
				} else {
					String[] names = m.group(2).trim().isEmpty() ? new String[0] : m.group(2).split(",");
					Object[] args = new Object[names.length];
					for (int i = 0; i < names.length; i++) {
						args[i] = value(para, names[i].trim());
					}
					value = ((TdExprSource) App.prototype.getInstance(TdExprSource.class)).callMethod(m.group(1), args);
				}
				m.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : value.toString()));
			}
			m.appendTail(out);
			Files.write(file.toPath(), out.toString().getBytes((Charset) Rpt.getInstance(Charset.class)));
		}
	};

	private static final Pattern FIELD = Pattern.compile("\\$\\{([\\w.]+)(?:\\(([^)]*)\\))?\\}");

	public abstract void genaratorRpt(ReportDocument doc, File file, Map para) throws Exception;

	private static Object value(Object data, String path) {
		for (String name : path.split("\\.")) {
			if (data instanceof Map) {
				data = ((Map) data).get(name);
			} else if (data instanceof List) {
				data = ((List) data).get(Integer.parseInt(name));
			} else {
				return null;
			}
		}
		return data;
	}
}
