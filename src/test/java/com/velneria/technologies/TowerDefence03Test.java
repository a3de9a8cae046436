/*
 * Drives TowerDefence03's Lua calls for Pollfish surveys, Batch restores, automatic offers and
 * codes, AdColony V4VC rewards and the Tapjoy offer wall. Each test then plays the service's side
 * through static hooks and checks the lines that record() collected. Answers reach Lua through
 * queued tasks, so tests call idle() before reading calls(). The setup resets every service and
 * the app's static fields first, because they outlive a single test.
 */
package com.velneria.technologies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.batch.android.Batch;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.batch.android.Resource;
import com.jirbo.adcolony.AdColony;
import com.pollfish.main.PollFish;
import com.tapjoy.TapjoyConnect;
import com.velneria.GameTest;
import com.velneria.technologies.general.TowerDefence03.ConnectADC;
import com.velneria.technologies.general.TowerDefence03.CoronaApplication;
import com.velneria.technologies.general.TowerDefence03.PollfishInit;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** TowerDefence03: surveys, Batch offers and codes, AdColony and Tapjoy rewards. */
public class TowerDefence03Test extends GameTest {
	@Before
	public void startTowerDefence03() throws Exception {
		PollFish.reset();
		Batch.reset();
		AdColony.reset();
		TapjoyConnect.reset();
		// Static app state survives between tests, so the connection flag and the pending survey
		// callback are reset before the application starts.
		setStatic(ConnectADC.class, "isConnected", false);
		PollfishInit.taskCallback = null;
		start(CoronaApplication.class);
	}

	/** An offer of features ("REMOVEADS") and resources ("COINS 100"). */
	public static Offer offer(String reference, String... items) {
		// A one-word item becomes a feature with value "1". Any other item is split on spaces and
		// its first two parts become a resource with an int quantity, so "COINS 100" gives
		// Resource("COINS", 100). A non-numeric quantity throws NumberFormatException.
		List<Feature> features = new ArrayList<Feature>();
		List<Resource> resources = new ArrayList<Resource>();
		for (String item : items) {
			String[] part = item.split(" ");
			if (part.length == 1) {
				features.add(new Feature(item, "1"));
			} else {
				resources.add(new Resource(part[0], Integer.parseInt(part[1])));
			}
		}
		return new Offer(reference, features, resources);
	}

	@Test
	public void pollfishInitAnswersTrueOnSurveyAndDisplayPaysACompletedSurveyOnClose() {
		lua("googleCall.pollfishInit(function(ok) record('survey', ok) end, 'PF-KEY')");
		// Nothing is recorded until a survey arrives.
		assertEquals("", calls());
		PollFish.surveyReceived(true, 5);
		idle();
		assertEquals("survey true", calls());

		lua("googleCall.pollfishDisplay(function(coins) record('closed', coins) end, true)");
		assertTrue(PollFish.isPollfishPanelOpen());
		PollFish.surveyCompleted();
		idle();
		// Completing the survey closes the panel that pollfishDisplay opened.
		assertFalse(PollFish.isPollfishPanelOpen());

		// A close with no completed survey pays nothing.
		PollFish.surveyReceived(false, 7);
		lua("googleCall.pollfishDisplay(function(coins) record('closed', coins) end, true)");
		lua("googleCall.pollfishDisplay(function(coins) record('closed', coins) end, false)");
		assertFalse(PollFish.isPollfishPanelOpen());
		// The trace is: init answers "survey true"; closing after the completed survey pays its 5;
		// the second survey received also answers "survey true"; and since it is never completed,
		// its close pays 0.
		assertEquals("survey true\nclosed 5\nsurvey true\nclosed 0", calls());
	}

	@Test
	public void startBatchSendsRestoreAndAutomaticOfferToLua() {
		Batch.setRestoredFeatures(Arrays.asList(new Feature("REMOVEADS", "1")));
		lua("googleCall.startBatch(record, 'BATCH-KEY')");
		assertEquals("BATCH-KEY", Batch.getAPIKey());
		assertTrue(Batch.isStarted());
		// The restore line is empty reference, true for the restored REMOVEADS, then 0 coins and 0
		// gems.
		assertEquals(" true 0 0", calls());

		// Two offers before the runtime runs the first task: each task passes its own offer.
		Batch.redeemAutomaticOffer(offer("STARTER", "REMOVEADS", "COINS 100", "DIAMONDS 7"));
		Batch.redeemAutomaticOffer(offer("GEMS", "GEMS 3"));
		idle();
		// COINS 100 and DIAMONDS 7 fill the two quantity slots, giving "STARTER true 100 7". GEMS
		// 3 fills the second slot and there is no feature, giving "GEMS false 0 3".
		assertEquals(" true 0 0\nSTARTER true 100 7\nGEMS false 0 3", calls());

		exit();
		// Exiting the app stops Batch.
		assertFalse(Batch.isStarted());
	}

