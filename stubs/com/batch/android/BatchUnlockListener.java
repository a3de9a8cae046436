/*
 * Plain stand-in for the Batch SDK's BatchUnlockListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.batch.android;

/** Told when the service grants an offer by itself (an automatic offer). */
public interface BatchUnlockListener {
	void onRedeemAutomaticOffer(Offer offer);
}
