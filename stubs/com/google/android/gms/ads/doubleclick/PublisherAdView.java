// Stand-in for the Google Mobile Ads SDK (not to be had here): a plain, empty banner View that
// fetches nothing; loadAd marks it loaded at once and tells the listener. Each call is logged.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends View {
	private String adUnitId;
	private AdListener listener;

	public PublisherAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
		Log.i("Ads", "PublisherAdView.setAdUnitId(\"" + adUnitId + "\")");
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdSizes(AdSize... sizes) {
		Log.i("Ads", "PublisherAdView.setAdSizes(" + java.util.Arrays.toString(sizes) + ")");
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(PublisherAdRequest request) {
		Log.i("Ads", "PublisherAdView.loadAd: banner \"" + adUnitId + "\" loaded");
		if (listener != null) {
			listener.onAdLoaded();
		}
	}
}
