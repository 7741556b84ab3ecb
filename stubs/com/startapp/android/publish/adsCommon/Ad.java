// Stand-in for the StartApp SDK (not to be had here): what the display listener is told about.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
