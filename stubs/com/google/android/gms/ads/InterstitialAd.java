// Stand-in for the Google Mobile Ads SDK's InterstitialAd, with no ad server: loadAd answers
// its listener a little later on the main thread, loaded or failed when the ad unit can't be
// served. show() of a loaded ad opens it and, as a player closing it, closes it a little later.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A null id fails the load here; the SDK throws IllegalStateException.
				loaded = AdRequest.canServe(adUnitId);
				AdRequest.answer(adListener, loaded);
			}
		}, AdRequest.ANSWER_MILLIS);
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		adListener.onAdOpened();
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				adListener.onAdClosed();
			}
		}, AdRequest.ANSWER_MILLIS);
	}
}
