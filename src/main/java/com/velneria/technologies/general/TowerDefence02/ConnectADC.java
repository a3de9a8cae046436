/*
 * Configures the AdColony SDK once and records this in a static flag that isConnected reports.
 */
package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.jirbo.adcolony.AdColony;

public class ConnectADC {
	//-- Log tag
	private static final String LOG_TAG = "AdColony"; 

	//-- AdColony connection flag
	private static boolean isConnected = false;
	
	//-- Connection status accessor 
	public static boolean isConnected() 
	{ 
		return isConnected; 
	} 
	
	public static void connect(CoronaActivity theActivity)
	{
		// The call is skipped when already configured or when no activity is given; the flag is
		// set only after configure returns.
		if (!isConnected && theActivity != null)
		{
				//-- Connect AdColony SDK
				AdColony.configure(theActivity, AppConstants.ADC_CLIENT_OPTION, AppConstants.ADC_APP_ID, AppConstants.ADC_ZONE_ID);

				Log.w(LOG_TAG, "Connect AdColony Successfully !");

				
				isConnected = true;
		}
	}
	
}
