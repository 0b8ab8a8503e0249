/*
 * Robolectric tests of the detail screen. One reaches it from a tapped guide row; the other opens
 * it directly with title and text extras to check its menu's share, rate and feedback intents.
 * Each test needs the content host and the ads config read, so the ad rules are in sos mode. Every
 * interstitial asserted is Facebook's, counted by the stub's static shows field.
 */
package com.velterio.attickgyzde;

import static com.velterio.attickgyzde.Screens.assertLoadingFor2500ms;
import static com.velterio.attickgyzde.Screens.find;
import static com.velterio.attickgyzde.Screens.nextStarted;
import static com.velterio.attickgyzde.Screens.tapMenu;
import static com.velterio.attickgyzde.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.velterio.attickgyzde.Activities.DetailActivity;
import com.velterio.attickgyzde.Activities.StartGuide;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @BeforeClass
    public static void startHost() throws Exception {
        Screens.host();
    }

    /** The ads config from the host (sos mode) is read, so the ad rules pick Facebook's ads. */
    @Before
    public void readAdsConfig() throws Exception {
        Screens.appWithAdsConfig();
    }

    @Test
    public void tappedRowOpensItsDetail() throws Exception {
        StartGuide guide = Robolectric.buildActivity(StartGuide.class).setup().get();
        // GuideTest's helper waits until all rows show with their images, so the tap lands on a
        // laid-out row.
        RecyclerView list = GuideTest.waitForRows(guide);
        int interstitials = InterstitialAd.shows;

        // Row 1 is the second served entry, "Saving your progress", which the detail title check
        // below expects.
        list.getChildAt(1).performClick();
        Intent intent = nextStarted(guide);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // Opening a row also shows one Facebook interstitial.
        assertEquals(interstitials + 1, InterstitialAd.shows);

        // Built from the captured intent, so the detail screen gets the extras of the tapped row.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertLoadingFor2500ms(detail.findViewById(R.id.relative_layout_id_detail));
        assertEquals("Saving your progress", detail.getSupportActionBar().getTitle());
        assertTrue(((TextView) detail.findViewById(R.id.text_view_detail)).getText().toString().startsWith("Save at every camp"));
        ImageView image = detail.findViewById(R.id.image_detail_activity);
        // The image loads asynchronously, so the test runs the looper until a drawable is set.
        waitFor(() -> image.getDrawable() != null);
        assertTrue(((ViewGroup) detail.findViewById(R.id.myBanner_id_detail_activity)).getChildAt(0) instanceof AdView);

        // The first ImageButton in the toolbar's view tree is taken as its navigation button,
        // which goes back to the guide.
        find(detail.findViewById(R.id.toolbar_single_item), ImageButton.class).performClick();
        assertEquals(StartGuide.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void detailMenuSharesTheItemTheAppAndFeedback() {
        // Built with extras directly, so this test needs no guide fetch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra(StartGuide.EXTRA_TITLE, "Maps").putExtra(StartGuide.EXTRA_TEXT, "Read the map.");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        int interstitials = InterstitialAd.shows;

        tapMenu(detail, R.id.share_single_item);
        Intent item = nextStarted(detail);
        assertEquals("Check out Attick Guide", item.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the title, a colon, a blank line, the text, a note, the app name and
        // the https store link.
        assertEquals("Maps:\n\nRead the map.\n\nnote:if you need more information about this app ,please download this app"
                + "\n\napp:Attick Guide\n https://" + HomeTest.STORE, item.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing the item also shows one interstitial; the later menu items are not checked for
        // ads.
        assertEquals(interstitials + 1, InterstitialAd.shows);

        tapMenu(detail, R.id.share_app_details_options);
        assertEquals("Attick Guide\n\n" + detail.getString(R.string.share_message) + "\nhttps://" + HomeTest.STORE,
                nextStarted(detail).getStringExtra(Intent.EXTRA_TEXT));
        tapMenu(detail, R.id.rate_app_details_options);
        // Rate opens the store page over http, while share links use https.
        assertEquals("http://" + HomeTest.STORE, nextStarted(detail).getDataString());
        tapMenu(detail, R.id.action_feedback);
        assertArrayEquals(new String[]{"feedback@velterio.example"},
                nextStarted(detail).getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
