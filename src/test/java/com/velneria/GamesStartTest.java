/*
 * Runs one start test per game package listed in games(), each row giving the expected googleCall
 * keys and the service state expected after start. Each run first clears static state left by
 * earlier runs in the same JVM, then starts the game through GameTest.start. The keys of
 * googleCall are sorted and joined, so the comparison does not depend on table order.
 */
package com.velneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.dmqwojexve.moqlaloaqb216872.MA;
import com.jirbo.adcolony.AdColony;
import com.qq.e.ads.banner.BannerView;
import com.tapjoy.TapjoyConnect;
import com.velneria.games.common.QQUtil;
import com.velneria.technologies.general.TowerDefence03.ConnectADC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.Collection;

/**
 * Each game's start registers googleCall with its functions and does its load-time work.
 * Each AirPush game's own AirPush then shows, hides and shows its banner again; each QQ
 * game's own onExiting destroys the QQ banner. The ads calls run on a runtime thread, so
 * each game's Ads queues several before the UI thread runs the first.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GamesStartTest extends GameTest {
	/**
	 * Expected googleCall keys, sorted and joined with ', '; the QQ string also selects the QQ
	 * banner checks below.
	 */
	private static final String AIRPUSH = "ads, adsInit, pollfishInit";
	private static final String QQ = "ads, adsInit";

	private final String game;
	private final String functions;
	/**
	 * Whether start must leave the SmartWall cached; it also selects the AirPush banner checks and
	 * which static airpush field is cleared.
	 */
	private final boolean smartWall;
	private final boolean adColony;
	private final boolean tapjoy;

	public GamesStartTest(String game, String functions, boolean smartWall, boolean adColony, boolean tapjoy) {
		this.game = game;
		this.functions = functions;
		this.smartWall = smartWall;
		this.adColony = adColony;
		this.tapjoy = tapjoy;
	}

	/**
	 * {0} names each run after its game package, so a failure points to the game.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> games() {
		return Arrays.asList(new Object[][] {
			{ "com.velneria.games.ActionHeroesSpecialAgent", AIRPUSH, true, false, false },
			{ "com.velneria.games.ApeKong", AIRPUSH, true, false, false },
			{ "com.velneria.games.ArcticPenguin", AIRPUSH, true, false, false },
			{ "com.velneria.games.BraveRun2", AIRPUSH, true, false, false },
			{ "com.velneria.games.BraveRunGame", AIRPUSH, true, false, false },
			{ "com.velneria.games.BulbmanRun",
					"ads, adsInit, pollfishInit, restoreBatch, showADCV4VC, startBatch", true, true, false },
			{ "com.velneria.games.DinoRun", AIRPUSH, true, false, false },
			{ "com.velneria.games.IceWorldPenguin2", AIRPUSH, true, false, false },
			{ "com.velneria.games.JumpySquirrel", AIRPUSH, true, false, false },
			{ "com.velneria.games.RunningCat", AIRPUSH, true, false, false },
			{ "com.velneria.games.cannonman", AIRPUSH, true, false, false },
			{ "com.velneria.games.clumsydiver", AIRPUSH, true, false, false },
			{ "com.velneria.games.fastdraw", AIRPUSH, true, false, false },
			{ "com.velneria.games.flappydragonbird", AIRPUSH, true, false, false },
			{ "com.velneria.games.flappyduck", AIRPUSH, true, false, false },
			{ "com.velneria.games.zombiecar", AIRPUSH, true, false, false },
			{ "om.velneria.games.bouncingpenguin", AIRPUSH, true, false, false },
			{ "com.velneria.technologies.general.TowerDefence01",
					"ads, adsInit, showADCV4VC, showTJOfferWall", true, true, true },
			{ "com.velneria.games.TowerDefence02", QQ, false, false, false },
			{ "com.velneria.games.ZombieCar2", QQ, false, false, false },
			{ "com.velneria.games.adventures", QQ, false, false, false },
			{ "com.velneria.games.adventuresinair", QQ, false, false, false },
			{ "com.velneria.games.bumpsheep", QQ, false, false, false },
			{ "com.velneria.games.hauntednight", QQ, false, false, false },
			{ "com.velneria.technologies.general.RooftopAdventure", QQ, false, false, false },
			{ "com.velneria.technologies.general.TowerDefence02", QQ, false, false, false },
			{ "com.velneria.technologies.general.TowerDefence03",
					"pollfishDisplay, pollfishInit, redeemCodeBatch, showADCV4VC, showTJOfferWall, startBatch",
					false, true, true },
		});
	}

	@Test
	public void startRegistersGoogleCall() throws Exception {
		// These statics outlive a single test, so every run resets them before starting; otherwise
		// a game started earlier could make a later game's checks pass.
		MA.reset();
		AdColony.reset();
		TapjoyConnect.reset();
		setStatic(ConnectADC.class, "isConnected", false);
		setStatic(QQUtil.class, "instance", null);
		if (smartWall) {
			// For JumpySquirrel the airpush static of com.velneria.games.hauntednight.AirPush is
			// cleared; every other game clears its own package's AirPush.
			String airPush = game.endsWith("JumpySquirrel") ? "com.velneria.games.hauntednight" : game;
			setStatic(Class.forName(airPush + ".AirPush"), "airpush", null);
		}

		// Each game package must contain a CoronaApplication that extends Application, or forName
		// or asSubclass throws and the run fails.
		start(Class.forName(game + ".CoronaApplication").asSubclass(Application.class));
		idle();

		lua("local names = {} for name in pairs(googleCall) do "
				+ "names[#names + 1] = name end table.sort(names) record(table.concat(names, ', '))");
		assertEquals(functions, calls());
		assertEquals(smartWall, MA.isSmartWallCached());
		assertEquals(adColony, AdColony.isConfigured());
		assertEquals(tapjoy, TapjoyConnect.getTapjoyConnectInstance() != null);

		if (smartWall) {
			// All three calls are queued before the UI thread runs any, and adsInit, banner true,
			// banner false must still leave the overlay empty.
			luaOnRuntimeThread("googleCall.adsInit() googleCall.ads('banner', true) googleCall.ads('banner', false)");
			assertEquals(0, activity.getOverlayView().getChildCount());
			// Showing again with a cache request after it leaves one visible view, so the cache
			// call does not hide the banner.
			luaOnRuntimeThread("googleCall.ads('banner', true) googleCall.ads('cache')");
			assertEquals(1, activity.getOverlayView().getChildCount());
			assertEquals(View.VISIBLE, activity.getOverlayView().getChildAt(0).getVisibility());
		} else if (functions.equals(QQ)) {
			luaOnRuntimeThread("googleCall.adsInit() googleCall.ads('banner', true) googleCall.ads('cache')");
			BannerView banner = views(BannerView.class).get(0);
			// exit pauses, stops and destroys the activity, which must reach the game's onExiting
			// and destroy the banner found before it.
			exit();
			assertTrue(banner.isDestroyed());
		}
	}
}
