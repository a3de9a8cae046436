/*
 * Plain stand-in for the QQ (Tencent GDT) ad SDK's AbstractBannerADListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

/** Told whether a banner load brought an ad. */
public abstract class AbstractBannerADListener {
	public abstract void onNoAD(AdError error);

	public abstract void onADReceiv();
}
