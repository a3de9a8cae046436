/*
 * Plain stand-in for the QQ (Tencent GDT) ad SDK's ADSize (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.qq.e.ads.banner;

/** Banner sizes, with the placeholder's size in dp. */
public enum ADSize {
	BANNER(320, 50);

	private final int widthDp;
	private final int heightDp;

	ADSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	int getWidthDp() {
		return widthDp;
	}

	int getHeightDp() {
		return heightDp;
	}
}
