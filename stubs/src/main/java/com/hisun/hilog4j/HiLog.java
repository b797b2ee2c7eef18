// Stand-in for the MID platform's log factory.
package com.hisun.hilog4j;

import com.hisun.message.HiMessage;

public class HiLog {

	public static Logger getLogger(HiMessage msg) {
		return new Logger();
	}
}
