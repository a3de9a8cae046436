/*
 * Plain stand-in for the Batch SDK's Config (not the real SDK),
 * written for this project from the calls its code makes.
 */
package com.batch.android;

/** The app's Batch configuration: its API key. */
public class Config {
	private final String apiKey;

	public Config(String apiKey) {
		this.apiKey = apiKey;
	}

	String getApiKey() {
		return apiKey;
	}
}
