/*
 * Supplies this game's ad settings to the shared base application: app and placement IDs come from
 * Constants, the banner gets 70 dp side padding, and runtime exit releases the banner ad.
 */
package com.velneria.games.bumpsheep;

import com.velneria.games.common.BaseCoronaApplication;
import com.velneria.games.common.QQUtil;

public class CoronaApplication extends BaseCoronaApplication {
    @Override public String getAppId() { return Constants.APPId; }
    @Override public String getBannerPosId() { return Constants.BannerPosId; }    
    @Override public void onExiting() { QQUtil.getInstance().destory(); }
    @Override public String getAppWallPosId() {
        return Constants.APPWallPosId;
    }
    @Override public String getInterstitialPosId() {
        return Constants.InterteristalPosId;
    }
    // Horizontal banner padding, scaled by screen density
    @Override public int getBannerPadding() {
        // At a display density of 2.0, this becomes (int)(70 * 2.0) = 140 px on both the left and
        // right of the banner.
        return 70;
    }
}
