/*
 * Plain stand-in for the Batch SDK's CodeErrorInfo (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.batch.android;

/** Details of a code the service refused. */
public class CodeErrorInfo {

	/** The kind of refusal. */
	public enum Type {
		/** The code is not one the service knows. */
		INVALID_CODE
	}

	private final Type type;

	CodeErrorInfo(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
