/*
 * Plain stand-in for the Chartboost SDK's Chartboost class, written for this project; it is not the
 * real SDK. It has only the members the chartboost plug-in and its LuaLoader call, plus small
 * accessors and reset() for tests. Nothing is fetched from a server: caching an ad marks it ready
 * at once, and showing a ready ad puts a plain solid-colour view over the activity.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Chartboost {
	private static final String TAG = "Chartboost";

	private static Activity activity = null;
	private static String appId = null;
	private static String appSignature = null;

	private static boolean created = false;
	private static boolean started = false;
	private static boolean stopped = false;
	private static boolean destroyed = false;

	private static boolean autoCacheAds = true;
	private static boolean shouldPrefetchVideoContent = true;

	// The locations at which each kind of ad is cached.
	private static final Set<String> interstitials = new HashSet<String>();
	private static final Set<String> moreApps = new HashSet<String>();
	private static final Set<String> rewardedVideos = new HashSet<String>();

	// The placeholder views shown so far.
	private static final List<View> shownViews = new ArrayList<View>();

	private Chartboost() {}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.d(TAG, "startWithAppId: " + appId);
		Chartboost.activity = activity;
		Chartboost.appId = appId;
		Chartboost.appSignature = appSignature;
	}

	public static void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
		Chartboost.activity = activity;
		created = true;
		destroyed = false;
	}

	public static void onStart(Activity activity) {
		Log.d(TAG, "onStart");
		Chartboost.activity = activity;
		started = true;
		stopped = false;
	}

	public static void onStop(Activity activity) {
		Log.d(TAG, "onStop");
		started = false;
		stopped = true;
	}

	public static void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
		created = false;
		destroyed = true;
	}

	public static void cacheInterstitial(String location) {
		Log.d(TAG, "cacheInterstitial: " + location);
		interstitials.add(location);
	}

	public static void cacheMoreApps(String location) {
		Log.d(TAG, "cacheMoreApps: " + location);
		moreApps.add(location);
	}

	public static void cacheRewardedVideo(String location) {
		Log.d(TAG, "cacheRewardedVideo: " + location);
		rewardedVideos.add(location);
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static boolean hasMoreApps(String location) {
		return moreApps.contains(location);
	}

	public static boolean hasRewardedVideo(String location) {
		return rewardedVideos.contains(location);
	}

	public static void showInterstitial(String location) {
		show(interstitials, "interstitial", location);
	}

	public static void showMoreApps(String location) {
		show(moreApps, "more apps", location);
	}

	public static void showRewardedVideo(String location) {
		show(rewardedVideos, "rewarded video", location);
	}

	/** True while a shown placeholder is still on screen. */
	public static boolean isAnyViewVisible() {
		for (View view : shownViews) {
			if (view.getParent() != null && view.getVisibility() == View.VISIBLE) {
				return true;
			}
		}
		return false;
	}

	public static void setAutoCacheAds(boolean autoCacheAds) {
		Log.d(TAG, "setAutoCacheAds: " + autoCacheAds);
		Chartboost.autoCacheAds = autoCacheAds;
	}

	public static boolean getAutoCacheAds() {
		return autoCacheAds;
	}

	public static void setShouldPrefetchVideoContent(boolean shouldPrefetch) {
		Log.d(TAG, "setShouldPrefetchVideoContent: " + shouldPrefetch);
		shouldPrefetchVideoContent = shouldPrefetch;
	}

	// ------------------------------------------------------------------------
	// Stand-in accessors for tests; the real SDK has none of these.
	// ------------------------------------------------------------------------

	public static boolean getShouldPrefetchVideoContent() {
		return shouldPrefetchVideoContent;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppSignature() {
		return appSignature;
	}

	public static boolean isCreated() {
		return created;
	}

	public static boolean isStarted() {
		return started;
	}

	public static boolean isStopped() {
		return stopped;
	}

	public static boolean isDestroyed() {
		return destroyed;
	}

	/** Forgets ids, lifecycle, settings and cache, and takes shown placeholders off the screen. */
	public static void reset() {
		for (View view : shownViews) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
		}
		shownViews.clear();
		interstitials.clear();
		moreApps.clear();
		rewardedVideos.clear();
		activity = null;
		appId = null;
		appSignature = null;
		created = false;
		started = false;
		stopped = false;
		destroyed = false;
		autoCacheAds = true;
		shouldPrefetchVideoContent = true;
	}

	/** Shows nothing unless that kind is cached at that location and an activity is known. */
	private static void show(Set<String> cached, String kind, String location) {
		if (!cached.contains(location) || activity == null) {
			Log.d(TAG, "No " + kind + " cached at " + location);
			return;
		}
		// autoCacheAds is never read: the location stays uncached after a show, where the real SDK
		// caches again while that setting is on.
		cached.remove(location);
		View placeholder = new View(activity);
		placeholder.setBackgroundColor(Color.DKGRAY);
		activity.addContentView(placeholder, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		shownViews.add(placeholder);
		Log.d(TAG, "Showing " + kind + " at " + location);
	}
}
