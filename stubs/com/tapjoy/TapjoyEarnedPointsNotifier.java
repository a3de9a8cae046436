/*
 * Plain stand-in for the Tapjoy SDK's TapjoyEarnedPointsNotifier (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.tapjoy;

/** Told how many points the user earned since the balance was last queried. */
public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
