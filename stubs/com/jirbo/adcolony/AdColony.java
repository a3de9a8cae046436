/*
 * Plain stand-in for the AdColony SDK's AdColony (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The service, process-wide: its configuration and the listeners the app added. No network: the
 * V4VC reward comes only through a test's giveV4VCReward(...).
 */
public class AdColony {
	private static boolean configured = false;
	private static int v4vcPlayCount = 0;
	private static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();
	private static final List<AdColonyAdAvailabilityListener> availabilityListeners =
			new ArrayList<AdColonyAdAvailabilityListener>();

	private AdColony() {
	}

	/** The service counts as configured from now on. */
	public static void configure(Activity activity, String clientOptions, String theAppId, String... theZoneIds) {
		configured = true;
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		synchronized (v4vcListeners) {
			v4vcListeners.add(listener);
		}
	}

	/**
	 * This stub keeps these listeners but never calls them; the real service tells them when a
	 * zone's ads become available or unavailable.
	 */
	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		synchronized (availabilityListeners) {
			availabilityListeners.add(listener);
		}
	}

	static void played() {
		v4vcPlayCount++;
	}

	// ---- for tests: state, and what the server does ----

	/** Whether configure has been called. */
	public static boolean isConfigured() {
		return configured;
	}

	/** How many V4VC ads were shown (played). */
	public static int getV4VCPlayCount() {
		return v4vcPlayCount;
	}

	/** The server gives a V4VC reward: every V4VC listener added is told, in the order added. */
	public static void giveV4VCReward(boolean success, String name, int amount) {
		AdColonyV4VCReward reward = new AdColonyV4VCReward(success, name, amount);
		List<AdColonyV4VCListener> listeners;
		synchronized (v4vcListeners) {
			listeners = new ArrayList<AdColonyV4VCListener>(v4vcListeners);
		}
		for (AdColonyV4VCListener listener : listeners) {
			if (listener != null) {
				listener.onAdColonyV4VCReward(reward);
			}
		}
	}

	/** Not configured, no listeners, nothing played. */
	public static void reset() {
		configured = false;
		v4vcPlayCount = 0;
		synchronized (v4vcListeners) {
			v4vcListeners.clear();
		}
		synchronized (availabilityListeners) {
			availabilityListeners.clear();
		}
	}
}
