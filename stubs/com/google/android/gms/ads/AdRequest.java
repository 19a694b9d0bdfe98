/*
 * Stand-in for Google Mobile Ads (ad service, not available here): a request for an ad. Nothing is
 * fetched.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
