/*
 * Plain stand-in for the Tapjoy SDK's TapjoyOffersNotifier (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.tapjoy;

/** Told whether the offer wall could be shown. */
public interface TapjoyOffersNotifier {
	void getOffersResponse();

	void getOffersResponseFailed(String error);
}
