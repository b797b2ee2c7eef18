// Stand-in for the MID platform's message: it carries the ETF body.
package com.hisun.message;

public class HiMessage {

	private final Object etfBody;

	public HiMessage(Object etfBody) {
		this.etfBody = etfBody;
	}

	public Object getETFBody() {
		return etfBody;
	}
}
