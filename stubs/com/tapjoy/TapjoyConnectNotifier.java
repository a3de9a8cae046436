/*
 * Plain stand-in for the Tapjoy SDK's TapjoyConnectNotifier (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.tapjoy;

/** Told the answer of a connect request. */
public interface TapjoyConnectNotifier {
	void connectSuccess();

	void connectFail();
}
