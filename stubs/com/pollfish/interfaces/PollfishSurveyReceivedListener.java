/*
 * Plain stand-in for the Pollfish SDK's PollfishSurveyReceivedListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.pollfish.interfaces;

/** Told when a survey is at hand. */
public interface PollfishSurveyReceivedListener {
	void onPollfishSurveyReceived(boolean shortSurvey, int surveyPrice);
}
