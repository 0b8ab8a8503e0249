// Stand-in for the AdMob SDK, which can't be had here: no ad network, so an ad is blank.
package com.google.android.gms.ads;

import android.content.Context;

/** A load reports "loaded" to the listener set before it; a show only counts in shows. */
public class InterstitialAd {
    public static int shows;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Never calls onAdClosed, which AdMob calls once the shown ad is dismissed.
     */
    public void show() {
        shows++;
    }
}
