/*
 * Plain stand-in for the AdColony SDK's AdColonyV4VCListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.jirbo.adcolony;

/** Told the reward of a watched V4VC (video for virtual currency) ad. */
public interface AdColonyV4VCListener {
	void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
