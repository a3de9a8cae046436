/*
 * Holds the QQ app id and the app wall, interstitial and banner position ids as public static
 * constants.
 */
package com.velneria.games.hauntednight;

public class Constants {
	// QQ power
	public final static String APPId = "YOUR_QQ_APP_ID"; 
	public final static String APPWallPosId = "YOUR_APP_WALL_POS_ID";
	public final static String InterteristalPosId = "YOUR_INTERSTITIAL_POS_ID";
	public final static String BannerPosId = "YOUR_BANNER_POS_ID";
}
