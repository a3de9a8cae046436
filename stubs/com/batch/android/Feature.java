/*
 * Plain stand-in for the Batch SDK's Feature (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.batch.android;

/** A feature an offer unlocks (e.g. REMOVEADS), with its value. */
public class Feature {
	private final String reference;
	private final String value;

	public Feature(String reference, String value) {
		this.reference = reference;
		this.value = value;
	}

	public String getReference() {
		return reference;
	}

	public String getValue() {
		return value;
	}
}
