/*
 * Supplies this package's Constants to BaseCoronaApplication: each id getter returns its matching
 * constant, and exiting tears down the QQUtil singleton.
 */
package com.velneria.technologies.general.RooftopAdventure;

import com.velneria.games.common.BaseCoronaApplication;
import com.velneria.games.common.QQUtil;

public class CoronaApplication extends BaseCoronaApplication {
	
	/**
	 * Each getter returns a compile-time constant, so changing an id means editing Constants and
	 * rebuilding.
	 */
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
		// Destroys the QQUtil banner when the app exits.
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

}
