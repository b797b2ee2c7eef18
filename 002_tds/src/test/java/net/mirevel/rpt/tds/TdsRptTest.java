/*
 * Tests the TDS side. Before each test it registers a resource root, this class's functions and no
 * charset in the Context prototype, writes a.rpt and sets the thread's Etf. Each test then
 * configures TdRptModule with file elements and calls GenRpt, checking its result of 0 or -1 and
 * the output bytes.
 */
package net.mirevel.rpt.tds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Map;

import mirevel.context.Context;
import mirevel.db.dialect.Dialect;
import mirevel.engine.context.Etf;
import mirevel.expr.functions.TdExprSource;
import mirevel.util.ResourceLocator;

import net.mirevel.rpt.adapter.TdRptProvider;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TdsRptTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The stub TdExprSource finds this as a public static method by name and argument count, so
	 * ${UPPER(NAME)} calls it.
	 */
	public static String UPPER(String s) {
		return s.toUpperCase();
	}

	private static Element parse(String xml) throws Exception {
		return DocumentHelper.parseText(xml).getRootElement();
	}

	private static void config(String files) throws Exception {
		new TdRptModule().config(parse("<c><rpt>" + files + "</rpt></c>"));
	}

	private void assertReport(String name, Charset charset) throws Exception {
		assertArrayEquals("AB|急|7".getBytes(charset), Files.readAllBytes(new File(dir.getRoot(), name).toPath()));
	}

	@Before
	public void engine() throws Exception {
		Context.getPrototype().setInstance(ResourceLocator.class, new ResourceLocator(dir.getRoot()));
		Context.getPrototype().setInstance(TdExprSource.class, new TdExprSource(TdsRptTest.class));
		Context.getPrototype().setInstance(Charset.class, null);
		// With the Etf below, the template gives AB|急|7: UPPER of ab, then the text of HEAD
		// through the ___TEXT suffix, then HEAD's NO child.
		Files.write(dir.newFile("a.rpt").toPath(), "${UPPER(NAME)}|${HEAD___TEXT}|${HEAD.NO}".getBytes("UTF-8"));
		Etf.set(parse("<R><NAME>ab</NAME><HEAD>急<NO>7</NO></HEAD></R>"));
	}

	@Test
	public void configThenGenerate() throws Exception {
		config("<file path=\"a.rpt\" name=\"a\" type=\"txt\"/>");
		assertEquals(0, TdTdsRptAtc.GenRpt("a", "out.txt", null, null));
		// No charset is set in the context or given as an argument, so the default charset is
		// expected.
		assertReport("out.txt", Charset.defaultCharset());
	}

	@Test
	public void configRules() throws Exception {
		// The first file has no name, so it is registered under its path a.rpt; the second is
		// named b.
		config("<file path=\"a.rpt\"/><file path=\"./a.rpt\" name=\"b\"/>");
		assertEquals(0, TdTdsRptAtc.GenRpt("a.rpt", "1.txt", null, null));
		assertEquals(0, TdTdsRptAtc.GenRpt("b", "2.txt", null, null));
		try {
			config("<file path=\"a.rpt\" type=\"pdf\"/>");
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void generateBranches() throws Exception {
		config("<file path=\"a.rpt\" name=\"a\"/>");
		// An unconfigured name gives -1 rather than an exception.
		assertEquals(-1, TdTdsRptAtc.GenRpt("never", "x.txt", "TXT", null));
		Context.getPrototype().setInstance(Charset.class, Charset.forName("UTF-16BE"));
		// The type is matched despite the spaces and case, and with no charset argument the one in
		// the context is used.
		assertEquals(0, TdTdsRptAtc.GenRpt("a", "ctx.txt", " txt ", null));
		assertReport("ctx.txt", Charset.forName("UTF-16BE"));
		// The charset argument wins over the UTF-16BE still set in the context.
		assertEquals(0, TdTdsRptAtc.GenRpt("a", "arg.txt", null, "UTF-16LE"));
		assertReport("arg.txt", Charset.forName("UTF-16LE"));
	}

	@Test
	public void etfRules() throws Exception {
		Etf.set(parse("<R><A>t<B>1</B></A><C>x</C><C><D>2</D></C><E class=\"array\"/></R>"));
		Map<?, ?> m = new EtfHashMap();
		assertEquals("t", m.get("A___TEXT"));
		assertEquals("{B=1}", m.get("A").toString());
		// The text of the first C goes under an index suffix. C itself becomes a list of maps,
		// with an empty map for the text-only element.
		assertEquals("x", m.get("C___TEXT_0"));
		assertEquals("[{}, {D=2}]", m.get("C").toString());
		assertEquals("[{}]", m.get("E").toString());
	}

	@Test
	public void providerServices() throws Exception {
		System.setProperty("tds.app.name", "demo");
		System.setProperty("tds.db.url", "jdbc:h2:mem:tds");
		Dialect dialect = new Dialect() {
		};
		Context.getPrototype().setInstance(Dialect.class, dialect);
		config("");
		TdRptProvider p = (TdRptProvider) Context.getInstance(TdRptProvider.class);
		// config registers a provider in Context even when no files are listed; its name embeds
		// tds.app.name.
		assertEquals("Mirevel-Tds-App-demo-Provider", p.getProviderName());
		assertEquals("jdbc:h2:mem:tds", p.getConnection().getMetaData().getURL());
		assertSame(dialect, p.getDialect());
		try {
			p.getConnection("other");
			fail();
		} catch (RuntimeException e) {
		}
		try {
			p.getDataSource();
			fail();
		} catch (RuntimeException e) {
		}
	}
}
