// Stand-in for the Google Mobile Ads SDK's AdView: a View of its ad size that loads with no
// ad server. loadAd answers its listener a little later on the main thread: loaded, or failed
// when the ad unit can't be served. A loaded ad shows as a plain grey block, and a click on it
// opens it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private static final int AD_COLOR = 0xFF808080;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (loaded)
					adListener.onAdOpened();
			}
		});
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A missing id or size fails the load here; the SDK throws IllegalStateException
				// instead.
				loaded = AdRequest.canServe(adUnitId) && adSize != null;
				if (loaded)
					setBackgroundColor(AD_COLOR);
				AdRequest.answer(adListener, loaded);
			}
		}, AdRequest.ANSWER_MILLIS);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adSize == null) {
			setMeasuredDimension(0, 0);
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.widthDp < 0 ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(adSize.widthDp * density);
		setMeasuredDimension(width, Math.round(adSize.heightDp * density));
	}
}
