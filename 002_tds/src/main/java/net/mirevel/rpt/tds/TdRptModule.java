package net.mirevel.rpt.tds;

import jatools.ReportDocument;
import jatools.designer.App;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import net.mirevel.rpt.adapter.Rpt;
import net.mirevel.rpt.adapter.RptType;
import net.mirevel.rpt.adapter.TdRptProvider;
import net.mirevel.rpt.expr.TdExprSource;

import org.dom4j.Element;

import mirevel.annotations.Config;
import mirevel.context.Context;
import mirevel.util.ResourceLocator;

public   class TdRptModule {
	static {
		System.setProperty("java.awt.headless", "true");
		Rpt.setStage(Rpt.Stage.INTERGRATION);
	}

	@Config
	public  void config(Element root) throws Exception {
		Element node = root.element("rpt");
		if(node == null){
			return ;
		}
		List<Element> items = node.elements("file");
		if(items==null){
			return;
		}
		for (Element item : items) {
			String path = item.attributeValue("path");
			String name = item.attributeValue("name");
			String type = item.attributeValue("type");			
			if(path != null){
				// A relative path is resolved through ResourceLocator and the name defaults to the
				// path as written; otherwise absolutePath is used directly.
				if (name == null) {
					name = path;
				}
				ResourceLocator reso = (ResourceLocator) Context
							.getInstance(ResourceLocator.class);
				path = reso.getFile(path).getCanonicalPath();
			}else {
				path = item.attributeValue("absolutePath");
				if (name == null) {
					name = path;
				}
			}	
			File f = new File(path);
			path = f.getCanonicalPath();
			ReportDocument doc = (ReportDocument) Context.getPrototype()
					.getInstance(ReportDocument.class, path);
			// Loaded once per canonical path; every entry's name is registered for the document.
			if (doc == null) {
				doc = ReportDocument.load(f);
				Context.getPrototype().putInstance(ReportDocument.class, path,
						doc);
			}
			Context.getPrototype().putInstance(ReportDocument.class, name,
					doc);
			// Without a type attribute the report defaults to TXT; an unknown type makes valueOf
			// throw IllegalArgumentException, which escapes config.
			RptType rptType = RptType.TXT;
			if(type != null){
				 rptType = RptType.valueOf(type.toUpperCase());
			}
			Context.getPrototype().putInstance(RptType.class, name,
					rptType);
		}
		TdRptProvider p = new TdAppRptProvider();
		Context.getPrototype().setInstance(TdRptProvider.class, p);
		
		TdExprSource rptSrc = (TdExprSource) App.prototype.getInstance(TdExprSource.class);
		// The adapter looks up the platform function source on every call instead of capturing it,
		// so it uses whatever instance Context holds at call time.
		TdExprSource rptTdsAdapter = new TdExprSource() {
			public Method getMethod(String method, int nargs) {
				return ((mirevel.expr.functions.TdExprSource) Context.getInstance(mirevel.expr.functions.TdExprSource.class)).getMethod(method, nargs);
			}
			public Object callMethod(String method, Object[] args) {
				return ((mirevel.expr.functions.TdExprSource) Context.getInstance(mirevel.expr.functions.TdExprSource.class)).callMethod(method, args);
			}
		};
		rptSrc.setPrototype(rptTdsAdapter);
	}
}
