// Stand-in for the AdMob SDK, which can't be had here: no ad network, so an ad is blank.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
