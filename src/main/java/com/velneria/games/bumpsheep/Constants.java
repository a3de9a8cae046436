package com.velneria.games.bumpsheep;

public class Constants {
    //These need to be set to the values you obtain from the App settings pane.
    public static final String APPId = "YOUR_APP_ID";

    /**
     * Position ids are handed to the ad SDK along with APPId; each must be replaced before the
     * matching ad type can load.
     */
    public static final String BannerPosId = "YOUR_BANNER_POS_ID";
    /**
     * The misspelled name is what CoronaApplication reads; renaming needs both places changed.
     */
    public static final String InterteristalPosId = "YOUR_INTERSTITIAL_POS_ID";
    
    public static final String APPWallPosId = "YOUR_APP_WALL_POS_ID";
    public static final String FeedsPosId = "YOUR_FEEDS_POS_ID";
    public static final String GridAppWallPosId = "YOUR_GRID_APP_WALL_POS_ID";
    
    public static final String GDTNativeAdPosId = "YOUR_NATIVE_AD_POS_ID";
    
    public static final String SplashPosId = "YOUR_SPLASH_POS_ID";
}
