package net.mirevel.rpt.example;

import java.io.File;

import mirevel.context.Context;
import mirevel.engine.context.Etf;
import mirevel.expr.functions.TdExprSource;
import mirevel.util.ResourceLocator;

import net.mirevel.rpt.tds.TdRptModule;
import net.mirevel.rpt.tds.TdTdsRptAtc;

import org.dom4j.io.SAXReader;

/**
 * Does the TDS engine's part: resources under Root, this class's functions, the module's config
 * from ConfigXml, then GenRpt on the message XML read from standard input. Arguments: Root
 * ConfigXml RptFile DestFile [RptType [Charset]].
 */
public class TdsExample {

	public static void main(String[] args) throws Exception {
		Context.getPrototype().setInstance(ResourceLocator.class, new ResourceLocator(new File(args[0])));
		Context.getPrototype().setInstance(TdExprSource.class, new TdExprSource(TdsExample.class));
		new TdRptModule().config(new SAXReader().read(new File(args[1])).getRootElement());
		Etf.set(new SAXReader().read(System.in).getRootElement());
		System.out.println(TdTdsRptAtc.GenRpt(args[2], args[3], args.length > 4 ? args[4] : null, args.length > 5 ? args[5] : null));
	}

	public static String UPPER(String s) {
		return s.toUpperCase();
	}
}
