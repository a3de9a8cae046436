/*
 * Plain stand-in for the Batch SDK's Offer (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.batch.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What an unlock gives: its reference, the features it unlocks and the resources it gives. */
public class Offer {
	private final String reference;
	private final List<Feature> features;
	private final List<Resource> resources;

	public Offer(String reference, List<Feature> features, List<Resource> resources) {
		this.reference = reference;
		this.features = features == null ? Collections.<Feature>emptyList()
				: Collections.unmodifiableList(new ArrayList<Feature>(features));
		this.resources = resources == null ? Collections.<Resource>emptyList()
				: Collections.unmodifiableList(new ArrayList<Resource>(resources));
	}

	public String getOfferReference() {
		return reference;
	}

	public List<Feature> getFeatures() {
		return features;
	}

	public List<Resource> getResources() {
		return resources;
	}
}
