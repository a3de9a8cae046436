/*
 * Plain stand-in for the Batch SDK's BatchCodeListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.batch.android;

/** Told the answer of a code redemption. */
public interface BatchCodeListener {
	void onRedeemCodeSuccess(String code, Offer offer);

	void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo info);
}
