/*
 * Plain stand-in for the Pollfish SDK's PollfishOpenedListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.pollfish.interfaces;

/** Told when the survey panel opened. */
public interface PollfishOpenedListener {
	void onPollfishOpened();
}
