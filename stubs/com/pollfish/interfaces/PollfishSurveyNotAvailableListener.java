/*
 * Plain stand-in for the Pollfish SDK's PollfishSurveyNotAvailableListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.pollfish.interfaces;

/** Told when no survey is at hand. */
public interface PollfishSurveyNotAvailableListener {
	void onPollfishSurveyNotAvailable();
}
