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

/** Jobs 6-10 on TowerDefence03: surveys, Batch offers and codes, AdColony and Tapjoy rewards. */
public class TowerDefence03Test extends GameTest {
	@Before
	public void startTowerDefence03() throws Exception {
		PollFish.reset();
		Batch.reset();
		AdColony.reset();
		TapjoyConnect.reset();
		setStatic(ConnectADC.class, "isConnected", false);
		PollfishInit.taskCallback = null;
		start(CoronaApplication.class);
	}

	/** An offer of features ("REMOVEADS") and resources ("COINS 100"). */
	public static Offer offer(String reference, String... items) {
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
	public void pollfishInitAnswersTrueOnSurveyAndDisplayShowsHidesAndCallsBackOnClose() {
		lua("googleCall.pollfishInit(function(ok) record('survey', ok) end, 'PF-KEY')");
		assertEquals("", calls());
		PollFish.surveyReceived(true, 5);
		idle();
		assertEquals("survey true", calls());

		lua("googleCall.pollfishDisplay(function(coins) record('closed', coins) end, true)");
		assertTrue(PollFish.isPollfishPanelOpen());
		lua("googleCall.pollfishDisplay(function(coins) record('closed', coins) end, false)");
		assertFalse(PollFish.isPollfishPanelOpen());
		assertEquals("survey true\nclosed 0", calls());
	}

	@Test
	public void startBatchSendsRestoreAndAutomaticOfferToLua() {
		Batch.setRestoredFeatures(Arrays.asList(new Feature("REMOVEADS", "1")));
		lua("googleCall.startBatch(record, 'BATCH-KEY')");
		assertEquals("BATCH-KEY", Batch.getAPIKey());
		assertTrue(Batch.isStarted());
		assertEquals(" true 0 0", calls());

		Batch.redeemAutomaticOffer(offer("STARTER", "REMOVEADS", "COINS 100", "DIAMONDS 7"));
		idle();
		assertEquals(" true 0 0\nSTARTER true 100 7", calls());

		exit();
		assertFalse(Batch.isStarted());
	}

	@Test
	public void redeemCodeBatchGivesRegisteredRewardsOrTheError() {
		Batch.registerCode("GIFT", offer("WELCOME", "REMOVEADS", "GOLD 20", "GEM 2"));
		lua("googleCall.redeemCodeBatch(record, 'GIFT')");
		lua("googleCall.redeemCodeBatch(record, 'UNKNOWN')");
		assertEquals(" WELCOME true 20 2\nINVALID_CODE  false 0 0", calls());
	}

	@Test
	public void showADCV4VCSendsTheRewardAmount() {
		lua("googleCall.showADCV4VC(record)");
		assertEquals(1, AdColony.getV4VCPlayCount());
		AdColony.giveV4VCReward(true, "Coins", 25);
		idle();
		assertEquals("25", calls());
	}

	@Test
	public void showTJOfferWallSendsPointsEarnedOnceTheWallCloses() {
		lua("googleCall.showTJOfferWall(record)");
		assertTrue(TapjoyConnect.isOfferWallOpen());
		TapjoyConnect.earnPointsOnServer(40);
		idle();
		assertEquals("", calls());

		assertTrue(TapjoyConnect.closeOfferWall());
		idle();
		assertEquals("40", calls());
	}

	@Test
	public void firstArgumentNotAFunctionRegistersNothing() {
		lua("googleCall.pollfishInit('x', 'KEY') googleCall.pollfishDisplay(true, true) "
				+ "googleCall.startBatch(nil, 'KEY') googleCall.redeemCodeBatch(1, 'GIFT') "
				+ "googleCall.showADCV4VC({}) googleCall.showTJOfferWall('x')");
		PollFish.surveyReceived(true, 5);
		AdColony.giveV4VCReward(true, "Coins", 25);
		idle();

		assertFalse(logged("PollFish", "Survey not available!"));
		assertFalse(logged("PollFish", "Pollfish Show"));
		assertNull(PollfishInit.taskCallback);
		assertNull(Batch.getAPIKey());
		assertFalse(Batch.isStarted());
		assertFalse(Batch.redeemAutomaticOffer(offer("X")));
		assertFalse(logged("Batch", "Redeem Code [GIFT]"));
		assertEquals(0, AdColony.getV4VCPlayCount());
		assertFalse(TapjoyConnect.isOfferWallOpen());
		assertEquals("", calls());
	}

	@Test
	public void missingOrWrongKeyOrCodeGivesNoCallback() {
		lua("googleCall.startBatch(record) googleCall.startBatch(record, {}) "
				+ "googleCall.redeemCodeBatch(record) googleCall.redeemCodeBatch(record, true)");
		assertNull(Batch.getAPIKey());
		assertFalse(Batch.isStarted());
		assertFalse(Batch.redeemAutomaticOffer(offer("X")));
		idle();
		assertEquals("", calls());
	}

	@Test
	public void referenceListsMatchExactNamesAndLastQuantityWins() {
		Offer[] offers = {
				offer("A", "REMOVEAD", "COIN 1", "DIAMOND 2"),
				offer("B", "REMOVEADS", "COINS 3", "DIAMONDS 4"),
				offer("C", "removeads", "GOLD 5", "GEM 6", "Coins 99", "RUBY 99"),
				offer("D", "NOADS", "GOLDS 7", "GEMS 8", "COIN 9", "GEM 10")};
		lua("googleCall.startBatch(function(...) record('auto', ...) end, 'KEY')");
		for (int i = 0; i < offers.length; i++) {
			Batch.redeemAutomaticOffer(offers[i]);
			idle();
			Batch.registerCode("CODE" + i, offers[i]);
			lua("googleCall.redeemCodeBatch(function(...) record('code', ...) end, 'CODE" + i + "')");
		}
		// The first line is the restore with no features, which still calls back.
		assertEquals("auto  false 0 0\n"
				+ "auto A true 1 2\ncode  A true 1 2\n"
				+ "auto B true 3 4\ncode  B true 3 4\n"
				+ "auto C false 5 6\ncode  C false 5 6\n"
				+ "auto D false 9 10\ncode  D false 9 10", calls());
	}

	@Test
	public void unsuccessfulV4VCRewardReachesNoCallback() {
		lua("googleCall.showADCV4VC(record)");
		AdColony.giveV4VCReward(false, "Coins", 25);
		idle();
		assertEquals("", calls());
	}
}
