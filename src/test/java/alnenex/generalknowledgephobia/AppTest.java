/*
 * Drives the app under Robolectric from its launcher intent, with a fresh menu activity before
 * each test. Each test clicks a button and checks the intent that the click starts, or, for the
 * reader, the activity that intent opens. Reader starts share state through the "imageNumber"
 * preferences: tests seed "lastImage" before opening a reader and read it back after pausing one.
 * A page counts as shown only when the label reads "Page # n" and the image came from drawable
 * p_n.
 */
package alnenex.generalknowledgephobia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=alnenex.generalknowledgephobia";

    private Activity menu;

    @Before
    public void startFromLauncher() throws Exception {
        // The launcher intent names the launcher activity as its component, which start needs in
        // order to pick the class to build.
        menu = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("alnenex.generalknowledgephobia")).get();
    }

    @Test
    public void menuShowsItsButtons() {
        for (int id : new int[] {R.id.bApp, R.id.bFeed, R.id.bRate, R.id.bShare, R.id.bWork}) {
            assertTrue(menu.findViewById(id).isShown());
        }
    }

    @Test
    public void readerOpensAtPageOneAndTurnsWithinTheBook() throws Exception {
        Activity reader = openReader().get();
        assertPage(reader, 1);
        // Pressing back on page 1 leaves page 1, so the first page is a lower bound.
        click(reader, R.id.bButton);
        assertPage(reader, 1);
        click(reader, R.id.nButton);
        assertPage(reader, 2);
        click(reader, R.id.bButton);
        assertPage(reader, 1);

        // Seeding 74 and pressing next still shows 74, so the test treats 74 as the last page.
        savedPage().edit().putInt("lastImage", 74).commit();
        reader = openReader().get();
        click(reader, R.id.nButton);
        assertPage(reader, 74);
    }

    @Test
    public void everyFourthPageComesAfterTheInterstitial() throws Exception {
        savedPage().edit().putInt("lastImage", 3).commit();
        ViewActivity reader = (ViewActivity) openReader().get();
        // With the reader's own ad, the step from 3 to 4 finishes within this one click.
        click(reader, R.id.nButton);
        assertPage(reader, 4);

        click(reader, R.id.bButton);
        // an ad whose closing ViewActivity does not hear: page 4 must wait for its listener
        reader.mInterstitialAd = new InterstitialAd(reader);
        reader.mInterstitialAd.setAdListener(new AdListener() {});
        // loadAd marks this ad loaded, so the reader takes the ad path; show() then calls
        // onAdClosed on a listener that does nothing.
        reader.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        click(reader, R.id.nButton);
        // No close reached the reader, so it is expected to stay on page 3.
        assertPage(reader, 3);
    }

    @Test
    public void readerReopensAtTheSavedPage() throws Exception {
        ActivityController<? extends Activity> reader = openReader();
        click(reader.get(), R.id.nButton);
        // The saved page is read only after pause, where the reader is expected to write it.
        reader.pause();
        assertEquals(2, savedPage().getInt("lastImage", 0));
        assertPage(openReader().get(), 2);
    }

    @Test
    public void feedbackMailsTheDeveloper() {
        Intent mail = chosen(R.id.bFeed, "Feedback");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("General Knowledge", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // From here on, startActivity throws ActivityNotFoundException when no activity resolves
        // the intent, as when no mail app is installed; the menu is expected to show a toast
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(menu, R.id.bFeed);
        assertEquals("General Knowledge", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheStoreLink() {
        Intent text = chosen(R.id.bShare, "Share");
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertEquals("Check out " + STORE, text.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        Intent rate = click(menu, R.id.bRate);
        Intent more = click(menu, R.id.bWork);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:Example Studio", more.getDataString());
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // setup() runs the activity through create, start, resume and visible. asSubclass throws
        // ClassCastException if the named class is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    private ActivityController<? extends Activity> openReader() throws Exception {
        return start(click(menu, R.id.bApp));
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes and returns the oldest intent still queued, or null if
        // there is none, so the two clicks in rateAndMoreAppsOpenTheStore come back in click
        // order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent chosen(int id, String title) {
        Intent chooser = click(menu, id);
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real send intent under EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static SharedPreferences savedPage() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("imageNumber", 0);
    }

    private static void assertPage(Activity reader, int page) {
        assertEquals("Page # " + page, ((TextView) reader.findViewById(R.id.pageNumber)).getText().toString());
        // For page 4, "drawable/p_4" with a null type resolves to that drawable's id, which must
        // equal the id the ImageView's drawable was created from.
        assertEquals(reader.getResources().getIdentifier("drawable/p_" + page, null, reader.getPackageName()),
                shadowOf(((ImageView) reader.findViewById(R.id.detail)).getDrawable()).getCreatedFromResId());
    }
}
