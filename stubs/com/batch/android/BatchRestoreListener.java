/*
 * Plain stand-in for the Batch SDK's BatchRestoreListener (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.batch.android;

import java.util.List;

/** Told the answer of a restore: the features the user owns, or why it failed. */
public interface BatchRestoreListener {
	void onRestoreSucceed(List<Feature> features);

	void onRestoreFailed(FailReason reason);
}
