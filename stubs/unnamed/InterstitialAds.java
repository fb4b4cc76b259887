package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad network's interstitial ad. It has no ad to show, so it reports the ad closed
 * at once.
 */
public final class InterstitialAds {

    private static final InterstitialAds INSTANCE = new InterstitialAds();

    public static InterstitialAds getInstance() {
        return INSTANCE;
    }

    public void show(AdClosedListener listener, Activity activity) {
        listener.onAdClosed();
    }

    public interface AdClosedListener {
        void onAdClosed();
    }
}
