/*
 * Plain stand-in for the QQ (Tencent GDT) ad SDK's BannerView (not the real SDK), written for
 * this project from the calls its code makes. The banner is a placeholder of one solid colour; a
 * load brings an ad at once.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/** A banner the app adds to its layout; destroy() takes it away. */
public class BannerView extends View {
	static final int BANNER_COLOR = 0xFFF9A825;
	private static final int ERROR_DESTROYED = 600;

	private final ADSize size;
	private AbstractBannerADListener listener;
	private boolean destroyed = false;

	/**
	 * appId and posId are ignored here; the real SDK uses them to fetch this slot's ads from its
	 * network and answers the listener later.
	 */
	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
		this.size = size == null ? ADSize.BANNER : size;
		setBackgroundColor(BANNER_COLOR);
		setContentDescription("QQ banner");
	}

	/** Seconds between ad changes; there is one placeholder, so nothing changes. */
	public void setRefresh(int seconds) {
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	/** Brings an ad at once (onADReceiv); a destroyed banner answers onNoAD. */
	public void loadAD() {
		if (listener == null) {
			return;
		}
		if (destroyed) {
			listener.onNoAD(new AdError(ERROR_DESTROYED, "The banner was destroyed"));
		} else {
			listener.onADReceiv();
		}
	}

	/** Takes the banner away: it leaves its parent and loads no more ads. */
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

	// ---- for tests ----

	/** Whether destroy() was called. */
	public boolean isDestroyed() {
		return destroyed;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = (int) (size.getWidthDp() * density) + getPaddingLeft() + getPaddingRight();
		int height = (int) (size.getHeightDp() * density) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
