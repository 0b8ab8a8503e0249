/*
 * Home screen with three buttons: one opens StartGuide and then requests an interstitial, and the
 * others share the app or open its store page. The options menu sends feedback by email, opens
 * AboutActivity or opens the developer's store listing. Ad state comes from the application object
 * cast to AdsClass. onCreate starts the StartApp and Mobile Ads SDKs, wires the buttons, then
 * requests a banner in myBanner.
 */
package com.velterio.attickgyzde;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.MobileAds;
import com.velterio.attickgyzde.Activities.AboutActivity;
import com.velterio.attickgyzde.Activities.StartGuide;
import com.velterio.attickgyzde.Utils.AdsClass;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MainActivity extends AppCompatActivity {
    private Button startButton, shareButton, rateButton;
    AdsClass adsClass;
    private RelativeLayout myBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Automatic StartApp interstitials are turned off, so StartApp ads here come from the
        // explicit showAd calls in showInterstitialAds.
        StartAppSDK.init(this, getApplication().getResources().getString(R.string.Startapp), true);
        StartAppAd.disableAutoInterstitial();

        // The cast needs the application object to be an AdsClass, or it throws
        // ClassCastException. adsClass must be set before showBannerAds runs or the start button
        // is clicked.
        adsClass=(AdsClass) getApplicationContext();
        myBanner=findViewById(R.id.myBanner_id);
        // Starts the Mobile Ads SDK with the id from adsClass.getAppId() before the banner request
        // below.
        MobileAds.initialize(MainActivity.this, adsClass.getAppId());
        handleButtonClicks();
        showBannerAds();
    }
    /**
     * In the khafaya mode, a click limit with isFacebookInterstitialLoaded set shows that ad, and
     * a click limit without it calls StartAppAd.showAd. With no click limit it hands over to
     * adsController.showInterstitial(null, 1). In the other mode, the Facebook flag is checked
     * first and StartApp is used otherwise.
     */
    public void showInterstitialAds(){
        //here I tried to handle 2 modes ,khafaya and sos .khafaya means: admob,facebook and startapp ads another mode is sos:that means only facebook ads with startapp
        if (adsClass.isKhafayaStatus()){
            if (adsClass.adsController.isInterstitialClickLimited() && adsClass.isFacebookInterstitialLoaded){
                adsClass.showFbInterstitial();
                Log.d("jenos","khafaya mode: InterstitialAds of facebook is showing ");
            }else if (adsClass.adsController.isInterstitialClickLimited() && !adsClass.isFacebookInterstitialLoaded ){
                StartAppAd.showAd(this);
            }else {
                adsClass.adsController.showInterstitial(null, 1);
                Log.d("jenos","khafaya mode: InterstitialAds of admob is showing ");
            }
        }else {
            if (adsClass.isFacebookInterstitialLoaded){
                adsClass.showFbInterstitial();
                Log.d("jenos","sos mode: InterstitialAds of facebook is showing ");
            }else {
                StartAppAd.showAd(this);
            }
        }
    }
    /**
     * Uses the same isBannerClickLimited() and isFacebookBannerLoaded checks as the interstitial
     * logic. The Facebook and adsController paths draw into myBanner, and the Appodeal checks lead
     * to log lines.
     */
    public void showBannerAds(){
        if (adsClass.isKhafayaStatus()){
            if (adsClass.adsController.isBannerClickLimited() && adsClass.isFacebookBannerLoaded){
                adsClass.showFbBanner(myBanner);
                Log.d("jenos","khafaya mode: Banner ads of facebook is showing ");
            }else if (adsClass.adsController.isBannerClickLimited() && !adsClass.isFacebookBannerLoaded){
                if (Appodeal.isLoaded(Appodeal.BANNER)){
                    Log.d("jenos","khafaya mode: banner ads of appodeal is showing ");
                }
                else {
                    Log.d("jenos","khafaya mode: there's no banner ads of admob,facebook or appodeal to show ");
                }
            }else {
                adsClass.adsController.showBanner(myBanner);
                Log.d("jenos","khafaya mode: Banner ads of admob is showing ");
            }
        }else {
            if (adsClass.isFacebookBannerLoaded){
                adsClass.showFbBanner(myBanner);
                Log.d("jenos","sos mode: Banner ads of facebook is showing ");
            }else if (Appodeal.isLoaded(Appodeal.BANNER)){
                Log.d("jenos","sos mode: Banner Ads of appodeal is showing ");
            }
            else {
                Log.d("jenos","sos mode: there's no Banner Ads of Facebook or appodeal ");
            }
        }
    }
    public void setupAppodeal(){
    }
    /**
     * Must run after setContentView so the three button ids resolve.
     */
    private void handleButtonClicks() {
         startButton=findViewById(R.id.button_start);
         shareButton=findViewById(R.id.button_Share);
         rateButton=findViewById(R.id.button_rate);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,StartGuide.class);
                startActivity(intent);
                // The interstitial is requested on the same click, after startActivity for
                // StartGuide.
                showInterstitialAds();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_start_guide, menu);
        // Returning true makes the menu from menu_start_guide show.
        return true;
    }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Listed and unlisted ids both end in return true, so every selection counts as
            // handled here.
            int id = item.getItemId();
            switch (id) {
                case R.id.action_feedback:
                    feedBack();
                    break;

                case R.id.about_app_options:
                    startActivity(new Intent(MainActivity.this, AboutActivity.class));
                    break;
                case R.id.more_app_options:
                    moreApp();
                    break;
            }



            return true;
        }

        /**
         * This message will reach to developer email address
         */
        private  void  feedBack(){
            String email = "email for feedback";
            String subject = getString(R.string.app_name);
            String message = "FeedBack:";

            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
            send.putExtra(Intent.EXTRA_TEXT, message);
            send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The message/rfc822 type makes the chooser offer apps that handle email messages.
            send.setType("message/rfc822");

            startActivity(Intent.createChooser(send, "Choose an email client"));

        }
        /**
         * redirect user to google play to find other app of developer
         */
        public void moreApp(){
            // The developer page URL is built from the developer_store_name string resource and
            // opened with ACTION_VIEW.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" +
                    getString(R.string.developer_store_name)));
            startActivity(intent);
        }
        /**
         * provides users to share own app with his friends
         */
        private void shareApp() {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // Layout: app name, blank line, share message, newline, then this package's store
            // link, e.g. ".../details?id=com.velterio.attickgyzde".
            String shareBody = getString(R.string.app_name) + "\n\n" + getString(R.string.share_message) + "\n" +
                    "https://play.google.com/store/apps/details?id=" + getPackageName();
            // The subject repeats the share_message text that also sits in the body.
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.share_message));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "share app"));}
        /**
         * Redirect user to this app's Play Store page for rating and comment
         */
        private void rateApp() {
            // Built from getPackageName(), so the page matches the installed package id.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
            startActivity(intent);
        }
    }
