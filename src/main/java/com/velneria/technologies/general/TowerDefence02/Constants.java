/*
 * Holds the ad identifiers that this package's CoronaApplication returns through its overridden
 * base-class getters.
 */
package com.velneria.technologies.general.TowerDefence02;

public class Constants {
    public static final String APPId = "YOUR_APP_ID";
    public static final String APPWallPosId = "TODO";
    public static final String BannerPosId = "YOUR_BANNER_POS_ID";

    public static final String InterteristalPosId = "YOUR_INTERSTITIAL_POS_ID";
}
