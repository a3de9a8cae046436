/*
 * Plain stand-in for the Baidu Mobads SDK's AdView (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * A banner placeholder of one solid colour. It is ready as soon as the app gives it a listener,
 * and shown (onAdShow) when it is put on screen; destroy() takes it away.
 */
public class AdView extends View {
	static final int BANNER_COLOR = 0xFF6A1B9A;
	private static final int BANNER_WIDTH_DP = 320;
	private static final int BANNER_HEIGHT_DP = 50;

	private AdViewListener listener;
	private boolean destroyed = false;

	public AdView(Context context, String posId) {
		super(context);
		setBackgroundColor(BANNER_COLOR);
		setContentDescription("Baidu banner");
	}

	public static void setAppSid(Context context, String sid) {
	}

	public static void setAppSec(Context context, String sec) {
	}

	/** Keeps the listener; the banner reports ready at once (onAdReady). */
	public void setListener(AdViewListener listener) {
		this.listener = listener;
		if (listener != null && !destroyed) {
			listener.onAdReady(this);
		}
	}

	/** Takes the banner away: it leaves its parent and reports nothing more. */
	public void destroy() {
		destroyed = true;
		final View banner = this;
		Runnable remove = new Runnable() {
			@Override
			public void run() {
				if (banner.getParent() instanceof ViewGroup) {
					((ViewGroup) banner.getParent()).removeView(banner);
				}
			}
		};
		if (getContext() instanceof Activity) {
			((Activity) getContext()).runOnUiThread(remove);
		} else {
			remove.run();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null && !destroyed) {
			listener.onAdShow(new JSONObject());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = (int) (BANNER_WIDTH_DP * density) + getPaddingLeft() + getPaddingRight();
		int height = (int) (BANNER_HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	// ---- for tests ----

	/** Whether destroy() was called. */
	public boolean isDestroyed() {
		return destroyed;
	}
}
