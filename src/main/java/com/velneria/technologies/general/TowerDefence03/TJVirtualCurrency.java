/*
 * Implements TapjoyNotifier by logging point updates: the currency name and total on success, or
 * the error text on failure.
 */
package com.velneria.technologies.general.TowerDefence03;

import android.util.Log;

import com.tapjoy.TapjoyNotifier;

public class TJVirtualCurrency implements TapjoyNotifier {

	private static final String LOG_TAG = "TJVirtualCurrency";

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		
		// Nothing is stored or passed on, so the total reaches only the log.
		Log.w(LOG_TAG, "getTapPoints succeeded \ngetUpdatePoints returned \n"
                + currencyName + ": " + pointTotal);
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		
		Log.w(LOG_TAG, "getTapPoints failed with error: " + error
                + "\nUnable to retrieve tap points from server.");
	}

}
