/*
 * Provides the GenRpt function, which renders a configured report to a file. It binds the
 * TdRptProvider to Rpt and registers the charset, a clone of the cached ReportDocument, a copy of
 * the current Etf element and an EtfHashMap of its contents. The RptType then generates the
 * output. It returns 0 on success and -1 on any failure, and Rpt state is removed in finally
 * either way.
 */
package net.mirevel.rpt.tds;

import jatools.ReportDocument;
import jatools.util.Util;

import java.io.File;
import java.nio.charset.Charset;

import javax.inject.Named;

import net.mirevel.rpt.adapter.Rpt;
import net.mirevel.rpt.adapter.RptType;
import net.mirevel.rpt.adapter.TdRptProvider;
import net.mirevel.rpt.expr.RptXmlElement;

import mirevel.annotations.Optional;
import mirevel.context.Context;
import mirevel.engine.context.Etf;
import mirevel.engine.context.Log;
import mirevel.util.ResourceLocator;

public class TdTdsRptAtc {
	static {
		System.setProperty("java.awt.headless", "true");
		Rpt.setStage(Rpt.Stage.INTERGRATION);
	}

	@Named(value = "GenRpt")
	public static int GenRpt(@Named(value = "RptFile") String rptFile,
			@Named(value = "DestFile") @Optional String fileName,
			@Named(value = "RptType")  @Optional String type,
			@Named(value = "Charset")  @Optional String charset)
			 throws Exception {
		printSystemInfo();
		Rpt.set((TdRptProvider) Context.getInstance(TdRptProvider.class));
		try {

			Charset charSet = (Charset) Context.getInstance(Charset.class);
			// The explicit argument wins, then the charset in Context, then the JVM default; e.g.
			// passing "GBK" overrides any configured value.
			if(charset == null){
				if(charSet == null){
					charSet = Charset.defaultCharset();
				}
			}else {
				charSet = Charset.forName(charset);
			}
			Rpt.setInstance(Charset.class, charSet);

			ReportDocument doc = Util
					.cloneDocument((ReportDocument) Context.getInstance(
							ReportDocument.class, rptFile));


			File f = ((ResourceLocator) Context
							.getInstance(ResourceLocator.class)).
							getFile(fileName);
			Rpt.setInstance(ReportDocument.class, doc);
			Rpt.setPrototype(doc.getPrototype());
			Rpt.setInstance(RptXmlElement.class, new RptXmlElement(Etf.peek()
					.createCopy()));
			RptType r = null;
			// Without an explicit type, the type registered for this report name by
			// TdRptModule.config is used.
			if(type == null){
				 r = (RptType) Context.getInstance(RptType.class, rptFile);
			}else {
				 r = RptType.valueOf(type.trim().toUpperCase());
			}
			EtfHashMap m = new EtfHashMap();
			Rpt.setInstance(EtfHashMap.class,m);
			r.genaratorRpt(doc, f, m);
			printSystemInfo();
		} catch (Throwable t) {
			Log.error(t, "生成报表出错");
			Context.flush();
			return -1;
		}finally {
			Rpt.remove();
		}
		return 0;
	}

	private static void printSystemInfo() {
		try {
			long maxMemory = Runtime.getRuntime().maxMemory();
			long totalMemory = Runtime.getRuntime().totalMemory();
			long freeMemory = Runtime.getRuntime().freeMemory();
			Log.info("平台当前状态maxMemory=[%d],totalMemory=[%d],freeMemory=[%d]",
					maxMemory, totalMemory, freeMemory);
			Context.flush();
		} catch (Throwable e) {
		}
	}
}
