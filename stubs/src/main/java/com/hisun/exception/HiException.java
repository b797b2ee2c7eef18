// Stand-in for the MID platform's exception; the code shows in getMessage().
package com.hisun.exception;

@SuppressWarnings("serial")
public class HiException extends Exception {

	public HiException(Throwable cause) {
		super(cause);
	}

	public HiException(String code, String msg, Throwable cause) {
		super(code + ": " + msg, cause);
	}
}
