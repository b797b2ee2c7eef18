/*
 * Drives the MID side through the stub platform, with the work dir pointed at a temporary folder.
 * Each run builds a server context and makes a message context current on this thread. It then
 * passes ATC arguments that name the template, output file, type and charset.
 */
package net.mirevel.rpt.mid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hisun.exception.HiException;
import com.hisun.framework.event.ServerEvent;
import com.hisun.hilib.HiATLParam;
import com.hisun.message.HiContext;
import com.hisun.message.HiMessage;
import com.hisun.message.HiMessageContext;
import com.hisun.message.HiXmlETF;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Map;

import net.mirevel.rpt.adapter.Rpt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MidRptTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final HiContext server = new HiContext(null);

	@Before
	public void workDir() {
		// HiICSProperty reads mid.workdir, and the output is read back from this folder's root.
		System.setProperty("mid.workdir", dir.getRoot().getPath());
	}

	private HiMessageContext message(String xml) {
		HiMessageContext ctx = new HiMessageContext(server, new HiMessage(new HiXmlETF(xml)));
		HiContext.setCurrentContext(ctx);
		return ctx;
	}

	private static HiATLParam args(String rptType) {
		HiATLParam args = new HiATLParam();
		args.put("RptFile", "a.rpt");
		args.put("DestFile", "out.txt");
		args.put("RptType", rptType);
		args.put("Charset", "UTF-16");
		return args;
	}

	private static void preload(HiContext server) throws HiException {
		TdRptLoadEngine engine = new TdRptLoadEngine();
		engine.setRptFile("a.rpt");
		engine.serverInit(new ServerEvent(server));
	}

	@Test
	public void generatesFromThePreloadedDocument() throws Exception {
		File rpt = dir.newFile("a.rpt");
		Files.write(rpt.toPath(), "${NAME}|${HEAD.NO}|${ITEM.1.AMT}".getBytes("UTF-8"));
		preload(server);
		// Deleting the template after preload shows that GenRpt works from the document loaded at
		// serverInit.
		rpt.delete();
		assertEquals(0, TdMidRptAtc.GenRpt(args("txt"),
				message("<R><NAME>张三</NAME><HEAD><NO>7</NO></HEAD><ITEM><AMT>1</AMT></ITEM><ITEM><AMT>2</AMT></ITEM></R>")));
		// NAME gives 张三 and HEAD.NO walks the nested element to 7. The two ITEM elements form a
		// list, so ITEM.1.AMT is the second one's 2. The bytes are decoded as UTF-16, the Charset
		// argument.
		assertEquals("张三|7|2", new String(Files.readAllBytes(new File(dir.getRoot(), "out.txt").toPath()), "UTF-16"));
	}

	@Test
	public void failuresBecomeHiException() throws Exception {
		try {
			preload(server);
			fail();
		} catch (HiException e) {
			// a.rpt does not exist yet, so preload fails; the stub HiException puts the code
			// before the message.
			assertTrue(e.getMessage().startsWith("201201"));
		}
		dir.newFile("a.rpt");
		try {
			TdMidRptAtc.GenRpt(args("pdf"), message("<R/>"));
			fail();
		} catch (HiException e) {
			// pdf names no report type, and after the failure no Charset is left in Rpt.
			assertNull(Rpt.getInstance(Charset.class));
		}
	}

	@Test
	public void etfRules() {
		// A single child element becomes a map and repeated C becomes a list. class="array" makes
		// D a list even with one element.
		message("<R><A><B>1</B></A><C>2</C><C>3</C><D class=\"array\"><E>4</E></D></R>");
		Map<?, ?> m = new EtfHashMap();
		assertEquals("{B=1}", m.get("A").toString());
		assertEquals("[2, 3]", m.get("C").toString());
		assertEquals("[{E=4}]", m.get("D").toString());
	}

	@Test
	public void providerServices() throws Exception {
		System.setProperty("mid.db.url", "jdbc:h2:mem:mid");
		HiMessageContext ctx = message("<R/>");
		Rpt.set(MidRptProvider.getInstance());
		// The provider hands out the message context's connection; the stub caches one connection
		// per HiDataBaseUtil.
		assertSame(ctx.getDataBaseUtil().getConnection(), Rpt.get().getConnection());
		try {
			Rpt.get().getConnection("other");
			fail();
		} catch (UnsupportedOperationException e) {
		}
		try {
			Rpt.get().getDataSource();
			fail();
		} catch (UnsupportedOperationException e) {
		}
		Rpt.remove();
	}
}
