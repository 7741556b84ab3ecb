// Stand-in for the StartApp SDK (not to be had here): a plain, empty banner View.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class Banner extends View {
	public Banner(Context context) {
		super(context);
		Log.i("Ads", "StartApp Banner created");
	}
}
