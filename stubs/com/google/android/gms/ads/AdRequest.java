// Stand-in for the Google Mobile Ads SDK's AdRequest. There is no ad server: AdView and
// InterstitialAd answer a request themselves, a little later on the main thread.
package com.google.android.gms.ads;

public class AdRequest {
	private static final int ERROR_CODE_INVALID_REQUEST = 1;
	/** As long as a request to the network takes, before the listener hears of it. */
	static final long ANSWER_MILLIS = 500;

	private AdRequest() {
	}

	/** Whether an ad unit can be served: one without an id can't. */
	static boolean canServe(String adUnitId) {
		return adUnitId != null && !adUnitId.isEmpty();
	}

	/** Tells the listener how a request ended: loaded, or failed as an invalid request. */
	static void answer(AdListener listener, boolean loaded) {
		if (loaded)
			listener.onAdLoaded();
		else
			listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
	}

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			// Ignores the id; the SDK marks it a test device.
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