	@Test
	public void redeemCodeBatchGivesRegisteredRewardsOrTheError() {
		Batch.registerCode("GIFT", offer("WELCOME", "REMOVEADS", "GOLD 20", "GEM 2"));
		// Two calls before the runtime runs the first answer: each callback gets its own.
		lua("googleCall.redeemCodeBatch(function(...) record('gift', ...) end, 'GIFT') "
				+ "googleCall.redeemCodeBatch(record, 'UNKNOWN')");
		// Arguments are error, reference, remove-ads flag and two quantities. Success gives an
		// empty error ("gift  WELCOME true 20 2"); failure gives an empty reference and zeros.
		assertEquals("gift  WELCOME true 20 2\nINVALID_CODE  false 0 0", calls());
	}

	@Test
	public void showADCV4VCSendsTheRewardAmountOnceToTheLastCall() {
		lua("googleCall.showADCV4VC(function(n) record('first', n) end) googleCall.showADCV4VC(record)");
		// Each call plays a video, but the one reward below reaches only the latest callback,
		// without 'first'.
		assertEquals(2, AdColony.getV4VCPlayCount());
		AdColony.giveV4VCReward(true, "Coins", 25);
		idle();
		assertEquals("25", calls());

		// A reward with no call pending reaches nobody, not even a callback kept since.
		lua("googleCall.pollfishInit(function(ok) record('survey', ok) end, 'PF-KEY')");
		// The 25 reward cleared the pending call, so this reward reaches nothing, not even the
		// callback that pollfishInit registered.
		AdColony.giveV4VCReward(true, "Coins", 30);
		idle();
		assertEquals("25", calls());
	}

	@Test
	public void showTJOfferWallSendsPointsEarnedOnceTheWallCloses() {
		lua("googleCall.showTJOfferWall(record)");
		assertTrue(TapjoyConnect.isOfferWallOpen());
		TapjoyConnect.earnPointsOnServer(40);
		idle();
		// Points earned while the wall is open wait for the close.
		assertEquals("", calls());

		assertTrue(TapjoyConnect.closeOfferWall());
		idle();
		assertEquals("40", calls());

		// After a call without a function nothing is pending: points earned reach no callback.
		lua("googleCall.showTJOfferWall(record) googleCall.showTJOfferWall('x')");
		// The second call, with 'x', left nothing pending, so these 10 points reach no callback.
		TapjoyConnect.earnPointsOnServer(10);
		assertTrue(TapjoyConnect.closeOfferWall());
		idle();
		assertEquals("40", calls());
	}

	@Test
	public void firstArgumentNotAFunctionOrMissingKeyOrCodeRegistersNothing() {
		lua("googleCall.pollfishInit('x', 'KEY') googleCall.pollfishDisplay(true, true) "
				+ "googleCall.startBatch(nil, 'KEY') googleCall.redeemCodeBatch(1, 'GIFT') "
				+ "googleCall.showADCV4VC({}) googleCall.showTJOfferWall('x') "
				+ "googleCall.startBatch(record) googleCall.redeemCodeBatch(record)");
		// Both events would answer a registered callback, so silence below means none of the bad
		// calls registered one.
		PollFish.surveyReceived(true, 5);
		AdColony.giveV4VCReward(true, "Coins", 25);
		idle();

		assertFalse(logged("PollFish", "Survey not available!"));
		assertFalse(logged("PollFish", "Pollfish Show"));
		assertNull(PollfishInit.taskCallback);
		assertNull(Batch.getAPIKey());
		assertFalse(Batch.isStarted());
		// Returns false because startBatch never set an unlock listener.
		assertFalse(Batch.redeemAutomaticOffer(offer("X")));
		assertFalse(logged("Batch", "Redeem Code [GIFT]"));
		assertEquals(0, AdColony.getV4VCPlayCount());
		assertFalse(TapjoyConnect.isOfferWallOpen());
		assertEquals("", calls());
	}

	@Test
	public void referenceListsMatchAndLastQuantityWins() {
		// GOLD and COIN share one slot and the later COIN 9 wins, while GEM 6 fills the other, so
		// the result is "A true 9 6". REMOVEAD also counts as the remove-ads feature.
		Offer offer = offer("A", "REMOVEAD", "GOLD 5", "GEM 6", "COIN 9");
		lua("googleCall.startBatch(function(...) record('auto', ...) end, 'KEY')");
		Batch.redeemAutomaticOffer(offer);
		idle();
		Batch.registerCode("CODE", offer);
		lua("googleCall.redeemCodeBatch(function(...) record('code', ...) end, 'CODE')");
		// The first line is the restore with no features, which still calls back.
		assertEquals("auto  false 0 0\nauto A true 9 6\ncode  A true 9 6", calls());
	}

	@Test
	public void unsuccessfulV4VCRewardReachesNoCallback() {
		lua("googleCall.showADCV4VC(record)");
		// The reward is marked unsuccessful.
		AdColony.giveV4VCReward(false, "Coins", 25);
		idle();
		assertEquals("", calls());
	}
}
