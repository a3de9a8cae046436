/*
 * Plain stand-in for the Baidu Mobads SDK's AdViewListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.baidu.mobads;

import org.json.JSONObject;

/** Told what happens to a banner (AdView). */
public interface AdViewListener {
	void onAdReady(AdView adView);

	void onAdShow(JSONObject info);

	void onAdClick(JSONObject info);

	void onAdFailed(String reason);

	void onAdSwitch();
}
