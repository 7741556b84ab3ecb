// Stand-in for the StartApp SDK (not to be had here): init only logs.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {
	private StartAppSDK() {
	}

	public static void init(Context context, String appId, boolean returnAds) {
		Log.i("Ads", "StartAppSDK.init(\"" + appId + "\", " + returnAds + ")");
	}
}
