// Stand-in for the AdMob SDK, which can't be had here: no ad network, so an ad is blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A blank view; a load reports "loaded" to the listener set before it. */
public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded at once, unlike AdMob, which reports after a network load.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
