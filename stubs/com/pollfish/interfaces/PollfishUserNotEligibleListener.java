/*
 * Plain stand-in for the Pollfish SDK's PollfishUserNotEligibleListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.pollfish.interfaces;

/** Told when the user is not eligible for the survey. */
public interface PollfishUserNotEligibleListener {
	void onUserNotEligible();
}
