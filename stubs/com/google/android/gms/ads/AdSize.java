// Stand-in for the Google Mobile Ads SDK (not to be had here): the banner size.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}

	@Override
	public String toString() {
		return "BANNER";
	}
}
