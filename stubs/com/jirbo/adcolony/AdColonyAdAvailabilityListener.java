/*
 * Plain stand-in for the AdColony SDK's AdColonyAdAvailabilityListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.jirbo.adcolony;

/** Told when ads of a zone become available or unavailable. */
public interface AdColonyAdAvailabilityListener {
	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
