package dradelin.watchtv.playfilmes.Activity;

import static dradelin.watchtv.playfilmes.Activity.Screens.assertStarted;
import static dradelin.watchtv.playfilmes.Activity.Screens.launch;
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
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String CLIP = "http://media-host.example/?name=7e4c0bac-6fdf-4620-9e79-37b15560c699.mp4";

    @Test
    public void categoriesShowsTheGenreChipsInOrderAndABanner() {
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

        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.adsContainer1)).getChildCount());
    }

    @Test
    public void clarityPlaysTheClipWithAdsAndOpensReelsAfterATouch() {
        store("admobnative", "unit");
        ClarityActivity activity = launch(ClarityActivity.class);

        assertPlaysTheClip(activity, activity.webView, ClarityWebViewClient.class);
    }

    @Test
    public void eightlyPlusePlaysTheClipWithAdsAndOpensReelsAfterATouch() {
        store("admobnative", "unit");
        EightlyPluseActivity activity = launch(EightlyPluseActivity.class);

        assertPlaysTheClip(activity, activity.webView, EightlyWebViewClient.class);
    }

    @Test
    public void downloadsHasVideosAndAudiosTabsAndAnUpArrow() {
        DownloadsActivity activity = launch(DownloadsActivity.class);

        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Videos", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Audios", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals(2, activity.viewPager.getAdapter().getItemCount());
        int options = activity.getSupportActionBar().getDisplayOptions();
        assertTrue((options & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    private static void assertPlaysTheClip(Activity activity, WebView webView, Class<?> client) {
        ShadowWebView web = shadowOf(webView);
        assertEquals(CLIP, web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(client, web.getWebViewClient().getClass());
        assertAd(activity.findViewById(R.id.adsContainer));
        assertAd(activity.findViewById(R.id.adsContainer1));

        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertStarted(activity, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStarted(activity, ReelsActivity.class);
    }

    private static void assertAd(FrameLayout container) {
        assertEquals(1, container.getChildCount());
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
    }
}
