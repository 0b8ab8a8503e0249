/*
 * Drives the app's start the way a launcher would and saves what each screen draws. main starts
 * the content host and sets content.host before JUnit runs start. start resolves the launch
 * intent, builds each activity with show and waits on the main looper between them, so the order
 * is the splash, then the activity the splash started.
 */
package com.velterio.attickgyzde;

import static com.velterio.attickgyzde.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import contenthost.ContentHost;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, under Robolectric: the launcher activity, then each activity it
 * starts, until the home screen shows, with the content host from stubs/ standing in for the real
 * one. Writes a PNG of each screen into target/.
 * Run by `mvn test-compile exec:exec` (README); surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    public static void main(String[] args) throws Exception {
        // The content host from stubs/ stands in for the real one; content.host points the app at it.
        Screens.host();
        System.setProperty("content.host", "http://127.0.0.1:" + ContentHost.PORT);
        // The exit status is 0 only when the test passed, so the exec step fails the build
        // otherwise.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // A phone creates the declared content providers at start; Robolectric leaves it to the host.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The manifest's launcher activity is resolved here as a phone's launcher would resolve
        // it, not named in the test.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(intent);
        TextView loading = splash.findViewById(R.id.loading);
        // Waiting for "loading 50" takes the splash screenshot half way through its count.
        waitFor(() -> loading.getText().toString().equals("loading 50"));
        screenshot(splash, "splash");
        // Waits until the splash is finishing before taking the activity it started.
        waitFor(splash::isFinishing);
        System.out.println("SplashScreen reached " + loading.getText() + " and finished");
        // The cast holds only if the splash started MainActivity.
        MainActivity home = (MainActivity) show(shadowOf(splash).getNextStartedActivity());
        System.out.println("ads config read: Facebook banner loaded " + home.adsClass.isFacebookBannerLoaded
                + ", interstitial loaded " + home.adsClass.isFacebookInterstitialLoaded);
        screenshot(home, "home");
    }

    private static Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent with no component fails here.
        // asSubclass throws if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("showing " + type.getSimpleName());
        return activity;
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap's size, and native graphics mode makes
        // the drawing real pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/" + name + ".png");
    }
}
