/*
 * Robolectric tests of the guide list screen, which fetches its entries from the content host
 * after a loading dialog. It shows them as rows with an image and title, or shows a message with a
 * retry button when offline or when the request fails. The host starts once per class, and
 * Picasso's provider is set up before each test, since Robolectric does not create it and the row
 * images load through Picasso. Tests that need other content swap the host's files with
 * whileServing.
 */
package com.velterio.attickgyzde;

import static com.velterio.attickgyzde.Screens.assertLoadingFor2500ms;
import static com.velterio.attickgyzde.Screens.find;
import static com.velterio.attickgyzde.Screens.nextStarted;
import static com.velterio.attickgyzde.Screens.tapMenu;
import static com.velterio.attickgyzde.Screens.waitFor;
import static com.velterio.attickgyzde.Screens.whileServing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.velterio.attickgyzde.Activities.AboutActivity;
import com.velterio.attickgyzde.Activities.StartGuide;

import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /**
     * The titles in the order the served guide lists them; waitForRows checks count, order and
     * images against this.
     */
    static final String[] TITLES = {"Getting started", "Saving your progress", "Upgrading your gear"};

    @BeforeClass
    public static void startHost() throws Exception {
        Screens.host();
    }

    @Before
    public void startPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Waits until every entry of the served guide shows as a row with its title and image. */
    static RecyclerView waitForRows(StartGuide guide) throws InterruptedException {
        RecyclerView list = guide.findViewById(R.id.recycle_view_id);
        // getChildCount counts attached rows, so this needs all three rows to fit on the screen,
        // and each row's image must also have loaded.
        waitFor(() -> list.getChildCount() == TITLES.length && IntStream.range(0, TITLES.length).allMatch(
                i -> ((ImageView) list.getChildAt(i).findViewById(R.id.image_view)).getDrawable() != null));
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], ((TextView) list.getChildAt(i).findViewById(R.id.text_view_title)).getText().toString());
        }
        return list;
    }

    @Test
    public void listShowsEachEntryAfterTheLoadingDialog() throws Exception {
        StartGuide guide = Robolectric.buildActivity(StartGuide.class).setup().get();

        assertLoadingFor2500ms(guide.findViewById(R.id.relative_layout_id));
        waitForRows(guide);
        // Once the rows show, the screen's spinner is hidden.
        assertEquals(View.GONE, guide.findViewById(R.id.loading_indicator).getVisibility());
    }

    @Test
    public void offlineShowsRetryWhichLoadsTheListOnceOnline() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept to restore the network later; a null active network makes the app see itself as
        // offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartGuide guide = Robolectric.buildActivity(StartGuide.class).setup().get();
        TextView empty = guide.findViewById(R.id.empty_view);
        View retry = guide.findViewById(R.id.button_retry);

        assertEquals("No internet connection", empty.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // Retry while still offline leaves the retry button showing.
        assertEquals(View.VISIBLE, retry.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        // With the network back, one retry hides the button and clears the message before the rows
        // load.
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals("", empty.getText().toString());
        waitForRows(guide);
    }

    @Test
    public void aFailedRequestShowsRetryWhichLoadsTheList() throws Exception {
        ActivityController<StartGuide> controller = Robolectric.buildActivity(StartGuide.class);
        // setup is held back until whileServing runs, so the first request goes to a host serving
        // only other.json and fails.
        StartGuide guide = controller.get();
        whileServing("other.json", "{}", () -> {
            controller.setup();
            waitFor(() -> guide.findViewById(R.id.button_retry).getVisibility() == View.VISIBLE);
        });
        assertEquals(View.GONE, guide.findViewById(R.id.loading_indicator).getVisibility());
        assertEquals("Could not load the guide", ((TextView) guide.findViewById(R.id.empty_view)).getText().toString());

        // After whileServing the host's own files are back, so the retry loads the full list.
        guide.findViewById(R.id.button_retry).performClick();
        waitForRows(guide);
    }

    @Test
    public void backAndMenuOfTheGuide() {
        StartGuide guide = Robolectric.buildActivity(StartGuide.class).setup().get();

        // The toolbar's navigation button and the back key both start MainActivity.
        find(guide.findViewById(R.id.toolbar_start_guide), ImageButton.class).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        guide.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());

        // Each check reads the intent that one menu tap started.
        tapMenu(guide, R.id.share_app);
        assertEquals("Attick Guide\n\n" + guide.getString(R.string.share_message) + "\nhttps://" + HomeTest.STORE,
                nextStarted(guide).getStringExtra(Intent.EXTRA_TEXT));
        tapMenu(guide, R.id.rate_us);
        assertEquals("http://" + HomeTest.STORE, nextStarted(guide).getDataString());
        tapMenu(guide, R.id.about_app_options);
        assertEquals(AboutActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        tapMenu(guide, R.id.action_feedback);
        assertEquals("FeedBack:", nextStarted(guide).getStringExtra(Intent.EXTRA_TEXT));
        tapMenu(guide, R.id.more_app_options);
        assertEquals("https://play.google.com/store/apps/developer?id=Velterio", nextStarted(guide).getDataString());
    }

    @Test
    public void anEntryWithoutTextEndsTheParseWithNoListSet() throws Exception {
        // The second entry lacks text, which ends the parse before an adapter is set, while the
        // spinner still hides.
        whileServing("json_tips.json", "{\"content_app\": [{\"title\": \"A\", \"image\": \"a.png\", \"text\": \"a\"},"
                + " {\"title\": \"B\", \"image\": \"b.png\"}]}", () -> {
            StartGuide guide = Robolectric.buildActivity(StartGuide.class).setup().get();
            View spinner = guide.findViewById(R.id.loading_indicator);

            waitFor(() -> spinner.getVisibility() == View.GONE);
            // No adapter means not even entry A, which parsed, is shown.
            assertNull(((RecyclerView) guide.findViewById(R.id.recycle_view_id)).getAdapter());
        });
    }
}
