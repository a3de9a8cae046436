/*
 * Plain stand-in for the QQ (Tencent GDT) ad SDK's AdError (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.qq.e.comm.util;

/** Why no ad came: a code and a message. */
public class AdError {
	private final int errorCode;
	private final String errorMsg;

	public AdError(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
