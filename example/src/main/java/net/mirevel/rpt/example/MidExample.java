package net.mirevel.rpt.example;

import com.hisun.framework.event.ServerEvent;
import com.hisun.hilib.HiATLParam;
import com.hisun.message.HiContext;
import com.hisun.message.HiMessage;
import com.hisun.message.HiMessageContext;
import com.hisun.message.HiXmlETF;

import java.util.Scanner;

import net.mirevel.rpt.mid.TdMidRptAtc;
import net.mirevel.rpt.mid.TdRptLoadEngine;

/**
 * Does the MID platform's part: preloads RptFile at server start, then runs GenRpt on the message
 * XML read from standard input. Arguments: RptFile DestFile RptType [Charset].
 */
public class MidExample {

	public static void main(String[] args) throws Exception {
		HiContext server = new HiContext(null);
		TdRptLoadEngine engine = new TdRptLoadEngine();
		engine.setRptFile(args[0]);
		engine.serverInit(new ServerEvent(server));
		String xml = new Scanner(System.in, "UTF-8").useDelimiter("\\A").next();
		HiMessageContext ctx = new HiMessageContext(server, new HiMessage(new HiXmlETF(xml)));
		HiContext.setCurrentContext(ctx);
		HiATLParam param = new HiATLParam();
		param.put("RptFile", args[0]);
		param.put("DestFile", args[1]);
		param.put("RptType", args[2]);
		if (args.length > 3) {
			param.put("Charset", args[3]);
		}
		System.out.println(TdMidRptAtc.GenRpt(param, ctx));
	}
}
