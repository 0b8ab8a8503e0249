/*
 * Shows one item passed in by intent extras: a title for the action bar, a body text, and an image
 * URL loaded with Picasso. A loading dialog hides the content for JsonUrl.waitTime milliseconds.
 * Ad state comes from the application object cast to AdsClass. onCreate uses it to pick a banner,
 * and sharing a single item also picks an interstitial. The options menu can share the app, open
 * its store page or start a feedback email.
 */
package com.velterio.attickgyzde.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appodeal.ads.Appodeal;
import com.velterio.attickgyzde.R;
import com.velterio.attickgyzde.Utils.AdsClass;
import com.velterio.attickgyzde.Utils.JsonUrl;
import com.velterio.attickgyzde.Utils.LoadingDialog;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class DetailActivity extends AppCompatActivity {
    private RelativeLayout relativeLayoutHolder, myBanner;
    LoadingDialog loadingDialog;
    AdsClass adsClass;

    private int small = 14, normal = 20, large = 30, huge = 40;
    private TextView text;

    /**
     * These are filled from the intent in onCreate and read again later by shareSingleItem.
     */
    private String itemTitle, imageUrl, itemText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Starts the StartApp SDK with the key in the Startapp string resource, then turns off its
        // automatic interstitials so StartApp does not insert them on its own.
        StartAppSDK.init(this, getApplication().getResources().getString(R.string.Startapp), true);
        StartAppAd.disableAutoInterstitial();

        // The cast needs the application object to be an AdsClass, or it throws
        // ClassCastException. Both ad methods read adsClass, so they must run after this
        // assignment.
        adsClass=(AdsClass) getApplicationContext();
        loadingDialog=new LoadingDialog(DetailActivity.this);

        // get reference to the toolbar_detail lay-out in the xml
        Toolbar toolbar_detail = findViewById(R.id.toolbar_single_item);

        // by using this line the toolbar_detail will look like an action bar
        setSupportActionBar(toolbar_detail);

        relativeLayoutHolder=findViewById(R.id.relative_layout_id_detail);
        // The content starts hidden and is revealed by the delayed runnable below, at the same
        // moment the loading dialog closes.
        relativeLayoutHolder.setVisibility(View.INVISIBLE);

        myBanner=findViewById(R.id.myBanner_id_detail_activity);

        loadingDialog.startLoadingDialog();
        // Bound to the main looper, so the runnable may touch views. It fires after
        // JsonUrl.waitTime milliseconds, with no link to whether the image below has finished
        // loading.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismissDialog();
                relativeLayoutHolder.setVisibility(View.VISIBLE);
            }
        },JsonUrl.waitTime);
        //get data from all Activities through intent
        Intent intent = getIntent();
        itemTitle = intent.getStringExtra("title");
        itemText = intent.getStringExtra("text");

        // everything that you want to do with your action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(itemTitle);
        }

        text = findViewById(R.id.text_view_detail);
        text.setText(itemText);




        imageUrl = intent.getStringExtra("imageUrl");

        ImageView imageView = findViewById(R.id.image_detail_activity);

        // fit() waits for the ImageView's measured size and scales the download to it.
        // centerInside() keeps the whole image visible at its aspect ratio.
        Picasso.get().load(imageUrl).fit().centerInside().into(imageView);

        toolbar_detail.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow starts StartGuide with a plain intent rather than calling finish().
        toolbar_detail.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailActivity.this, StartGuide.class);
                startActivity(intent);
            }
        });
        // Runs last, after myBanner has been looked up, because the Facebook and adsController
        // banner paths draw into that layout.
        showBannerAds();
    }
    /**
     * Picks one interstitial source per call. In the khafaya mode, a click limit with
     * isFacebookInterstitialLoaded set shows that ad, and a click limit without it falls back to
     * Appodeal if one is loaded. With no click limit it hands over to
     * adsController.showInterstitial(null, 1). In the other mode, the Facebook flag is checked
     * first, then Appodeal. If neither is ready, only a log line is written.
     */
    public void showInterstitialAds(){
        //here I tried to handle 2 modes ,khafaya and sos .khafaya means: admob,facebook and appodeal ads another mode is sos:that means only facebook ads with appodeal
        if (adsClass.isKhafayaStatus()){
            if (adsClass.adsController.isInterstitialClickLimited() && adsClass.isFacebookInterstitialLoaded){
                adsClass.showFbInterstitial();
                Log.d("jenos","khafaya mode: InterstitialAds of facebook is showing ");
            }else if (adsClass.adsController.isInterstitialClickLimited() && !adsClass.isFacebookInterstitialLoaded ){
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                    Appodeal.show(this,Appodeal.INTERSTITIAL);
                    Log.d("jenos","khafaya mode: InterstitialAds of appodeal is showing ");
                }
                else {
                    Log.d("jenos","khafaya mode: there's no InterstitialAds of admob,facebook or appodeal to show ");
                }
            }else {
                adsClass.adsController.showInterstitial(null, 1);
                Log.d("jenos","khafaya mode: InterstitialAds of admob is showing ");
            }
        }else {
            if (adsClass.isFacebookInterstitialLoaded){
                adsClass.showFbInterstitial();
                Log.d("jenos","sos mode: InterstitialAds of facebook is showing ");
            }else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                Appodeal.show(this,Appodeal.INTERSTITIAL);
                Log.d("jenos","sos mode: InterstitialAds of appodeal is showing ");
            }
            else {
                Log.d("jenos","sos mode: there's no InterstitialAds of Facebook or appodeal ");
            }
        }
    }
    /**
     * Same selection order as showInterstitialAds, but driven by isBannerClickLimited() and
     * isFacebookBannerLoaded. The Facebook and adsController paths draw into myBanner, and the
     * Appodeal path calls Appodeal.show(this, 8).
     */
    public void showBannerAds(){
        if (adsClass.isKhafayaStatus()){
            if (adsClass.adsController.isBannerClickLimited() && adsClass.isFacebookBannerLoaded){
                adsClass.showFbBanner(myBanner);
                Log.d("jenos","khafaya mode: Banner ads of facebook is showing ");
            }else if (adsClass.adsController.isBannerClickLimited() && !adsClass.isFacebookBannerLoaded){
                if (Appodeal.isLoaded(Appodeal.BANNER)){
                    Appodeal.show(this,8);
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
                Appodeal.show(this,8);
                Log.d("jenos","sos mode: Banner Ads of appodeal is showing ");
            }
            else {
                Log.d("jenos","sos mode: there's no Banner Ads of Facebook or appodeal ");
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail_activity_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every listed id and every unlisted one leads to return true, so each selection is
        // reported as handled.
        switch (item.getItemId()) {
            case R.id.share_single_item:
                shareSingleItem();
                // An interstitial is requested only for this menu item, right after the share
                // chooser is launched.
                showInterstitialAds();
                break;
            case R.id.share_app_details_options:
                shareApp();
                break;
            case R.id.rate_app_details_options:
                rateApp();
                break;
            case R.id.action_feedback:
                feedBack();
                break;

        }
        return true;
    }

    /**
     * provides users to share own app with his friends
     */
    private void shareApp() {


            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
        // The subject repeats the share_message text. The body ends with a store link built from
        // getPackageName(), so it follows the installed package id.
        String shareBody = getString(R.string.app_name) + "\n\n" + getString(R.string.share_message) + "\n" +
                "https://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.share_message));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "share app"));
        }

    /**
     * Redirect user to this app's Play Store page for rating and comment
     */
    private void rateApp() {
        // The page id comes from getPackageName(), and ACTION_VIEW lets any app that handles the
        // URL open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
        startActivity(intent);
    }

    /**
     * This message will reach to developer email address
     */
    private  void  feedBack(){
        // The address comes from the email_feedback resource and goes into EXTRA_EMAIL as a
        // one-element array, the form that extra expects.
        String email = getString(R.string.email_feedback);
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
     * provides users to share ay single item with his friends
     */
    private void shareSingleItem() {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareSubject = "Check out " + getString(R.string.app_name);
        String body = itemText + "\n\n" + "note:if you need more information about this app ,please download this app";

        String shareBody = itemTitle + ":" + "\n\n" + body + "\n\n" + "app:" + getString(R.string.app_name) + "\n" +
                " https://play.google.com/store/apps/details?id=" + getPackageName();

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "share app"));

    }

}
