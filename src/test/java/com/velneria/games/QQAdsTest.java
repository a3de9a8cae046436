/*
 * Runs a QQ game's ad calls from Lua and checks what they leave in the activity's views. One test
 * walks through the full path: a banner with side padding, an interstitial for 'smartwall' and for
 * 'moreapps', and banner removal on hide and on exit. The other checks that calls made before
 * adsInit and unknown ad types show nothing.
 */
package com.velneria.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.qq.e.ads.banner.BannerView;
import com.velneria.GameTest;
import com.velneria.games.bumpsheep.CoronaApplication;
import com.velneria.games.common.QQUtil;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** googleCall.adsInit and googleCall.ads of a QQ game (bumpsheep, banner padding 70). */
public class QQAdsTest extends GameTest {
	@Before
	public void startBumpsheep() throws Exception {
		// Clears QQUtil's static instance before start, so a value left by an earlier test is not
		// reused.
		setStatic(QQUtil.class, "instance", null);
		start(CoronaApplication.class);
	}

	/**
	 * Counts shown interstitials by content description. Calling equals on the literal makes views
	 * with a null description simply not count.
	 */
	private int interstitials() {
		int shown = 0;
		for (View view : views(View.class)) {
			if ("QQ interstitial".equals(view.getContentDescription())) {
				shown++;
			}
		}
		return shown;
	}

	@Test
	public void bannerInterstitialMoreAppsThenExitDestroysBanner() {
		lua("googleCall.adsInit() googleCall.ads('banner', true)");
		List<BannerView> banners = views(BannerView.class);
		assertEquals(1, banners.size());
		BannerView banner = banners.get(0);
		// Seventy scaled by screen density and truncated, so a density of 1.5 gives 105 pixels on
		// each side.
		int padding = (int) (70 * activity.getResources().getDisplayMetrics().density);
		assertEquals(padding, banner.getPaddingLeft());
		assertEquals(padding, banner.getPaddingRight());

		lua("googleCall.ads('banner', false)");
		assertTrue(views(BannerView.class).isEmpty());
		// The banner must be destroyed as well as taken out of the views.
		assertTrue(banner.isDestroyed());

		lua("googleCall.ads('smartwall')");
		assertEquals(1, interstitials());
		QQUtil.getInstance().hideInterstitial();
		// The count is read only after idle(), so hiding is not expected to remove the view inside
		// the call.
		idle();
		assertEquals(0, interstitials());
		lua("googleCall.ads('moreapps')");
		assertEquals(1, interstitials());

		lua("googleCall.ads('banner', true)");
		// The banner is kept before exit because exit takes it out of the views this test could
		// search.
		BannerView shown = views(BannerView.class).get(0);
		exit();
		assertTrue(shown.isDestroyed());
	}

	@Test
	public void adsBeforeInitAndUnknownTypesDoNothing() {
		// None of these calls comes after adsInit, so none may show anything.
		lua("googleCall.ads('banner', false) googleCall.ads('smartwall') googleCall.ads('moreapps')");
		assertEquals(0, interstitials());
		// 'video' and 'cache' are types that googleCall.ads does not act on.
		lua("googleCall.adsInit() googleCall.ads('video', true) googleCall.ads('cache')");
		assertTrue(views(BannerView.class).isEmpty());
		assertEquals(0, interstitials());
	}
}
