package net.mirevel.rpt.expr;

import org.dom4j.Element;

/**
 * The message element of the report run.
 */
public class RptXmlElement {

	private final Element element;

	public RptXmlElement(Element element) {
		this.element = element;
	}
}
