/*
 * Plain stand-in for the Baidu Mobads SDK's AdSize (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.baidu.mobads;

/** Kinds of ad slot. */
public enum AdSize {
	InterstitialForVideoBeforePlay
}
