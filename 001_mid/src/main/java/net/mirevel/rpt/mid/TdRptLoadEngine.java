/*
 * Preloads configured report templates when the server starts. Each setRptFile call records a name
 * with its file under the work directory. serverInit then loads every recorded file into the
 * concurrent map that TdMidRptAtc reads as its template cache, keyed by that name.
 */
package net.mirevel.rpt.mid;

import com.google.common.collect.Maps;
import com.hisun.exception.HiException;
import com.hisun.framework.event.IServerInitListener;
import com.hisun.framework.event.ServerEvent;
import com.hisun.message.HiMessageContext;
import com.hisun.util.HiICSProperty;

import jatools.ReportDocument;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.mirevel.rpt.adapter.Rpt;

/**
 * <pre>
 * 描述：报表引擎加载器，服务启动时解析预先配置的rpt格式文件到内存
 */
public class TdRptLoadEngine implements IServerInitListener {

	public void process(HiMessageContext ctx) throws HiException {
		Map m = (Map) ctx.getServerContext().getParent().getProperty(MidRptProvider.class.getName());
	}

	private Map<String, File> rptFiles = new HashMap<String, File>();

	static {
		System.setProperty("java.awt.headless", "true");
		Rpt.setStage(Rpt.Stage.INTERGRATION);
	}

	public void setRptFile(String rptFile) {
		// Setting the same name twice keeps only the last file, which resolves to the same path.
		rptFiles.put(rptFile, new File(HiICSProperty.getWorkDir(), rptFile));
	}

	public void serverInit(ServerEvent event) throws HiException {
		// Creates the shared cache if no earlier code did, so TdMidRptAtc later finds the same
		// map.
		Map m = (Map) event.getServerContext().getProperty(MidRptProvider.class.getName());
		if (m == null) {
			m = Maps.newConcurrentMap();
			event.getServerContext().setProperty(MidRptProvider.class.getName(), m);
		}
		for (Map.Entry<String, File> entry : rptFiles.entrySet()) {
			try {
				ReportDocument doc = ReportDocument.load(entry.getValue());
				m.put(entry.getKey(), doc);
			} catch (Exception e) {
				// The first bad file aborts startup. Templates loaded before it stay in the map.
				throw new HiException("201201", "解析报表格式文件出错", e);
			}
		}
	}
}
