// Stand-in for the Facebook Audience Network SDK, which can't be had here: no ad network, so an ad is blank.
package com.facebook.ads;

public class AdSize {
    /**
     * Only the 50 dp height exists here; the SDK also has BANNER_HEIGHT_90 and
     * RECTANGLE_HEIGHT_250.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /** In dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
