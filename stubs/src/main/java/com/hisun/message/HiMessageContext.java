// Stand-in for the MID platform's transaction context, a child of the server context.
package com.hisun.message;

import com.hisun.database.HiDataBaseUtil;

public class HiMessageContext extends HiContext {

	private final HiMessage msg;

	private final HiDataBaseUtil dataBaseUtil = new HiDataBaseUtil();

	public HiMessageContext(HiContext serverContext, HiMessage msg) {
		super(serverContext);
		this.msg = msg;
	}

	public HiMessage getCurrentMsg() {
		return msg;
	}

	public HiContext getServerContext() {
		return getParent();
	}

	public HiDataBaseUtil getDataBaseUtil() {
		return dataBaseUtil;
	}
}
