/*
 * Holds this game's ad identifiers as string constants; CoronaApplication returns each one from
 * its matching getter.
 */
package com.velneria.games.TowerDefence02;

public class Constants {
	public static final String APPId = "YOUR_APP_ID";
	public static final String BannerPosId = "YOUR_BANNER_POS_ID";
	public static final String InterteristalPosId = "YOUR_INTERSTITIAL_POS_ID";
	public static final String APPWallPosId = "YOUR_APP_WALL_POS_ID";
}
