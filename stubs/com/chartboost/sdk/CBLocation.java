/*
 * Plain stand-in for the Chartboost SDK's CBLocation, written for this project; it is not the real
 * SDK. It holds only the location the chartboost plug-in uses when Lua names none.
 */
package com.chartboost.sdk;

public class CBLocation {
	/** The location an ad is cached at and shown from when no location is named. */
	public static final String LOCATION_DEFAULT = "Default";
}
