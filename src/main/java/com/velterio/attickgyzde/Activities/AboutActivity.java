/*
 * Shows the installed version name of this package and sets the action bar title to "about" with
 * an up arrow. onCreate finds the text view, then calls getPackageInfo to fill currentVersion, and
 * only then sets the text, so that order must be kept.
 */
package com.velterio.attickgyzde.Activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velterio.attickgyzde.R;

public class AboutActivity extends AppCompatActivity {

    private TextView appVersion;
    private String currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        appVersion = findViewById(R.id.text_id_update_version);
        getPackageInfo();
        appVersion.setText(currentVersion);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("about");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * stores the application version name in currentVersion
     */
    public void getPackageInfo() {
        PackageInfo pinfo = null;
        try {
            // A flags value of 0 asks for no optional parts, and versionName is part of the basic
            // package info.
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = pinfo.versionName;

    }
}
