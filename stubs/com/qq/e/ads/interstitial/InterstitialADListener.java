/*
 * Plain stand-in for the QQ (Tencent GDT) ad SDK's InterstitialADListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

/** Told what happens to an interstitial: loaded or not, opened, seen, clicked, closed. */
public interface InterstitialADListener {
	void onNoAD(AdError error);

	void onADReceive();

	void onADOpened();

	void onADExposure();

	void onADClicked();

	void onADLeftApplication();

	void onADClosed();
}
