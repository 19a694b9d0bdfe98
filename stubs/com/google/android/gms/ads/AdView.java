/*
 * Stand-in for Google Mobile Ads (ad service, not available here): a plain grey view of the
 * banner's size where the ad would show. No network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private AdSize adSize = AdSize.BANNER;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
	}

	public void loadAd(AdRequest request) {
		Log.d("AdView", "banner " + adUnitId + " loaded");
	}

	public void pause() {
	}

	public void resume() {
	}

	/** A destroyed ad shows nothing more. */
	public void destroy() {
		setVisibility(GONE);
	}
}
