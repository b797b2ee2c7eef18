// Stand-in for the MID platform's server event.
package com.hisun.framework.event;

import com.hisun.message.HiContext;

public class ServerEvent {

	private final HiContext serverContext;

	public ServerEvent(HiContext serverContext) {
		this.serverContext = serverContext;
	}

	public HiContext getServerContext() {
		return serverContext;
	}
}
