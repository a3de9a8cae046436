/*
 * Loads the chartboost plug-in through require and checks that its Lua functions reach the
 * Chartboost SDK's static state: configuration, session, caching per location, showing, settings,
 * and stop and destroy on exit. Calls with too few or unknown arguments leave that state
 * untouched.
 */
package plugin.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;
import com.velneria.GameTest;

import org.junit.Before;
import org.junit.Test;

/** The chartboost plug-in, loaded by require "plugin.chartboost". */
public class ChartboostPluginTest extends GameTest {
	@Before
	public void startWithPlugin() throws Exception {
		// Chartboost keeps static state, so it is reset before the app starts.
		Chartboost.reset();
		start(null);
		lua("chartboost = require 'plugin.chartboost'");
	}

	@Test
	public void pluginDrivesChartboostAndExitStopsIt() {
		lua("chartboost.config('APP', 'SIGNATURE') chartboost.init() chartboost.startSession()");
		assertEquals("APP", Chartboost.getAppId());
		assertEquals("SIGNATURE", Chartboost.getAppSignature());
		assertTrue(Chartboost.isCreated());
		assertTrue(Chartboost.isStarted());

		lua("chartboost.cache('interstitial') chartboost.cache('moreApps', 'Menu') chartboost.cache('rewardedVideo', 'Level')");
		lua("record(chartboost.hasCachedInterstitial(), chartboost.hasCachedMoreApps('Menu'), "
				+ "chartboost.hasCachedMoreApps(), chartboost.hasCachedRewardedVideo('Level'), chartboost.isAnyAdVisible())");
		lua("chartboost.show('moreApps', 'Menu') record(chartboost.hasCachedMoreApps('Menu'), chartboost.isAnyAdVisible())");
		lua("chartboost.autoCacheAds(false) chartboost.prefetchVideo(false) record(chartboost.getPluginVersion())");
		// The first line is: interstitial cached, 'Menu' more-apps cached, more-apps with no
		// location not cached, 'Level' rewarded video cached, nothing visible. Showing 'Menu' uses
		// up its cache and makes an ad visible, giving "false true"; the version is 1.0.
		assertEquals("true true false true false\nfalse true\n1.0", calls());
		assertFalse(Chartboost.getAutoCacheAds());
		assertFalse(Chartboost.getShouldPrefetchVideoContent());

		exit();
		assertTrue(Chartboost.isStopped());
		// Exit both stops and destroys Chartboost.
		assertTrue(Chartboost.isDestroyed());
	}

	@Test
	public void wrongArgumentsDoNothing() {
		// config lacks the signature, cache lacks a type or names 'banner', and show finds nothing
		// cached, so no app id is set and no interstitial is cached.
		lua("chartboost.config('APP') chartboost.cache() chartboost.cache('banner') chartboost.show('interstitial') "
				+ "record(chartboost.hasCachedInterstitial())");
		assertNull(Chartboost.getAppId());
		assertEquals("false", calls());
	}
}
