/*
 * Plain stand-in for the Tapjoy SDK's TapjoyViewNotifier (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.tapjoy;

/** Told when a Tapjoy view (the offer wall) opens and closes. */
public interface TapjoyViewNotifier {
	void viewWillOpen(int viewType);

	void viewDidOpen(int viewType);

	void viewWillClose(int viewType);

	void viewDidClose(int viewType);
}
