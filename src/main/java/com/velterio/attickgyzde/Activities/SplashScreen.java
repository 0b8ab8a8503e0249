/*
 * Shows a progress bar that a background thread advances from 1 to 100, then opens MainActivity
 * and closes the splash. Each step posts its value to a Handler for the UI and sleeps waited
 * milliseconds. With 40, the run takes about 100 × 40 = 4000 ms.
 */
package com.velterio.attickgyzde.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velterio.attickgyzde.MainActivity;
import com.velterio.attickgyzde.R;
import com.startapp.sdk.adsbase.StartAppAd;

public class SplashScreen extends AppCompatActivity {
    private ProgressBar progressBar;
    private int counter = 0;
    /**
     * Created with the activity on the main thread, so it is bound to the main looper and its
     * posted runnables may update views.
     */
    private Handler handler = new Handler();
    private TextView loading;
    private int waited = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        progressBar = findViewById(R.id.progressBar);
        loading = findViewById(R.id.loading);
        beginProgress();
        // Turns off StartApp's own splash and automatic interstitials for this screen.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
    }

    private void beginProgress() {
        new Thread() {
            public void run() {
                try {
                    while (counter < 100) {
                        counter = counter + 1;
                        // Copied into a final local because counter keeps changing before the
                        // posted runnable runs. The label then shows this step's value.
                        final int progress = counter;
                        // Update the progress bar and display the
                        //current value in the text view
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(progress);
                                loading.setText("loading " + progress);
                            }
                        });
                        sleep(waited);
                    }

                } catch (InterruptedException e) {
                    e.toString();
                } finally {
                    // In finally, so MainActivity still opens if the sleep is interrupted, unless
                    // the user has already left the splash with Back.
                    if (!isFinishing()) {
                        startActivity(new Intent(SplashScreen.this, MainActivity.class));
                    }
                    // Runs whether or not MainActivity was started, and keeps the splash off the
                    // back stack.
                    finish();
                }
            }
        }.start();
    }
}
