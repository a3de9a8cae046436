/*
 * Plain stand-in for the AirPush SDK's AdListener (not the real SDK), written for this project
 * from the calls its code makes.
 */
package com.dmqwojexve.moqlaloaqb216872;

/**
 * Events of the ad manager (MA): smart wall cached, showing and closed, and errors.
 */
public interface AdListener {

	/** The kinds of ad MA can cache and show. */
	public enum AdType {
		smartwall
	}

	/** Events of a banner (AdView) or a 360 ad. */
	public interface MraidAdListener {
		void onAdLoadingListener();

		void onAdLoadedListener();

		void onErrorListener(String message);

		void onCloseListener();

		void onAdExpandedListner();

		void onAdClickListener();

		void noAdAvailableListener();
	}

	void onSDKIntegrationError(String message);

	void onSmartWallAdShowing();

	void onSmartWallAdClosed();

	void onAdError(String message);

	void onAdCached(AdType adType);

	void noAdAvailableListener();
}
