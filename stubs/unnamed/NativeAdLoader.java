package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network's native and banner ads. It puts a plain block reading "Ad" into the
 * container; with no ad unit id the container stays empty, as the network fills nothing then.
 */
public final class NativeAdLoader {

    public static void load(Activity activity, FrameLayout container, String adUnitId) {
        show(activity, container, adUnitId, 150);
    }

    public static void loadBanner(Activity activity, FrameLayout container, String adUnitId) {
        show(activity, container, adUnitId, 50);
    }

    private static void show(Activity activity, FrameLayout container, String adUnitId, int heightDp) {
        container.removeAllViews();
        if (adUnitId.isEmpty()) {
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        int height = Math.round(heightDp * activity.getResources().getDisplayMetrics().density);
        container.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
