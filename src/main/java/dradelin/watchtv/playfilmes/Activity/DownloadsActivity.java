/*
 * Hosts a ViewPager2 of TabPagerAdapter pages linked to a TabLayout, under a toolbar with an up
 * button and above a banner ad. The up button and the back key both run the PrefsHelper click
 * meter. The meter either shows an interstitial and finishes once it closes, resetting the count
 * to "1", or increments the count and finishes right away.
 */
package dradelin.watchtv.playfilmes.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dradelin.watchtv.playfilmes.R;

import unnamed.InterstitialAds;
import unnamed.NativeAdLoader;
import unnamed.PrefsHelper;
import unnamed.TabPagerAdapter;

public class DownloadsActivity extends AppCompatActivity {
    public DownloadsActivity self = this;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        SharedPreferences sharedPreferences = getSharedPreferences("mysession", MODE_PRIVATE);

        FrameLayout adsBanner = findViewById(R.id.adsContainer1);
        NativeAdLoader.loadBanner(this, adsBanner, sharedPreferences.getString("admobnative", ""));
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.Videos)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.Audios)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.Audios)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager.setAdapter(new TabPagerAdapter(this));

        // After attach, the tab strip follows the adapter's pages; the lambda labels position 0
        // Videos and every later position Audios.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) ->
                tab.setText(position == 0 ? R.string.Videos : R.string.Audios)).attach();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Routes the up arrow through the metered back handling, so it counts toward the
            // interstitial limit just like the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {

        // Ends with finish rather than super.onBackPressed, so the activity closes directly in
        // both branches. When the count reads "5" and the limit is "5", the ad is shown before
        // finishing.
        if (PrefsHelper.getClicks(self).equalsIgnoreCase(PrefsHelper.getLimit(self))){
            InterstitialAds.getInstance().show(new InterstitialAds.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    PrefsHelper.setClicks(self,"1");
                    finish();
                }
            },self);
        }
        else {
            PrefsHelper.setClicks(self,String.valueOf(Integer.parseInt(PrefsHelper.getClicks(self))+1));
            finish();
        }
    }
}
