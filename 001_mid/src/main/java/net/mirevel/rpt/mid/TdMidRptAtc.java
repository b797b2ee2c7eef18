/*
 * Generates one report file per call from the current message. It reads the DestFile, RptFile,
 * RptType and Charset arguments and registers the provider and charset with Rpt. It takes the
 * template from a server-context cache shared with TdRptLoadEngine, loading it on a miss, then
 * clones it. It then registers the clone and the parsed message XML, and lets the RptType write
 * the output. The finally block clears the Rpt registrations even on failure, and any Throwable is
 * rethrown as an HiException.
 */
package net.mirevel.rpt.mid;

import com.google.common.collect.Maps;
import com.hisun.exception.HiException;
import com.hisun.hilib.HiATLParam;
import com.hisun.hilog4j.HiLog;
import com.hisun.hilog4j.Logger;
import com.hisun.message.HiMessageContext;
import com.hisun.message.HiXmlETF;
import com.hisun.util.HiICSProperty;

import jatools.ReportDocument;
import jatools.util.Util;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Map;

import net.mirevel.rpt.adapter.Rpt;
import net.mirevel.rpt.adapter.RptType;
import net.mirevel.rpt.expr.RptXmlElement;

import org.dom4j.DocumentHelper;

/**
 * <pre>
 * 描述：MID内核报表ATC
 */
public class TdMidRptAtc {

	static {
		// Lets AWT-based rendering run on a server without a display.
		System.setProperty("java.awt.headless", "true");
		Rpt.setStage(Rpt.Stage.INTERGRATION);
	}

	public static int GenRpt(HiATLParam argsMap, HiMessageContext ctx) throws HiException {
		Logger log = HiLog.getLogger(ctx.getCurrentMsg());
		printSystemInfo(log);
		Rpt.set(MidRptProvider.getInstance());
		try {
			String destFile = (String) argsMap.get("DestFile");
			String rptFile = (String) argsMap.get("RptFile");
			String rptType = (String) argsMap.get("RptType");
			String chrset = (String) argsMap.get("Charset");
			Charset charSet = null;
			// A missing Charset argument falls back to the JVM default. An unknown name throws and
			// ends up wrapped in HiException.
			if (chrset == null) {
				charSet = Charset.defaultCharset();
			} else {
				charSet = Charset.forName(chrset);
			}
			Rpt.setInstance(Charset.class, charSet);
			// Matching is case-insensitive on input because the value is upper-cased. A missing
			// RptType gives a NullPointerException, which is wrapped below.
			RptType type = RptType.valueOf(rptType.toUpperCase());
			// Same key that TdRptLoadEngine fills at startup, so preloaded templates are found
			// here.
			Map m = (Map) ctx.getServerContext().getProperty(MidRptProvider.class.getName());
			if (m == null) {
				m = Maps.newConcurrentMap();
				ctx.getServerContext().setProperty(MidRptProvider.class.getName(), m);
			}
			ReportDocument doc = (ReportDocument) m.get(rptFile);
			if (doc == null) {
				// Both the template and the output path are resolved under the platform work
				// directory.
				doc = ReportDocument.load(new File(HiICSProperty.getWorkDir(), rptFile));
				m.put(rptFile, doc);
			}
			// Works on a copy so this call's changes never reach the cached template used by later
			// calls.
			doc = Util.cloneDocument(doc);
			Rpt.setInstance(ReportDocument.class, doc);
			Rpt.setPrototype(doc.getPrototype());
			HiXmlETF etf = (HiXmlETF) ctx.getCurrentMsg().getETFBody();
			// The ETF body is parsed here for RptXmlElement and again inside the EtfHashMap
			// constructor.
			Rpt.setInstance(RptXmlElement.class, new RptXmlElement(DocumentHelper.parseText(etf.getXmlString()).getRootElement()));
			type.genaratorRpt(doc, new File(HiICSProperty.getWorkDir(), destFile), new EtfHashMap());
			printSystemInfo(log);
		} catch (Throwable e) {
			throw new HiException(e);
		} finally {
			Rpt.remove();
		}
		return 0;
	}

	/**
	 * Errors are swallowed so memory logging can never fail the transaction.
	 */
	private static void printSystemInfo(Logger log) {
		try {
			long maxMemory = Runtime.getRuntime().maxMemory();
			long totalMemory = Runtime.getRuntime().totalMemory();
			long freeMemory = Runtime.getRuntime().freeMemory();
			log.info(String.format("平台当前状态maxMemory=[%d],totalMemory=[%d],freeMemory=[%d]", maxMemory, totalMemory, freeMemory));
		} catch (Throwable e) {
		}
	}
}
