// Stand-in for the Facebook Audience Network SDK, which can't be had here: no ad network, so an ad is blank.
package com.facebook.ads;

import android.content.Context;

/** A load reports "loaded" to the config's listener; a show only counts in shows. */
public class InterstitialAd implements Ad {
    public static int shows;
    private InterstitialLoadAdConfig config;
    private boolean loaded;

    /**
     * context and placementId are ignored; the SDK requests an ad for the placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        this.config = config;
        loadAd();
    }

    /**
     * Reuses the listener kept by loadAd(config), while the SDK's no-argument load needs no
     * earlier config.
     */
    public void loadAd() {
        loaded = true;
        // Reports loaded at once on the caller's thread and never calls onError; the SDK loads
        // over the network and reports later.
        config.listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        shows++;
    }

    public static class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
