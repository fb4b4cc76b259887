/*
 * Robolectric tests of the click gate shared by the screens. Each test seeds or reads the
 * "mysession" count through Screens.store and Screens.clicks, launches a screen, clicks a control,
 * then checks which screen was started next and what the count became. Because the InterstitialAds
 * stub reports its ad closed at once, the at-limit path navigates synchronously and can be
 * asserted right after the click.
 */
package dradelin.watchtv.playfilmes.Activity;

import static dradelin.watchtv.playfilmes.Activity.Screens.assertStarted;
import static dradelin.watchtv.playfilmes.Activity.Screens.clicks;
import static dradelin.watchtv.playfilmes.Activity.Screens.launch;
import static dradelin.watchtv.playfilmes.Activity.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import dradelin.watchtv.playfilmes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickGateTest {

    @Test
    public void genreChipOpensTheClipScreenAndCountsTheClick() {
        // Nothing is stored beforehand, so the count falls back to "1" and the limit to "", which
        // never matches. The tap therefore takes the increment path and the count becomes "2".
        CategoriesActivity activity = launch(CategoriesActivity.class);

        activity.chipGroup.getChildAt(3).performClick();

        assertStarted(activity, ClarityActivity.class);
        assertEquals("2", clicks());
    }

    @Test
    public void belowTheLimitAButtonNavigatesAtOnceAndCountsUp() {
        // 4 is below 9, so no ad is shown and the count goes to 5.
        store("clicks", "4");
        store("limit", "9");
        EightlyPluseActivity activity = launch(EightlyPluseActivity.class);

        activity.findViewById(R.id.etAbove_btn).performClick();

        assertStarted(activity, LanguageActivity.class);
        assertEquals("5", clicks());
    }

    @Test
    public void atTheLimitTheInterstitialRunsThenTheCountRestartsAndItNavigates() {
        // The count equals the limit, so the ad path runs. Once the ad closes, the count resets to
        // "1" before navigating.
        store("clicks", "3");
        store("limit", "3");
        ClarityActivity activity = launch(ClarityActivity.class);

        activity.findViewById(R.id.btn_1080).performClick();
        assertStarted(activity, OnlineOflineActivity.class);
        assertEquals("1", clicks());

        // The first click reset the count, so it is put back at the limit to run the gate again
        // from a second button.
        store("clicks", "3");
        activity.findViewById(R.id.funny_shorts_btn).performClick();
        assertStarted(activity, ReelsActivity.class);
        assertEquals("1", clicks());
    }

    @Test
    public void backOnEachScreenPassesTheGateAndLeaves() {
        // Each screen starts at count "1" with no limit, so Back takes the increment path to "2"
        // and must still finish the activity.
        for (Class<? extends Activity> screen : java.util.List.of(CategoriesActivity.class, ClarityActivity.class, EightlyPluseActivity.class)) {
            store("clicks", "1");
            Activity activity = launch(screen);
            activity.onBackPressed();
            assertTrue(screen.getName(), activity.isFinishing());
            assertEquals("2", clicks());
        }
        // At the limit, the Up arrow goes through the ad path instead, and the count ends at "1".
        store("clicks", "7");
        store("limit", "7");
        DownloadsActivity downloads = launch(DownloadsActivity.class);
        // Clicking android.R.id.home stands for tapping the action bar's Up arrow.
        shadowOf(downloads).clickMenuItem(android.R.id.home);
        assertTrue(downloads.isFinishing());
        assertEquals("1", clicks());
    }
}
