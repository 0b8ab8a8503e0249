// Stand-in for the AdMob invalid-click controller library, which can't be had here: it reads no
// server; its click limits are off unless a test sets them. A banner is a blank 50dp view put into
// the given layout; an interstitial show only counts in interstitialShows.
package me.naiimab.admobinvalidclick.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class AdsController {
    public boolean bannerClickLimited, interstitialClickLimited;
    public int interstitialShows;

    public boolean isBannerClickLimited() {
        return bannerClickLimited;
    }

    public boolean isInterstitialClickLimited() {
        return interstitialClickLimited;
    }

    public void showBanner(RelativeLayout layout) {
        View banner = new View(layout.getContext());
        layout.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * layout.getResources().getDisplayMetrics().density));
    }

    public void showInterstitial(Object listener, int count) {
        interstitialShows++;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setServerURL(String url) {
            return this;
        }

        public AdsController build() {
            return new AdsController();
        }
    }
}
