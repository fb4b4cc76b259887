/*
 * Handles a tap on a genre chip of CategoriesActivity. It reads the shared click count and limit
 * through PrefsHelper. Below the limit it bumps the count and opens ClarityActivity at once; at
 * the limit it shows the interstitial and opens ClarityActivity only after it closes, with the
 * count restarted at 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import dradelin.watchtv.playfilmes.Activity.CategoriesActivity;
import dradelin.watchtv.playfilmes.Activity.ClarityActivity;

/**
 * A genre chip opens the clip screen through the shared click counter gate.
 */
public class CategoryClickListener implements View.OnClickListener {

    /**
     * The owning screen, used both as the Context for the preferences and as the starting point of
     * each Intent.
     */
    public final CategoriesActivity activity;

    public CategoryClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The values are compared as text, so "03" does not match "3".
        if (PrefsHelper.getClicks(activity).equalsIgnoreCase(PrefsHelper.getLimit(activity))){
            InterstitialAds.getInstance().show(new InterstitialAds.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    // The count restarts at 1, not 0. With limit "3", the next two taps navigate
                    // directly (1→2, 2→3) and the third shows the ad.
                    PrefsHelper.setClicks(activity,"1");
                    activity.startActivity(new Intent(activity, ClarityActivity.class));
                }
            },activity);
        }
        else {
            // For example, "4" becomes "5". A stored count that is not an integer makes parseInt
            // throw NumberFormatException.
            PrefsHelper.setClicks(activity,String.valueOf(Integer.parseInt(PrefsHelper.getClicks(activity))+1));
            activity.startActivity(new Intent(activity, ClarityActivity.class));
        }
    }
}
