// Stand-in for the StartApp SDK, which can't be had here: no ad network, so no ad shows.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
