// Stand-in for the StartApp SDK, which can't be had here: no ad network, so no ad shows.
package com.startapp.sdk.adsbase;

import android.content.Context;

/** A show only counts in shows. */
public class StartAppAd {
    public static int shows;

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public static void showAd(Context context) {
        shows++;
    }
}
