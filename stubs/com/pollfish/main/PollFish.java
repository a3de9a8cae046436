/*
 * Plain stand-in for the Pollfish SDK's PollFish (not the real SDK), written for this project
 * from the calls its code makes. No network: a survey is at hand only after a test's
 * surveyReceived(...), and only a test's surveyCompleted() completes it. The open panel is a
 * placeholder of one solid colour at the side of the activity.
 */
package com.pollfish.main;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;

/**
 * The survey service, process-wide: the last init's activity and listeners, the survey at hand
 * and the panel.
 */
public class PollFish {
	static final int PANEL_COLOR = 0xFF5D4037;
	private static final int PANEL_WIDTH_DP = 300;

	private static Activity activity;
	private static Position position;
	private static PollfishSurveyReceivedListener receivedListener;
	private static PollfishSurveyNotAvailableListener notAvailableListener;
	private static PollfishSurveyCompletedListener completedListener;
	private static PollfishOpenedListener openedListener;
	private static PollfishClosedListener closedListener;

	private static boolean hasSurvey = false;
	private static boolean shortSurvey = false;
	private static int surveyPrice = 0;
	private static View panel = null;

	private PollFish() {
	}

	/**
	 * Keeps the activity and the listeners, then answers at once: survey received when one is at
	 * hand, else survey not available.
	 */
	public static void init(Activity theActivity, String apiKey, Position thePosition, int indent,
			PollfishSurveyReceivedListener surveyReceived,
			PollfishSurveyNotAvailableListener surveyNotAvailable,
			PollfishSurveyCompletedListener surveyCompleted,
			PollfishOpenedListener opened,
			PollfishClosedListener closed,
			PollfishUserNotEligibleListener userNotEligible) {
		// apiKey, indent and the not-eligible listener are ignored, so onUserNotEligible is never
		// told here; the real SDK tells it for a user it finds not eligible.
		activity = theActivity;
		position = thePosition;
		receivedListener = surveyReceived;
		notAvailableListener = surveyNotAvailable;
		completedListener = surveyCompleted;
		openedListener = opened;
		closedListener = closed;
		if (hasSurvey) {
			if (receivedListener != null) {
				receivedListener.onPollfishSurveyReceived(shortSurvey, surveyPrice);
			}
		} else if (notAvailableListener != null) {
			notAvailableListener.onPollfishSurveyNotAvailable();
		}
	}

	/**
	 * Opens the panel when a survey is at hand and the panel is closed (onPollfishOpened);
	 * otherwise does nothing.
	 */
	public static void show() {
		if (!hasSurvey || panel != null || activity == null) {
			return;
		}
		final Activity panelActivity = activity;
		final View newPanel = new View(panelActivity);
		newPanel.setBackgroundColor(PANEL_COLOR);
		newPanel.setContentDescription("Pollfish survey panel");
		newPanel.setClickable(true);
		panel = newPanel;
		final int width = (int) (PANEL_WIDTH_DP * panelActivity.getResources().getDisplayMetrics().density);
		final int gravity = position == Position.MIDDLE_RIGHT
				? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.CENTER;
		panelActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				panelActivity.addContentView(newPanel, new FrameLayout.LayoutParams(
						width, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
			}
		});
		if (openedListener != null) {
			openedListener.onPollfishOpened();
		}
	}

	/**
	 * Closes the panel when it is open (onPollfishClosed); otherwise does nothing.
	 */
	public static void hide() {
		final View oldPanel = panel;
		if (oldPanel == null) {
			return;
		}
		panel = null;
		((Activity) oldPanel.getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (oldPanel.getParent() instanceof ViewGroup) {
					((ViewGroup) oldPanel.getParent()).removeView(oldPanel);
				}
			}
		});
		if (closedListener != null) {
			closedListener.onPollfishClosed();
		}
	}

	public static boolean isPollfishPanelOpen() {
		return panel != null;
	}

	// ---- for tests: what the server and the user do ----

	/**
	 * The server has a survey for this user: it is at hand from now on, and the kept
	 * survey-received listener (if init has run) is told at once.
	 */
	public static void surveyReceived(boolean isShortSurvey, int price) {
		hasSurvey = true;
		shortSurvey = isShortSurvey;
		surveyPrice = price;
		if (receivedListener != null) {
			receivedListener.onPollfishSurveyReceived(shortSurvey, surveyPrice);
		}
	}

	/**
	 * The user completes the survey at hand: the survey-completed listener is told, the survey is
	 * used up and an open panel closes (onPollfishClosed). Returns false when no survey was at
	 * hand.
	 */
	public static boolean surveyCompleted() {
		if (!hasSurvey) {
			return false;
		}
		hasSurvey = false;
		if (completedListener != null) {
			completedListener.onPollfishSurveyCompleted(shortSurvey, surveyPrice);
		}
		hide();
		return true;
	}

	/** Forgets the survey, the panel and the kept activity and listeners. */
	public static void reset() {
		activity = null;
		position = null;
		receivedListener = null;
		notAvailableListener = null;
		completedListener = null;
		openedListener = null;
		closedListener = null;
		hasSurvey = false;
		shortSurvey = false;
		surveyPrice = 0;
		panel = null;
	}
}
