/*
 * Plain stand-in for the Baidu Mobads SDK's InterstitialAdListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.baidu.mobads;

/** Told what happens to an interstitial: ready, presented, clicked, dismissed, failed. */
public interface InterstitialAdListener {
	void onAdReady();

	void onAdPresent();

	void onAdClick(InterstitialAd ad);

	void onAdDismissed();

	void onAdFailed(String reason);
}
