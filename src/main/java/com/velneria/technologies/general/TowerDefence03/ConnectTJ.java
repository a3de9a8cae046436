/*
 * Starts a Tapjoy connect request with logging enabled and records its outcome in a static flag,
 * which the success and failure callbacks set.
 */
package com.velneria.technologies.general.TowerDefence03;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;

import java.util.Hashtable;

public class ConnectTJ {
private static final String LOG_TAG = "Tapjoy";
	
	/**
	 * Stays false until connectSuccess runs; connectFail sets it back to false, so the flag holds
	 * the latest reported outcome.
	 */
	private static boolean isConnected = false;
	public static boolean isConnected() {
		return isConnected;
	}
	
	public static void connect(CoronaActivity activity) {
	    // No flag check guards this, so every call with a non-null activity sends a new connect
	    // request.
	    if(activity != null) {
	    	Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
	        connectFlags.put("enable_logging", "true");
	        TapjoyConnect.requestTapjoyConnect(	activity, 
	        									AppConstants.TJ_APP_ID, 
	        									AppConstants.TJ_SECRET_KEY, 
	        									connectFlags,
	        				
	            new TapjoyConnectNotifier() {
	        		@Override
	                public void connectSuccess() {
	        			Log.w(LOG_TAG,"Connect TapJoy Successfully !");
	        			isConnected = true;
	                }

	        		@Override
	                public void connectFail() {
	        			Log.w(LOG_TAG,"Failed to connect TapJoy !");
	        			isConnected = false;
	                }
	            });
	    }
	}
}
