/*
 * Plain stand-in for the Pollfish SDK's PollfishClosedListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.pollfish.interfaces;

/** Told when the survey panel closed. */
public interface PollfishClosedListener {
	void onPollfishClosed();
}
