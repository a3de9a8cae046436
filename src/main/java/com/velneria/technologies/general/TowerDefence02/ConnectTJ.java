/*
 * Starts an asynchronous Tapjoy connection with logging enabled, and tracks the result in a static
 * flag that the notifier sets on success and clears on failure.
 */
package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;

import java.util.Hashtable;

public class ConnectTJ {
	//-- Log tag
	private static final String LOG_TAG = "Tapjoy"; 

	//-- TapJoy connection flag
	private static boolean isConnected = false;
	
	//-- Connection status accessor 
	public static boolean isConnected() 
	{ 
		return isConnected; 
	} 
	
	public static void connect(CoronaActivity theActivity)
	{
		// There is no already-connected guard, so each call with an activity sends a new connect
		// request.
		if (theActivity != null)
		{
			//-- Create flags map
			Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
			
			//-- Enable logging
			connectFlags.put("enable_logging", "true");
		
			//-- Connect TapJoy SDK
			TapjoyConnect.requestTapjoyConnect(theActivity, AppConstants.TJ_APP_ID, AppConstants.TJ_SECRET_KEY, connectFlags, 
					new TapjoyConnectNotifier() {

						@Override
						public void connectSuccess() {
							Log.w(LOG_TAG, "Connect TapJoy Successfully !");		
							// The flag changes only when this callback runs, so reading
							// isConnected right after connect returns can still give false.
							isConnected = true;
						}

						@Override
						public void connectFail() {
							Log.w(LOG_TAG, "Failed to connect TapJoy !");
							isConnected = false;
						}
					});
		}
	}
	
}
