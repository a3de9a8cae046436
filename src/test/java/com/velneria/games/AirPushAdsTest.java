package com.velneria.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dmqwojexve.moqlaloaqb216872.AdView;
import com.dmqwojexve.moqlaloaqb216872.MA;
import com.pollfish.main.PollFish;
import com.velneria.GameTest;
import com.velneria.games.DinoRun.AirPush;
import com.velneria.games.DinoRun.CoronaApplication;

import org.junit.Before;
import org.junit.Test;

/** An AirPush game (DinoRun): googleCall.adsInit, ads and pollfishInit(apiKey). */
public class AirPushAdsTest extends GameTest {
	@Before
	public void startDinoRun() throws Exception {
		setStatic(AirPush.class, "airpush", null);
		MA.reset();
		PollFish.reset();
		start(CoronaApplication.class);
		// Reset again because the game's start caches a SmartWall, and these tests expect none.
		MA.reset();
	}

	@Test
	public void pollfishInitInitialisesPollfishWithItsListeners() {
		lua("googleCall.pollfishInit('DINO-KEY')");
		// The not-available listener's log line shows the listeners were handed to Pollfish.
		assertTrue(logged("PollFish", "Survey not available!"));
		PollFish.surveyReceived(false, 3);
		// The short-survey flag and the price passed above are echoed in the log.
		assertTrue(logged("PollFish", "Pollfish survey received - Short survey: false with price: 3"));
	}

	@Test
	public void bannerShownAndHiddenSmartWallCachedAndShown() {
		// lua idles the main looper, so the queued UI work has run before the checks.
		lua("googleCall.adsInit() googleCall.ads('banner', true)");
		assertEquals(1, activity.getOverlayView().getChildCount());
		View banner = activity.getOverlayView().getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());

		lua("googleCall.ads('banner', false)");
		// Hiding removes the banner from the overlay rather than only making it invisible.
		assertEquals(0, activity.getOverlayView().getChildCount());

		lua("googleCall.ads('cache')");
		assertTrue(MA.isSmartWallCached());
		lua("googleCall.ads('smartwall')");
		assertTrue(MA.isSmartWallShowing());
		// Showing the SmartWall uses up the cached one.
		assertFalse(MA.isSmartWallCached());
	}

	@Test
	public void adsDoesNothingItCannotDo() {
		// Before adsInit there is no banner to show or hide.
		lua("googleCall.ads('banner', true) googleCall.ads('banner', false)");
		assertEquals(0, activity.getOverlayView().getChildCount());

		// An unknown type, or no type, does nothing.
		lua("googleCall.ads('moreapps') googleCall.ads('video', true) googleCall.ads()");
		assertEquals(0, activity.getOverlayView().getChildCount());
		assertFalse(MA.isSmartWallCached());
		assertFalse(MA.isSmartWallShowing());

		// A smart wall with nothing cached is not shown: a new one is cached instead.
		lua("googleCall.ads('smartwall')");
		assertFalse(MA.isSmartWallShowing());
		assertTrue(MA.isSmartWallCached());

		// Without a second argument the banner keeps the last visibility asked for.
		lua("googleCall.adsInit() googleCall.ads('banner', true) googleCall.ads('cache') googleCall.ads('banner')");
		assertEquals(1, activity.getOverlayView().getChildCount());
	}
}
