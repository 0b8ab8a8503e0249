/*
 * Wraps an AlertDialog holding a ProgressBar that the back key can't dismiss. Each
 * startLoadingDialog call builds and shows a new one, and dismissDialog closes the most recent.
 */
package com.velterio.attickgyzde.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * A non-cancelable dialog with a spinner, shown while a screen's content is hidden.
 */
public class LoadingDialog {
    private Activity activity;
    private AlertDialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void startLoadingDialog() {
        dialog = new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
        dialog.show();
    }

    public void dismissDialog() {
        // Needs startLoadingDialog first, since dialog is null until then.
        dialog.dismiss();
    }
}
