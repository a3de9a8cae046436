package com.velneria.games;

import static com.velneria.technologies.TowerDefence03Test.offer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.batch.android.Batch;
import com.batch.android.Feature;
import com.dmqwojexve.moqlaloaqb216872.MA;
import com.jirbo.adcolony.AdColony;
import com.pollfish.main.PollFish;
import com.velneria.GameTest;
import com.velneria.games.BulbmanRun.AirPush;
import com.velneria.games.BulbmanRun.CoronaApplication;
import com.velneria.technologies.general.TowerDefence03.ConnectADC;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** Job 5 (pollfishInit(apiKey), as DinoRun registers it) and job 7 on BulbmanRun: Batch. */
public class BulbmanRunTest extends GameTest {
	@Before
	public void resetServices() throws Exception {
		setStatic(AirPush.class, "airpush", null);
		setStatic(com.velneria.games.DinoRun.AirPush.class, "airpush", null);
		MA.reset();
		PollFish.reset();
		Batch.reset();
		AdColony.reset();
		setStatic(ConnectADC.class, "isConnected", false);
	}

	@Test
	public void dinoRunPollfishInitInitialisesPollfishWithItsListeners() throws Exception {
		start(com.velneria.games.DinoRun.CoronaApplication.class);
		lua("googleCall.pollfishInit('DINO-KEY')");
		assertTrue(logged("PollFish", "Survey not available!"));
		PollFish.surveyReceived(false, 3);
		assertTrue(logged("PollFish", "Pollfish survey received - Short survey: false with price: 3"));
	}

	@Test
	public void startBatchSendsRemoveAdsAndCoins() throws Exception {
		start(CoronaApplication.class);
		lua("googleCall.startBatch(record, 'BULB-KEY')");
		assertEquals("BULB-KEY", Batch.getAPIKey());
		assertTrue(Batch.isStarted());
		Batch.redeemAutomaticOffer(offer("PACK", "REMOVEADS", "COINS 50"));
		idle();
		assertEquals("true 50", calls());
	}

	@Test
	public void restoreBatchCallsBackOnlyWhenAFeatureIsRestored() throws Exception {
		start(CoronaApplication.class);
		lua("googleCall.restoreBatch(function(r) record('empty', r) end, 'BULB-KEY')");
		assertEquals("BULB-KEY", Batch.getAPIKey());
		assertTrue(Batch.isStarted());
		assertEquals("", calls());

		Batch.setRestoredFeatures(Arrays.asList(new Feature("REMOVEADS", "1")));
		lua("googleCall.restoreBatch(record, 'BULB-KEY')");
		assertEquals("true", calls());
	}

	@Test
	public void notAFunctionOrNoKeyRegistersNothing() throws Exception {
		start(CoronaApplication.class);
		Batch.setRestoredFeatures(Arrays.asList(new Feature("REMOVEADS", "1")));
		lua("googleCall.startBatch('x', 'KEY') googleCall.restoreBatch(nil, 'KEY') "
				+ "googleCall.startBatch(record) googleCall.restoreBatch(record, {})");
		assertNull(Batch.getAPIKey());
		assertFalse(Batch.isStarted());
		assertFalse(Batch.redeemAutomaticOffer(offer("X")));
		idle();
		assertEquals("", calls());
	}
}
