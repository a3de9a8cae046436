/*
 * Maps each BaseCoronaApplication hook to a value from this package's Constants. Shared ad code
 * reads the IDs through the base-class instance, so changing a Constants field changes what the
 * ads request here.
 */
package com.velneria.technologies.general.TowerDefence02;

import com.velneria.games.common.QQUtil;
import com.velneria.games.common.BaseCoronaApplication;

/**
 * Supplies this app's ad identifiers to the shared QQUtil and destroys the banner on exit.
 */
public class CoronaApplication extends BaseCoronaApplication {

    @Override
    public String getAppId() {
        return Constants.APPId;
    }

    @Override
    public String getBannerPosId() {
        return Constants.BannerPosId;
    }

    @Override
    public void onExiting() {
        QQUtil.getInstance().destory();
    }

    @Override
    public String getAppWallPosId() {
        return Constants.APPWallPosId;
    }

    @Override
    public String getInterstitialPosId() {
        return Constants.InterteristalPosId;
    }

    @Override
    public boolean isReady() {
        // Returns true with no check, so this app reports itself ready whenever asked.
        return true;
    }
}
