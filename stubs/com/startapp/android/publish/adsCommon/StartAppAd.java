// Stand-in for the StartApp SDK (not to be had here): an interstitial that shows nothing;
// showAd tells the listener adDisplayed, then adHidden, as if the user closed it at once.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
	public StartAppAd(Context context) {
	}

	public void showAd(AdDisplayListener listener) {
		Log.i("Ads", "StartAppAd.showAd: shown and hidden");
		listener.adDisplayed(this);
		listener.adHidden(this);
	}
}
