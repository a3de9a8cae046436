/*
 * Plain stand-in for the Tapjoy SDK's TapjoyConnect (not the real SDK), written for this project
 * from the calls its code makes. No network: a connect succeeds at once; the offer wall is a
 * full-screen placeholder of one solid colour; points are earned on the server and the wall is
 * closed by the user only through a test's own call (earnPointsOnServer, closeOfferWall).
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Hashtable;

/**
 * The connection to the service. One per process: requestTapjoyConnect makes it and
 * getTapjoyConnectInstance returns it.
 */
public class TapjoyConnect {
	static final int OFFER_WALL_COLOR = 0xFF00838F;
	private static final int OFFER_WALL_VIEW = 0;
	private static final String CURRENCY_NAME = "Tap Points";

	private static TapjoyConnect instance = null;
	/** The user's balance on the server. */
	private static int serverBalance = 0;
	/** The balance the last query answered; a rise over it is reported as earned. */
	private static int lastQueriedBalance = 0;

	private final Context context;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private TapjoyViewNotifier viewNotifier;
	private View offerWall;

	private TapjoyConnect(Context context) {
		this.context = context;
	}

	/**
	 * Connects at once: from now on getTapjoyConnectInstance() is this connection, and the notifier
	 * gets connectSuccess.
	 */
	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, Object> flags, TapjoyConnectNotifier notifier) {
		// appId, secretKey and flags are ignored here; the real SDK uses them to reach its server
		// and answers connectSuccess or connectFail later.
		instance = new TapjoyConnect(context);
		if (notifier != null) {
			notifier.connectSuccess();
		}
	}

	/** The connection, or null before a connect. */
	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	/**
	 * Opens the offer wall over the connecting activity (viewWillOpen, viewDidOpen) and answers
	 * getOffersResponse; fails when the connection was made without an activity. A wall already
	 * open stays as it is.
	 */
	public void showOffers(TapjoyOffersNotifier notifier) {
		if (!(context instanceof Activity)) {
			if (notifier != null) {
				notifier.getOffersResponseFailed("No activity to show the offer wall in");
			}
			return;
		}
		if (offerWall == null) {
			final Activity activity = (Activity) context;
			if (viewNotifier != null) {
				viewNotifier.viewWillOpen(OFFER_WALL_VIEW);
			}
			final View wall = new View(activity);
			wall.setBackgroundColor(OFFER_WALL_COLOR);
			wall.setContentDescription("Tapjoy offer wall");
			wall.setClickable(true);
			offerWall = wall;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.addContentView(wall, new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
			});
			if (viewNotifier != null) {
				viewNotifier.viewDidOpen(OFFER_WALL_VIEW);
			}
		}
		if (notifier != null) {
			notifier.getOffersResponse();
		}
	}

	/**
	 * Queries the balance: the notifier gets getUpdatePoints(currency, balance) at once, and a rise
	 * since the last query also goes to the earned-points notifier (earnedTapPoints(rise)).
	 */
	public void getTapPoints(TapjoyNotifier notifier) {
		// This stub only reads a local count; the real SDK asks its server and answers later, or
		// with getUpdatePointsFailed when the query fails.
		int balance = serverBalance;
		int rise = balance - lastQueriedBalance;
		lastQueriedBalance = balance;
		if (notifier != null) {
			notifier.getUpdatePoints(CURRENCY_NAME, balance);
		}
		if (rise > 0 && earnedPointsNotifier != null) {
			earnedPointsNotifier.earnedTapPoints(rise);
		}
	}

	// ---- for tests: state, and what the server and the user do ----

	/** The server credits the user with points (the balance rises; nothing is told until a query). */
	public static void earnPointsOnServer(int points) {
		serverBalance += points;
	}

	/** Whether the offer wall is open. */
	public static boolean isOfferWallOpen() {
		return instance != null && instance.offerWall != null;
	}

	/**
	 * The user closes the offer wall: viewWillClose, the wall leaves the activity, viewDidClose.
	 * Returns false when no wall was open.
	 */
	public static boolean closeOfferWall() {
		final TapjoyConnect connection = instance;
		if (connection == null || connection.offerWall == null) {
			return false;
		}
		final View wall = connection.offerWall;
		if (connection.viewNotifier != null) {
			connection.viewNotifier.viewWillClose(OFFER_WALL_VIEW);
		}
		connection.offerWall = null;
		((Activity) connection.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (wall.getParent() instanceof ViewGroup) {
					((ViewGroup) wall.getParent()).removeView(wall);
				}
			}
		});
		if (connection.viewNotifier != null) {
			connection.viewNotifier.viewDidClose(OFFER_WALL_VIEW);
		}
		return true;
	}

	/** No connection (getTapjoyConnectInstance() is null again) and a zero balance, never queried. */
	public static void reset() {
		instance = null;
		serverBalance = 0;
		lastQueriedBalance = 0;
	}
}
