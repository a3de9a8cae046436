/*
 * Holds the static string settings passed to the Tapjoy connect request and the AdColony configure
 * call.
 */
package com.velneria.technologies.general.TowerDefence03;

public class AppConstants {
	public static String TJ_APP_ID = "YOUR_TAPJOY_APP_ID";
	public static String TJ_SECRET_KEY = "YOUR_TAPJOY_SECRET_KEY";
	
	public static String ADC_CLIENT_OPTION = "version:1.0,store:google";
	public static String ADC_APP_ID = "YOUR_ADCOLONY_APP_ID";
	public static String ADC_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
}
