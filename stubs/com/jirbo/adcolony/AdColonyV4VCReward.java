/*
 * Plain stand-in for the AdColony SDK's AdColonyV4VCReward (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.jirbo.adcolony;

/** A V4VC reward: whether it was earned, the currency's name and the amount. */
public class AdColonyV4VCReward {
	private final boolean success;
	private final String name;
	private final int amount;

	AdColonyV4VCReward(boolean success, String name, int amount) {
		this.success = success;
		this.name = name;
		this.amount = amount;
	}

	public boolean success() {
		return success;
	}

	public String name() {
		return name;
	}

	public int amount() {
		return amount;
	}
}
