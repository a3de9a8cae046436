/*
 * Starts bumpsheep before each test with AdsUtil's singleton and the interstitial's static state
 * cleared, then drives AdsUtil directly and reads the outcome from views and flags.
 */
package com.velneria.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.velneria.GameTest;
import com.velneria.games.bumpsheep.CoronaApplication;
import com.velneria.games.common.AdsUtil;

import org.junit.Before;
import org.junit.Test;

/** AdsUtil's public calls drive Baidu's banner and interstitial (bumpsheep, banner padding 70). */
public class AdsUtilTest extends GameTest {
	private AdsUtil ads;

	@Before
	public void startBumpsheep() throws Exception {
		setStatic(AdsUtil.class, "instance", null);
		InterstitialAd.reset();
		start(CoronaApplication.class);
		ads = AdsUtil.getInstance();
	}

	@Test
	public void initBannerInterstitialDestory() {
		ads.init("key", activity);
		ads.ShowStandardBanner();
		idle();
		AdView banner = views(AdView.class).get(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The padding is 70 density-independent pixels scaled by the screen density and truncated
		// to int; at density 2.0 that is 140 pixels on each side.
		int padding = (int) (70 * activity.getResources().getDisplayMetrics().density);
		assertEquals(padding, banner.getPaddingLeft());
		assertEquals(padding, banner.getPaddingRight());
		ads.HideStandardBanner();
		assertEquals(View.INVISIBLE, banner.getVisibility());

		ads.showInterstitial();
		idle();
		assertTrue(InterstitialAd.isShowing());

		ads.destory();
		assertTrue(banner.isDestroyed());
		// After destory, showing the banner again must leave the first AdView in the tree not
		// destroyed, so the destroyed view is not the one reused.
		ads.ShowStandardBanner();
		idle();
		assertFalse(views(AdView.class).get(0).isDestroyed());
	}

	@Test
	public void callsBeforeInitDoNothing() {
		// Without init, hiding, showing an interstitial and destory must add no view, show nothing
		// and not throw.
		ads.HideStandardBanner();
		ads.showInterstitial();
		ads.destory();
		idle();
		assertTrue(views(AdView.class).isEmpty());
		assertFalse(InterstitialAd.isShowing());
	}
}
