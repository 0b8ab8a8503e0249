// Stand-in for the Facebook Audience Network SDK, which can't be had here: no ad network, so an ad is blank.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A blank banner view of the size's height; a load reports "loaded" to the config's listener. */
public class AdView extends View implements Ad {
    /**
     * placementId is ignored; the SDK requests an ad for it, while here the view only sizes
     * itself, so 50 dp at density 2 gives 100 px.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        // Calls onAdLoaded at once on the caller's thread and never onError, while the SDK loads
        // over the network and reports later.
        config.listener.onAdLoaded(this);
    }

    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
