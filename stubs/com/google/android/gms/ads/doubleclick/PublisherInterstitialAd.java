// Stand-in for the Google Mobile Ads SDK (not to be had here): an interstitial that shows nothing.
// loadAd marks it loaded at once; show() unloads it and tells onAdOpened, then onAdClosed, as if
// the user closed it at once. Each call is logged.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
		Log.i("Ads", "PublisherInterstitialAd.setAdUnitId(\"" + adUnitId + "\")");
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(PublisherAdRequest request) {
		loaded = true;
		Log.i("Ads", "PublisherInterstitialAd.loadAd: \"" + adUnitId + "\" loaded");
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		Log.i("Ads", "PublisherInterstitialAd.show: \"" + adUnitId + "\" shown and closed");
		if (listener != null) {
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
