/*
 * Application subclass that starts Facebook Audience Network at process start, then fetches two
 * remote JSON configurations. One URL is handed to an AdsController builder. The other response
 * supplies ad unit ids. From that response, one of three Facebook banner ids and one of three
 * interstitial ids are picked at random, and both ads are created and loaded. Load callbacks
 * record success in public flags, and screens call showFbBanner or showFbInterstitial, or the
 * AdMob counterparts, on this shared instance.
 */
package com.velterio.attickgyzde.Utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.naiimab.admobinvalidclick.library.AdsController;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsClass extends Application {
    public AdsController adsController;
    public static String openAppAds = "";
    AdView adView;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Written only by the AdMob listeners set up in buildMyAds; both stay false until one of those
     * callbacks runs.
     */
    public boolean isAdmobBannerOn,isAdmobInterstitialOn;
    /**
     * Holds the "khfayaMethod" value from the controller JSON; it stays false until that response
     * has been parsed.
     */
    public boolean khafayaStatus;

    private com.facebook.ads.AdView adViewFb;
    private InterstitialAd interstitialAdFB;
    public String nativeFbValue;
    String nativeAdmobValue;
    RelativeLayout relativeLayout, relativeLayoutFb;
    /**
     * Set true by a successful load callback and false by an error; both are false before any
     * callback arrives.
     */
    public boolean isFacebookBannerLoaded, isFacebookInterstitialLoaded;
    /**
     * Both lists are rebuilt on each parsed response and then hold exactly three ids in JSON
     * order.
     */
    List<String> listBannerFacebookUnits;
    List<String> listIntersFacebookUnits;
    /**
     * Null until the controller response has been parsed.
     */
    String appId;


    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK is initialized before buildAdsRequest, so it is already set up when the response
        // callback creates Facebook ad objects.
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("7e874221-eb93-42eb-b187-d6d06630fbf6");
        buildAdsRequest();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files are available before onCreate
        // runs.
        MultiDex.install(this);
    }

    private void buildAdsRequest() {
        // Both requests start here and do not wait for each other, so their completion order is
        // not fixed.
        getKhafayaAdsFromServer(JsonUrl.urlJsonKhafaya);
        getMyAdsFromServer(JsonUrl.urlControllerAds);

    }

    // Deliberately crashes when the package name does not match the expected one
    public void checkPName() {
        if (!getPackageName().equals(JsonUrl.holderPackageName)) {
            ((String) null).getBytes();
        }

    }

    public void getKhafayaAdsFromServer(String jsonUrl) {
        adsController = new AdsController.Builder(this)
                .setServerURL(jsonUrl)
                .build();
    }


    private void getMyAdsFromServer(String url) {
        // A new Volley queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Any missing key or wrong type throws JSONException and no ads are
                            // built. Fields assigned before the throw keep their new values. For
                            // example, a missing "bannerFacebook2" leaves khafayaStatus and appId
                            // updated but the lists unchanged.
                            JSONObject jsonBan_Inter = response.getJSONObject("ads_unites");
                            khafayaStatus = jsonBan_Inter.getBoolean("khfayaMethod");

                            appId = jsonBan_Inter.getString("appIdAdmob");

                            String bannerFb1 = jsonBan_Inter.getString("bannerFacebook1");
                            String bannerFb2 = jsonBan_Inter.getString("bannerFacebook2");
                            String bannerFb3 = jsonBan_Inter.getString("bannerFacebook3");
                            String interFb1 = jsonBan_Inter.getString("interstitialFacebook1");
                            String interFb2 = jsonBan_Inter.getString("interstitialFacebook2");
                            String interFb3 = jsonBan_Inter.getString("interstitialFacebook3");

                            listBannerFacebookUnits = new ArrayList<>();
                            listIntersFacebookUnits = new ArrayList<>();

                            listBannerFacebookUnits.add(bannerFb1);
                            listBannerFacebookUnits.add(bannerFb2);
                            listBannerFacebookUnits.add(bannerFb3);
                            listIntersFacebookUnits.add(interFb1);
                            listIntersFacebookUnits.add(interFb2);
                            listIntersFacebookUnits.add(interFb3);


                            // The two random picks are independent, so the banner and interstitial
                            // share a position only by chance.
                            buildFbMyAds(getRandomAdUnitsGenerator(listBannerFacebookUnits), getRandomAdUnitsGenerator(listIntersFacebookUnits));


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // A network or HTTP failure builds no ads and leaves every flag at its default.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        // The request runs asynchronously, and Volley delivers onResponse on the main thread.
        requestQueue.add(objectRequest);
    }

    /**
     * nextInt(size) returns an index from 0 to size-1, so with three ids each one is chosen with
     * probability 1/3. An empty list makes nextInt(0) throw IllegalArgumentException.
     */
    public String getRandomAdUnitsGenerator(List<String> units) {

        Random rand = new Random();
        return units.get(rand.nextInt(units.size()));

    }

    private void buildMyAds(String banner, String inter) {


        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(inter);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("adsClass", "interstitial is loaded!");
                isAdmobInterstitialOn = false ;

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isAdmobInterstitialOn = true ;

            }

            @Override
            public void onAdClosed() {
                // A new ad is requested after each close so a later showInterstitial has one
                // ready.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isAdmobBannerOn = true ;
                // When a container is already stored in relativeLayout, the banner is attached as
                // soon as it loads.
                if (relativeLayout != null) {
                    showBanner(relativeLayout);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isAdmobBannerOn = false ;
            }
        });
    }

    /**
     * If no ad is loaded the call does nothing; it is neither queued nor retried.
     */
    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public String getAppId() {
        return appId;
    }

    public void showBanner(RelativeLayout relativeLayout) {
        if (adView == null){
            return;
        }
        // A View can have only one parent, and addView throws IllegalStateException otherwise.
        // Detaching first lets the same banner move from one screen's layout to another.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        relativeLayout.addView(adView);
    }


    /**
     * Creates a 50dp-high Facebook banner and an interstitial for the given placement ids and
     * starts loading both.
     */
    private void buildFbMyAds(String bannerFb, String intersFb) {

        // facebook part
        adViewFb = new com.facebook.ads.AdView(this, bannerFb, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adViewFb.buildLoadAdConfig()
                .withAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        isFacebookBannerLoaded = false;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The banner is attached before the flag is set, and only if
                        // relativeLayoutFb is non-null at load time.
                        if (relativeLayoutFb != null) {
                            showFbBanner(relativeLayoutFb);
                        }

                        isFacebookBannerLoaded = true;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                })
                .build();
        adViewFb.loadAd(loadAdConfig);


        // fb Interstitial
        interstitialAdFB = new InterstitialAd(this, intersFb);
        interstitialAdFB.loadAd(
                interstitialAdFB.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                isFacebookInterstitialLoaded = false;


                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                isFacebookInterstitialLoaded = true;

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Reloads after dismissal so another interstitial can be shown
                                // later.
                                interstitialAdFB.loadAd();
                            }
                        })
                        .build());
        interstitialAdFB.loadAd();

    }

    public void showFbBanner(RelativeLayout relativeLayout) {
        if (adViewFb == null){
            return;
        }
        // Same detach-then-add step as showBanner, needed for the same single-parent rule.
        if (adViewFb.getParent() != null) {
            ((ViewGroup) adViewFb.getParent()).removeView(adViewFb);
        }
        relativeLayout.addView(adViewFb);
    }

    public void showFbInterstitial() {
        // An interstitial that is not loaded yet is silently skipped.
        if (interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    public String getNativeFbValue() {
        return nativeFbValue;
    }

    /**
     * Reflects the last parsed "khfayaMethod" value, false before the response arrives.
     */
    public boolean isKhafayaStatus() {
        return khafayaStatus;
    }
}
