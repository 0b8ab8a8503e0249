// Stand-in for the Facebook Audience Network SDK, which can't be had here: no ad network, so an ad is blank.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the SDK starts its initialization for the app's context.
     */
    public static void initialize(Context context) {
    }
}
