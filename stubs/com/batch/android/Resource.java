/*
 * Plain stand-in for the Batch SDK's Resource (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.batch.android;

/** A quantity of a resource an offer gives (e.g. 100 COINS). */
public class Resource {
	private final String reference;
	private final int quantity;

	public Resource(String reference, int quantity) {
		this.reference = reference;
		this.quantity = quantity;
	}

	public String getReference() {
		return reference;
	}

	public int getQuantity() {
		return quantity;
	}
}
