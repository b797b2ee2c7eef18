// Stand-in for the MID platform's settings: the work dir is the system property mid.workdir.
package com.hisun.util;

public class HiICSProperty {

	public static String getWorkDir() {
		return System.getProperty("mid.workdir", ".");
	}
}
