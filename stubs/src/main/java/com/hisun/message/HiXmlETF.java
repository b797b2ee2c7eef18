// Stand-in for the MID platform's XML message body.
package com.hisun.message;

public class HiXmlETF {

	private final String xml;

	public HiXmlETF(String xml) {
		this.xml = xml;
	}

	public String getXmlString() {
		return xml;
	}
}
