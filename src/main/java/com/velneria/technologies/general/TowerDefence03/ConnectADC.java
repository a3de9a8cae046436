/*
 * Configures AdColony with the option string, app id and zone id from AppConstants, at most once
 * per process, using a static flag as the guard.
 */
package com.velneria.technologies.general.TowerDefence03;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.jirbo.adcolony.AdColony;

public class ConnectADC {
	private static final String LOG_TAG = "AdColony";
	
	private static boolean isConnected = false;
	public static boolean isConnected() {
		return isConnected;
	}
	
	public static void connect(CoronaActivity activity) {
	    // A null activity skips configuration and leaves the flag false, so a later call with an
	    // activity can still configure.
	    if(!isConnected && activity != null) {
			        AdColony.configure(activity,
			    						AppConstants.ADC_CLIENT_OPTION, 
			    						AppConstants.ADC_APP_ID, 
			    						AppConstants.ADC_ZONE_ID);
			    	Log.w(LOG_TAG,"Connect AdColony Successfully !");
			    	isConnected = true;
	    }
	}
}
