/*
 * Starts BulbmanRun with the AirPush singleton and static service state reset, then calls
 * googleCall.startBatch and restoreBatch from Lua and feeds Batch offers and restored features.
 * Each callback is recorded as one line of text, so one string comparison checks both order and
 * values.
 */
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
import com.velneria.GameTest;
import com.velneria.games.BulbmanRun.AirPush;
import com.velneria.games.BulbmanRun.CoronaApplication;
import com.velneria.technologies.general.TowerDefence03.ConnectADC;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** BulbmanRun: Batch offers and restores. */
public class BulbmanRunTest extends GameTest {
	@Before
	public void resetServices() throws Exception {
		setStatic(AirPush.class, "airpush", null);
		MA.reset();
		Batch.reset();
		AdColony.reset();
		setStatic(ConnectADC.class, "isConnected", false);
	}

	@Test
	public void startBatchSendsRemoveAdsAndCoinsOfEveryOffer() throws Exception {
		start(CoronaApplication.class);
		lua("googleCall.startBatch(record, 'BULB-KEY')");
		assertEquals("BULB-KEY", Batch.getAPIKey());
		assertTrue(Batch.isStarted());
		// An offer with REMOVEADS and COINS 50 reaches the callback as 'true 50': the remove-ads
		// flag, then the coin count.
		Batch.redeemAutomaticOffer(offer("PACK", "REMOVEADS", "COINS 50"));
		idle();
		Batch.setRestoredFeatures(Arrays.asList(new Feature("REMOVEADS", "1")));
		lua("googleCall.restoreBatch(function(r) record('restored', r) end, 'BULB-KEY')");
		// Two offers before the runtime runs the first task: each task passes its own offer.
		Batch.redeemAutomaticOffer(offer("COINS", "COINS 20"));
		Batch.redeemAutomaticOffer(offer("NOADS", "REMOVEADS"));
		idle();
		// Expected order: the first offer, the restore, then the two offers in the order redeemed;
		// NOADS has no COINS feature, so its coin count is 0.
		assertEquals("true 50\nrestored true\nfalse 20\ntrue 0", calls());
	}

	@Test
	public void restoreBatchCallsBackOnlyWhenAFeatureIsRestored() throws Exception {
		start(CoronaApplication.class);
		lua("googleCall.restoreBatch(function(r) record('empty', r) end, 'BULB-KEY')");
		assertEquals("BULB-KEY", Batch.getAPIKey());
		assertTrue(Batch.isStarted());
		// With nothing restored the callback is not called, though Batch is still started with the
		// key.
		assertEquals("", calls());

		Batch.setRestoredFeatures(Arrays.asList(new Feature("REMOVEADS", "1")));
		lua("googleCall.restoreBatch(record, 'BULB-KEY')");
		assertEquals("true", calls());
	}

	@Test
	public void notAFunctionOrNoKeyRegistersNothing() throws Exception {
		start(CoronaApplication.class);
		Batch.setRestoredFeatures(Arrays.asList(new Feature("REMOVEADS", "1")));
		// Each call has a non-function callback or a missing or non-string key, so none starts
		// Batch or calls back, even with a restored feature waiting.
		lua("googleCall.startBatch('x', 'KEY') googleCall.restoreBatch(nil, 'KEY') "
				+ "googleCall.startBatch(record) googleCall.restoreBatch(record, {})");
		assertNull(Batch.getAPIKey());
		assertFalse(Batch.isStarted());
		assertFalse(Batch.redeemAutomaticOffer(offer("X")));
		idle();
		assertEquals("", calls());
	}
}
