/*
 * Plain stand-in for the AdColony SDK's AdColonyV4VCAd (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.jirbo.adcolony;

/**
 * A V4VC video ad. show() plays it (counted by AdColony.getV4VCPlayCount()); the reward is not
 * given by playing: only the server gives it, through a test's AdColony.giveV4VCReward(...).
 */
public class AdColonyV4VCAd {

	public AdColonyV4VCAd() {
	}

	public void show() {
		AdColony.played();
	}
}
