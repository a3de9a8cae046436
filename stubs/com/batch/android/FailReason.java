/*
 * Plain stand-in for the Batch SDK's FailReason (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.batch.android;

/** Why an unlock request failed. */
public enum FailReason {
	/** The service did not accept the code. */
	INVALID_CODE
}
