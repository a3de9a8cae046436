/*
 * Plain stand-in for the Pollfish SDK's PollfishSurveyCompletedListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.pollfish.interfaces;

/** Told when the user completed the survey. */
public interface PollfishSurveyCompletedListener {
	void onPollfishSurveyCompleted(boolean shortSurvey, int surveyPrice);
}
