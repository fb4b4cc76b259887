/*
 * Robolectric checks of what the screens show: the genre chips and ad blocks on Categories, the
 * clip and ads on Clarity and EightlyPluse, and the tabs and Up arrow on Downloads. Tests that
 * store "admobnative" expect the NativeAdLoader stub's single "Ad" block, and without it the
 * container stays empty. assertPlaysTheClip also steps the main looper's clock to check that
 * ReelsActivity opens once, 500 ms after the last touch, and never after the screen is destroyed.
 */
package dradelin.watchtv.playfilmes.Activity;

import static dradelin.watchtv.playfilmes.Activity.Screens.assertStarted;
import static dradelin.watchtv.playfilmes.Activity.Screens.launch;
import static dradelin.watchtv.playfilmes.Activity.Screens.start;
import static dradelin.watchtv.playfilmes.Activity.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import dradelin.watchtv.playfilmes.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Both clip screens must load exactly this URL, since it is compared for equality with
     * getLastLoadedUrl.
     */
    private static final String CLIP = "http://media-host.example/?name=7e4c0bac-6fdf-4620-9e79-37b15560c699.mp4";

    @Test
    public void categoriesShowsTheGenreChipsInOrderAndABanner() {
        // Any non-empty id makes the stubbed loader add its "Ad" block.
        store("admobnative", "unit");
        CategoriesActivity activity = launch(CategoriesActivity.class);

        ChipGroup chips = activity.findViewById(R.id.chip_group_categories);
        assertEquals(32, chips.getChildCount());
        Chip first = (Chip) chips.getChildAt(0);
        assertEquals("Action", first.getText().toString());
        assertEquals("Science fantasy", ((Chip) chips.getChildAt(31)).getText().toString());
        assertEquals(Color.WHITE, first.getCurrentTextColor());
        assertAd(activity.findViewById(R.id.adsContainer1));
    }

    @Test
    public void adContainersStayEmptyWithoutAnAdUnitId() {
        CategoriesActivity activity = launch(CategoriesActivity.class);

        // With "admobnative" never stored, the container is expected to have no children.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.adsContainer1)).getChildCount());
    }

    @Test
    public void clarityPlaysTheClipWithAdsAndOpensReelsOnceAfterTheLastTouch() {
        store("admobnative", "unit");
        // start is used rather than launch because assertPlaysTheClip needs the controller to
        // destroy the screen.
        ActivityController<ClarityActivity> screen = start(ClarityActivity.class);

        assertPlaysTheClip(screen, screen.get().webView, ClarityWebViewClient.class);
    }

    @Test
    public void eightlyPlusePlaysTheClipWithAdsAndOpensReelsOnceAfterTheLastTouch() {
        store("admobnative", "unit");
        ActivityController<EightlyPluseActivity> screen = start(EightlyPluseActivity.class);

        assertPlaysTheClip(screen, screen.get().webView, EightlyWebViewClient.class);
    }

    @Test
    public void downloadsHasVideosAndAudiosTabsAndAnUpArrow() {
        DownloadsActivity activity = launch(DownloadsActivity.class);

        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Videos", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Audios", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals(2, activity.viewPager.getAdapter().getItemCount());
        // A set DISPLAY_HOME_AS_UP flag means the action bar shows the Up arrow that ClickGateTest
        // taps through android.R.id.home.
        int options = activity.getSupportActionBar().getDisplayOptions();
        assertTrue((options & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    private static void assertPlaysTheClip(ActivityController<? extends Activity> screen, WebView webView, Class<?> client) {
        Activity activity = screen.get();
        ShadowWebView web = shadowOf(webView);
        assertEquals(CLIP, web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The exact client class is compared, so a subclass of the expected client would fail.
        assertEquals(client, web.getWebViewClient().getClass());
        assertAd(activity.findViewById(R.id.adsContainer));
        assertAd(activity.findViewById(R.id.adsContainer1));

        // Trace: touch, wait 250 ms, touch again, wait 499 ms. If the first touch's 500 ms timer
        // had survived, it would have fired during the second wait. Nothing has started, which
        // shows each touch restarts the timer.
        touchAndWait(webView, 250);
        touchAndWait(webView, 499);
        assertStarted(activity, null);
        // One more millisecond reaches 500 ms after the last touch, and the delayed start of
        // ReelsActivity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStarted(activity, ReelsActivity.class);

        // A fresh touch schedules another start. Destroying the screen before 500 ms pass must
        // drop that start, so nothing is started afterwards.
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertStarted(activity, null);
    }

    /**
     * In Robolectric's paused looper mode, idleFor advances the main looper's clock and runs only
     * the messages due within that time.
     */
    private static void touchAndWait(WebView webView, long millis) {
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Exactly one child is expected, a TextView reading "Ad", matching what the stubbed loader
     * adds.
     */
    private static void assertAd(FrameLayout container) {
        assertEquals(1, container.getChildCount());
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
    }
}
