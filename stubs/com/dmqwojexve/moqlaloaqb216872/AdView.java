/*
 * Plain stand-in for the AirPush SDK's banner view (not the real SDK), written for this project
 * from the calls its code makes. The banner is a placeholder: one solid colour, 50dp high.
 */
package com.dmqwojexve.moqlaloaqb216872;

import android.content.Context;
import android.view.View;

/**
 * A banner placeholder. The app adds it to its layout itself; it loads at once when the app gives
 * it a listener.
 */
public class AdView extends View {
	static final int BANNER_COLOR = 0xFF2E7D32;
	private static final int BANNER_WIDTH_DP = 320;
	private static final int BANNER_HEIGHT_DP = 50;

	private AdListener.MraidAdListener listener;

	public AdView(Context context, String adType, String placementType, boolean showMraidOnly,
			boolean canShowBanner, String animation) {
		super(context);
		setBackgroundColor(BANNER_COLOR);
		setContentDescription("AirPush banner");
	}

	/**
	 * Keeps the listener; the banner then loads at once (loading, then loaded).
	 */
	public void setAdListener(AdListener.MraidAdListener listener) {
		this.listener = listener;
		if (listener != null) {
			listener.onAdLoadingListener();
			listener.onAdLoadedListener();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = (int) (BANNER_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight();
		int height = (int) (BANNER_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
