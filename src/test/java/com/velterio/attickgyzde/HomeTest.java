/*
 * Robolectric tests of the launch path and the home screen. The launcher intent resolves to the
 * splash, which counts up and starts MainActivity. The home buttons and menu start the guide,
 * share, rate, feedback, about and more-apps intents. These tests start no content host of their
 * own.
 */
package com.velterio.attickgyzde;

import static com.velterio.attickgyzde.Screens.nextStarted;
import static com.velterio.attickgyzde.Screens.tapMenu;
import static com.velterio.attickgyzde.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.velterio.attickgyzde.Activities.AboutActivity;
import com.velterio.attickgyzde.Activities.SplashScreen;
import com.velterio.attickgyzde.Activities.StartGuide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Has no scheme, so the tests add https for shared links and http for the rate link.
     */
    static final String STORE = "play.google.com/store/apps/details?id=com.velterio.attickgyzde";

    @Test
    public void launcherCountsToHundredThenOpensHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velterio.attickgyzde");
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();

        // Finishing alone does not show the count's end, so the test also waits for the text and
        // checks the bar at 100.
        waitFor(splash::isFinishing);
        waitFor(() -> ((TextView) splash.findViewById(R.id.loading)).getText().toString().equals("loading 100"));
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void homeButtonsStartGuideShareAndRate() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.button_start).performClick();
        assertEquals(StartGuide.class.getName(), nextStarted(home).getComponent().getClassName());

        home.findViewById(R.id.button_Share).performClick();
        // The share tap goes through a chooser; nextStarted unwraps it to the share intent.
        Intent share = nextStarted(home);
        assertEquals("text/plain", share.getType());
        assertEquals("Attick Guide\n\n" + home.getString(R.string.share_message) + "\nhttps://" + STORE,
                share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.button_rate).performClick();
        Intent rate = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://" + STORE, rate.getDataString());
    }

    @Test
    public void homeMenuFeedbackAboutAndMoreApps() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        tapMenu(home, R.id.action_feedback);
        Intent mail = nextStarted(home);
        // message/rfc822 is the email MIME type, so only mail apps offer to handle it.
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Attick Guide", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("FeedBack:", mail.getStringExtra(Intent.EXTRA_TEXT));

        tapMenu(home, R.id.about_app_options);
        assertEquals(AboutActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        tapMenu(home, R.id.more_app_options);
        assertEquals("https://play.google.com/store/apps/developer?id=Velterio", nextStarted(home).getDataString());
    }

    @Test
    public void aboutShowsVersionNameWithUpArrow() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // The version name shown comes from the build, "1.0" here.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.text_id_update_version)).getText().toString());
        ActionBar bar = about.getSupportActionBar();
        assertEquals("about", bar.getTitle());
        // A set DISPLAY_HOME_AS_UP bit means the up arrow shows.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }
}
