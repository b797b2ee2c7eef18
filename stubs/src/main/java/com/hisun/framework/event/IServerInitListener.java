// Stand-in for the MID platform's server-start listener.
package com.hisun.framework.event;

import com.hisun.exception.HiException;

public interface IServerInitListener {

	void serverInit(ServerEvent event) throws HiException;
}
