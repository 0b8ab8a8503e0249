// Stand-in for the Facebook Audience Network SDK, which can't be had here: no ad network, so an ad is blank.
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing here; the SDK registers the hash to serve test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
