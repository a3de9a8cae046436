/*
 * Plain stand-in for the Tapjoy SDK's TapjoyNotifier (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.tapjoy;

/** Told the answer of a balance query: the currency's name and the balance. */
public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
