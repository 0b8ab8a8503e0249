/*
 * Robolectric tests of the app's ad rules. They pick Facebook, StartApp, Appodeal or the
 * adsController by mode (khafayaStatus false is called sos mode here), by click limit and by which
 * ads loaded. The content host starts once per class, and before each test the app must have read
 * the host's ads config. The stub SDKs count shows in static fields, so each test compares against
 * counts read at its own start.
 */
package com.velterio.attickgyzde;

import static com.velterio.attickgyzde.Screens.waitFor;
import static com.velterio.attickgyzde.Screens.whileServing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.velterio.attickgyzde.Activities.DetailActivity;
import com.velterio.attickgyzde.Utils.AdsClass;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AdsClass ads;

    @BeforeClass
    public static void startHost() throws Exception {
        Screens.host();
    }

    /** The app read the host's ads config at start: sos mode, Facebook's banner and interstitial loaded. */
    @Before
    public void readAdsConfig() throws Exception {
        ads = Screens.appWithAdsConfig();
    }

    @After
    public void unloadAppodeal() {
        // Appodeal.loaded is static, so without this reset a test that loads it would leave
        // Appodeal loaded for the tests after it.
        Appodeal.loaded = false;
    }

    @Test
    public void configBuildsTheFacebookBannerAndInterstitial() {
        assertFalse(ads.isKhafayaStatus());
        assertEquals("admob-app-1", ads.getAppId());
        RelativeLayout layout = new RelativeLayout(ads);
        ads.showFbBanner(layout);
        assertTrue(layout.getChildAt(0) instanceof AdView);
        // shows is static and keeps counting across tests, so the check is against the count read
        // just before.
        int interstitials = InterstitialAd.shows;
        ads.showFbInterstitial();
        assertEquals(interstitials + 1, InterstitialAd.shows);
    }

    @Test
    public void theAppPassesItsOwnPackageCheck() {
        // Has no assertion: it fails only if checkPName throws for the package the app runs as.
        ads.checkPName();
    }

    @Test
    public void configMissingAKeyBuildsNoFacebookAds() throws Exception {
        // Both flags are cleared first so the asserts at the end show the new config did not set
        // them again.
        ads.isFacebookBannerLoaded = false;
        ads.isFacebookInterstitialLoaded = false;
        // whileServing swaps the host's root for one holding only this jsonAds.json and restores
        // it afterwards.
        whileServing("jsonAds.json", "{\"ads_unites\": {\"khfayaMethod\": true, \"appIdAdmob\": \"a\","
                + " \"bannerFacebook1\": \"b1\", \"bannerFacebook2\": \"b2\"}}", () -> {
            ads.onCreate();
            // khfayaMethod is true in the served file, so khafaya status turning true shows the
            // app has parsed it before the flags are checked.
            waitFor(ads::isKhafayaStatus);
        });
        assertFalse(ads.isFacebookBannerLoaded);
        assertFalse(ads.isFacebookInterstitialLoaded);
    }

    @Test
    public void interstitialByModeClickLimitAndLoadedAds() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int facebook = InterstitialAd.shows;
        int startApp = StartAppAd.shows;

        // The counters move step by step: Facebook +1, then StartApp +1, then the controller's
        // count 1, then StartApp +2, then Facebook +2. Each step changes one condition.
        home.showInterstitialAds();
        assertEquals("sos mode, Facebook loaded", facebook + 1, InterstitialAd.shows);
        ads.isFacebookInterstitialLoaded = false;
        home.showInterstitialAds();
        assertEquals("sos mode, Facebook not loaded", startApp + 1, StartAppAd.shows);

        ads.khafayaStatus = true;
        home.showInterstitialAds();
        // In khafaya mode below the limit, the home screen leaves the interstitial to
        // adsController, which counts it.
        assertEquals("khafaya mode below the click limit", 1, ads.adsController.interstitialShows);
        ads.adsController.interstitialClickLimited = true;
        home.showInterstitialAds();
        // At the limit the choice goes back to whether Facebook's interstitial loaded: StartApp
        // when not, Facebook when loaded.
        assertEquals("khafaya mode at the limit, Facebook not loaded", startApp + 2, StartAppAd.shows);
        ads.isFacebookInterstitialLoaded = true;
        home.showInterstitialAds();
        assertEquals("khafaya mode at the limit, Facebook loaded", facebook + 2, InterstitialAd.shows);

        // The detail screen falls back to Appodeal, shown only when loaded.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent()).setup().get();
        ads.isFacebookInterstitialLoaded = false;
        int appodeal = Appodeal.shows;
        detail.showInterstitialAds();
        // Appodeal.loaded is still false, since it is reset after each test, so nothing shows.
        assertEquals(appodeal, Appodeal.shows);
        Appodeal.loaded = true;
        detail.showInterstitialAds();
        assertEquals(appodeal + 1, Appodeal.shows);
        // StartApp's count stays at +2 because the detail screen does not fall back to StartApp.
        assertEquals(startApp + 2, StartAppAd.shows);
    }

    @Test
    public void bannerByModeClickLimitAndLoadedAds() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RelativeLayout banner = home.findViewById(R.id.myBanner_id);

        banner.removeAllViews();
        home.showBannerAds();
        // The stub AdView is Facebook's banner, so the first child tells which ad filled the
        // layout.
        assertTrue("sos mode, Facebook loaded", banner.getChildAt(0) instanceof AdView);

        ads.khafayaStatus = true;
        banner.removeAllViews();
        home.showBannerAds();
        // Below the click limit in khafaya mode the controller fills the banner, so its first
        // child is not an AdView.
        assertFalse("khafaya mode below the click limit: the controller's", banner.getChildAt(0) instanceof AdView);

        ads.adsController.bannerClickLimited = true;
        ads.isFacebookBannerLoaded = false;
        banner.removeAllViews();
        Appodeal.loaded = true;
        home.showBannerAds();
        // Even with Appodeal loaded, the home screen adds no view at the limit when Facebook's
        // banner is not loaded.
        assertEquals("khafaya mode at the limit, Facebook not loaded: none here", 0, banner.getChildCount());

        // The detail screen shows Appodeal's banner when loaded.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent()).setup().get();
        int appodeal = Appodeal.shows;
        // Appodeal.loaded set above still holds, so the detail screen's Appodeal banner counts one
        // show.
        detail.showBannerAds();
        assertEquals(appodeal + 1, Appodeal.shows);
    }
}
