// Stand-in for the Appodeal SDK, which can't be had here: nothing initializes it, so nothing is
// loaded unless a test sets loaded; a show only counts in shows.
package com.appodeal.ads;

import android.app.Activity;

public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 2;
    public static boolean loaded;
    public static int shows;

    public static boolean isLoaded(int adType) {
        // adType is ignored, so one flag answers for every type, unlike the SDK, which tracks each
        // ad type.
        return loaded;
    }

    public static void show(Activity activity, int adType) {
        shows++;
    }
}
