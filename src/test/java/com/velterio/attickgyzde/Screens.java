/*
 * Shared helpers for the Robolectric tests: one content host per JVM, a wait that drives the main
 * looper, swaps of the host's served files, and lookups of views and started intents. host must
 * run before whileServing or anything that fetches content. appWithAdsConfig depends on the host
 * serving the ads config.
 */
package com.velterio.attickgyzde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.PicassoProvider;
import com.velterio.attickgyzde.Utils.AdsClass;

import contenthost.ContentHost;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests do as a user: wait on the main looper, tap a toolbar's menu item, read a chooser;
 * and the content host from stubs/, at the address that pom.xml gives the app.
 */
final class Screens {
    private static ContentHost host;

    private Screens() {
    }

    static synchronized ContentHost host() throws IOException {
        // Created once and kept for the JVM, so every test class shares one server on
        // ContentHost.PORT; synchronized so two callers can't create two.
        if (host == null) {
            // The path is relative to the working directory, so tests must run from the directory
            // holding stubs/.
            host = new ContentHost(new File("stubs/contenthost/files"), ContentHost.PORT);
        }
        return host;
    }

    /** Does the host's part (Picasso's provider), then waits until the app has read the host's ads config. */
    static AdsClass appWithAdsConfig() throws InterruptedException {
        // Robolectric does not create declared content providers, so Picasso's is set up here.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The application object is the AdsClass, which reads the ads config.
        AdsClass ads = (AdsClass) RuntimeEnvironment.getApplication();
        waitFor(() -> ads.isFacebookBannerLoaded && ads.isFacebookInterstitialLoaded);
        return ads;
    }

    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while the content host serves only this file of guide/AOT. */
    static void whileServing(String name, String content, Steps steps) throws Exception {
        File root = Files.createTempDirectory("content").toFile();
        File file = new File(root, "guide/AOT/" + name);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), content);
        // host() makes sure the host exists before its root is read.
        File served = host().root;
        host.root = root;
        try {
            steps.run();
        } finally {
            // Restored in finally, so a failing step does not leave later tests on the temporary
            // files.
            host.root = served;
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 15 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock limit of 15 s; a condition already true returns at once without running the
        // looper.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor advances Robolectric's clock by 20 ms and runs tasks due by then. The sleep
            // gives background threads, such as network requests, real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Taps the menu item with this id on the screen's toolbar (the action bar's own one, too). */
    static void tapMenu(Activity activity, int id) {
        Toolbar toolbar = find(activity.getWindow().getDecorView(), Toolbar.class);
        // performIdentifierAction returns false when no menu item has this id, which fails the
        // test.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    }

    /** The loading dialog shows, with the content hidden, for 2500 ms; then the content shows. */
    static void assertLoadingFor2500ms(View content) {
        // The latest dialog is taken as the loading dialog the screen opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(View.INVISIBLE, content.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    static <T> T find(View view, Class<T> type) {
        // Searches depth first in child order; the first match wins, and null comes back when none
        // matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity started, unwrapped from its chooser. */
    static Intent nextStarted(Activity activity) {
        // Each call takes the next start off the shadow's queue, so repeated calls read starts in
        // order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(intent.getAction())
                ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }
}
