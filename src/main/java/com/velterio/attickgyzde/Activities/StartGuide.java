/*
 * Shows a list of guide entries fetched as JSON, opens a detail screen for a tapped entry, and
 * places banner and interstitial ads. onCreate wires the toolbar, views and list, then
 * checkConnection either starts ParseJson or shows a Retry button. ParseJson's callback builds the
 * Adapter over mDataList and registers this activity as its click listener. The content holder
 * stays hidden behind a loading dialog until the fixed delay JsonUrl.waitTime passes, whether or
 * not the request has finished. Ad choices depend on flags and counters held by the application
 * object, which onCreate reads as AdsClass.
 */
package com.velterio.attickgyzde.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.appodeal.ads.Appodeal;
import com.velterio.attickgyzde.Adapter.Adapter;
import com.velterio.attickgyzde.Data.Data;
import com.velterio.attickgyzde.MainActivity;
import com.velterio.attickgyzde.R;
import com.velterio.attickgyzde.Utils.AdsClass;
import com.velterio.attickgyzde.Utils.JsonUrl;
import com.velterio.attickgyzde.Utils.LoadingDialog;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartGuide extends AppCompatActivity implements Adapter.OnItemClickListener {
    /**
     * Keys for the extras that onItemClick puts on the DetailActivity intent; a screen reading
     * them must use the same names.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_IMAGE_URL = "imageUrl";
    public static final String EXTRA_TEXT = "text";

    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    private ArrayList<Data> mDataList;
    private RequestQueue mRequestQueue;

    // widgets
    private TextView mEmptyStateTextView;
    View loadingIndicator;
    private Button retryButton;
    private Toolbar toolbar;
    private RelativeLayout myBanner;
    private RelativeLayout relativeLayoutHolder;
    LoadingDialog loadingDialog;


    AdsClass adsClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_guide);
        // With auto interstitials disabled, the StartApp interstitials here come from the explicit
        // StartAppAd.showAd calls in showInterstitialAds.
        StartAppSDK.init(this, getApplication().getResources().getString(R.string.Startapp), true);
        StartAppAd.disableAutoInterstitial();
        // The cast needs the application class to be AdsClass; any other application type makes
        // this throw ClassCastException.
        adsClass = (AdsClass) getApplicationContext();

        // These must run before checkConnection, which uses loadingIndicator, retryButton and
        // mEmptyStateTextView found by initView.
        setupToolbar();
        initView();
        setupRecycleView();

        loadingDialog = new LoadingDialog(this);
        // request queue of Volley
        mRequestQueue = Volley.newRequestQueue(this);
        // Must exist before checkConnection, whose offline branch clears this list and whose
        // request callback appends to it.
        mDataList = new ArrayList<>();

        // Found before showBannerAds at the end of onCreate, which passes it as the banner
        // container.
        myBanner = findViewById(R.id.myBanner_id_start_guide);
        checkConnection();

        loadingDialog.startLoadingDialog();

        // postDelayed takes milliseconds; when the delay ends, the dialog closes and the holder
        // hidden in initView is shown, independent of the request's outcome.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismissDialog();
                relativeLayoutHolder.setVisibility(View.VISIBLE);
            }
        }, JsonUrl.waitTime);


        showBannerAds();
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_start_guide);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is only enabled when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The arrow starts MainActivity as a new launch and does not call finish, so this activity
        // is not closed here.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartGuide.this, MainActivity.class);
                startActivity(intent);
            }

        });
    }

    private void initView() {
        relativeLayoutHolder = findViewById(R.id.relative_layout_id);
        // INVISIBLE rather than GONE keeps the holder's layout space while it is hidden.
        relativeLayoutHolder.setVisibility(View.INVISIBLE);
        // initialize widgets
        loadingIndicator = findViewById(R.id.loading_indicator);
        mEmptyStateTextView = findViewById(R.id.empty_view);
        retryButton = findViewById(R.id.button_retry);
    }

    private void setupRecycleView() {
        mRecyclerView = findViewById(R.id.recycle_view_id);
        // Tells RecyclerView that item changes never resize the list view itself, which saves a
        // layout pass on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Shows the spinner, then queues the request only when an active network reports connected;
     * otherwise it shows Retry and a no-connection message. Both Retry listeners call this method
     * again, so it is also the retry path.
     */
    private void checkConnection() {
        loadingIndicator.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);

        // check network connection
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays null when the service is unavailable or there is no active network, and both cases
        // take the offline branch.
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            ParseJson();
            // Cleared right after queuing; the request runs asynchronously, so a failure message
            // set later by the error listener overwrites this.
            mEmptyStateTextView.setText(null);
        } else {
            loadingIndicator.setVisibility(View.GONE);
            // Clearing the list leaves no stale entries behind when an offline check follows an
            // earlier load.
            mDataList.clear();
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkConnection();
                    // Only this offline Retry also calls the application object's onCreate; the
                    // error listener's Retry does not.
                    adsClass.onCreate();
                }
            });
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
    }

    /**
     * Fetches the guide with a GET and appends one Data per element of "content_app". Every
     * element needs "title", "image" and "text". A missing key throws JSONException, which ends
     * the loop; entries already added stay in the list, but no adapter is set. On a network or
     * server error the spinner is hidden and a Retry button and a message are shown.
     */
    private void ParseJson() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, JsonUrl.jsonTips, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray = response.getJSONArray("content_app");
                    loadingIndicator.setVisibility(View.GONE);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String title = object.getString("title");
                        String imageUrl = object.getString("image");
                        String text = object.getString("text");


                        // The Data constructor takes the image URL first, then title and text,
                        // which differs from the order the keys are read in.
                        mDataList.add(new Data(imageUrl, title, text));
                    }
                    // The Adapter keeps a reference to this same list, not a copy, so
                    // onItemClick's mDataList.get(position) finds the tapped row's entry.
                    mAdapter = new Adapter(StartGuide.this, mDataList);
                    mRecyclerView.setAdapter(mAdapter);
                    // Set after setAdapter, yet rows bound earlier still reach it, because each
                    // holder reads mListener at tap time.
                    mAdapter.setOnItemClickListener(StartGuide.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                loadingIndicator.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkConnection();
                    }
                });
                mEmptyStateTextView.setText(R.string.guide_load_failed);
            }
        });
        mRequestQueue.add(request);
    }

    /**
     * If isKhafayaStatus is true and isInterstitialClickLimited is true, it shows the interstitial
     * flagged by isFacebookInterstitialLoaded when loaded, else StartApp's. If the limit is false,
     * it calls adsController.showInterstitial(null, 1). If the status is false, it shows the
     * flagged interstitial when loaded, else StartApp's.
     */
    public void showInterstitialAds() {

        if (adsClass.isKhafayaStatus()) {
            if (adsClass.adsController.isInterstitialClickLimited() && adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();
                Log.d("jenos", "khafaya mode: InterstitialAds of facebook is showing ");
            } else if (adsClass.adsController.isInterstitialClickLimited() && !adsClass.isFacebookInterstitialLoaded) {
                StartAppAd.showAd(StartGuide.this);
            } else {
                adsClass.adsController.showInterstitial(null, 1);
                Log.d("jenos", "khafaya mode: InterstitialAds of admob is showing ");
            }
        } else {
            if (adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();
                Log.d("jenos", "sos mode: InterstitialAds of facebook is showing ");
            } else {

                StartAppAd.showAd(StartGuide.this);

            }

        }

    }

    /**
     * Follows the same status and click-limit branching as showInterstitialAds, with myBanner as
     * container. In the Appodeal branches this method only checks Appodeal.isLoaded and logs; it
     * puts nothing into myBanner itself.
     */
    public void showBannerAds() {

        if (adsClass.isKhafayaStatus()) {
            if (adsClass.adsController.isBannerClickLimited() && adsClass.isFacebookBannerLoaded) {
                adsClass.showFbBanner(myBanner);
                Log.d("jenos", "khafaya mode: Banner ads of facebook is showing ");
            } else if (adsClass.adsController.isBannerClickLimited() && !adsClass.isFacebookBannerLoaded) {
                if (Appodeal.isLoaded(Appodeal.BANNER)) {
                    Log.d("jenos", "khafaya mode: banner ads of appodeal is showing ");
                } else {
                    // if nothing is loaded
                    Log.d("jenos", "khafaya mode: there's no banner ads of admob,facebook or appodeal to show ");
                }
            } else {
                adsClass.adsController.showBanner(myBanner);
                Log.d("jenos", "khafaya mode: Banner ads of admob is showing ");
            }
        } else {
            if (adsClass.isFacebookBannerLoaded) {
                adsClass.showFbBanner(myBanner);
                Log.d("jenos", "sos mode: Banner ads of facebook is showing ");
            } else if (Appodeal.isLoaded(Appodeal.BANNER)) {

                Log.d("jenos", "sos mode: Banner Ads of appodeal is showing ");

            } else {

                // nothing showing
                Log.d("jenos", "sos mode: there's no Banner Ads of Facebook or appodeal ");
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater()
                .inflate(R.menu.menu_start_guide, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item id matches no case, yet the method still returns true and so consumes the
        // selection.
        switch (item.getItemId()) {
            case R.id.share_app:
                shareApp();
                break;
            case R.id.rate_us:
                rateApp();
                break;
            case R.id.about_app_options:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.action_feedback:
                feedBack();
                break;
            case R.id.more_app_options:
                moreApp();
                break;


        }
        return true;
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String app_name = this.getString(R.string.app_name);
        // Example: the shared text is the app name, two line breaks, the share message, a line
        // break, then the store URL ending in this package name.
        String share_body = "\n\n" + this.getString(R.string.share_message) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();

        intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.share_message));
        intent.putExtra(Intent.EXTRA_TEXT, app_name + share_body);
        startActivity(Intent.createChooser(intent, "share app"));

    }

    private void rateApp() {
        // The action string equals Intent.ACTION_VIEW; the store page is built from the package
        // name at run time.
        Intent rateIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(rateIntent);
    }

    private void feedBack() {
        String app_name = StartGuide.this.getString(R.string.app_name);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"email for feedback"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, app_name);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "FeedBack:");
        // NEW_TASK lets the chosen mail app open in its own task.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The message/rfc822 type narrows the chooser to apps that accept email messages.
        emailIntent.setType("message/rfc822");

        startActivity(Intent.createChooser(emailIntent, "Choose an email client"));
    }

    public void moreApp() {
        // The developer page URL takes its id from the developer_store_name string resource.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + "play.google.com/store/apps/developer?id=" + StartGuide.this.getString(R.string.developer_store_name))));

    }

    @Override
    public void onItemClick(int position) {

        // this method for what is happening when the specified item of recycleView is clicked;
        Intent detailIntent = new Intent(this, DetailActivity.class);
        // position is an adapter index into the same list the Adapter shows, so it addresses the
        // tapped entry.
        Data clickItem = mDataList.get(position);

        detailIntent.putExtra(EXTRA_TITLE, clickItem.getmTitle());
        detailIntent.putExtra(EXTRA_TEXT, clickItem.getMtext());
        detailIntent.putExtra(EXTRA_IMAGE_URL, clickItem.getmImageUrl());

        startActivity(detailIntent);

        // Called after startActivity, so the interstitial is requested while the detail screen is
        // launching.
        showInterstitialAds();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back starts MainActivity instead of finishing this
        // activity.
        startActivity(new Intent(StartGuide.this, MainActivity.class));
    }



}
