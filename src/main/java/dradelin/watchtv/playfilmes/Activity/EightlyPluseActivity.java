/*
 * Presents a web page with JavaScript enabled, a native ad, a banner ad, and two buttons that both
 * open LanguageActivity. Each button and the back key pass through the PrefsHelper click meter. If
 * the stored count equals the stored limit, an interstitial is shown and the action waits for it
 * to close, resetting the count to "1"; otherwise the count is incremented and the action runs at
 * once. Touch-downs on the web view post delayed message 1, which handleMessage turns into a
 * ReelsActivity launch, and onDestroy discards any still pending.
 */
package dradelin.watchtv.playfilmes.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import dradelin.watchtv.playfilmes.R;

import unnamed.InterstitialAds;
import unnamed.NativeAdLoader;
import unnamed.PrefsHelper;

public class EightlyPluseActivity extends AppCompatActivity implements View.OnTouchListener, Handler.Callback {

    public WebView webView;

    public EightlyPluseActivity self = this;

    /**
     * Bound to the creating thread's looper with this activity as callback, so delayed messages
     * arrive in handleMessage on that thread.
     */
    public final Handler handler = new Handler(this);

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eightly_pluse);

        webView = findViewById(R.id.web_view);
        webView.setOnTouchListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new EightlyWebViewClient());
        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl("http://media-host.example/?name=7e4c0bac-6fdf-4620-9e79-37b15560c699.mp4");


        SharedPreferences sharedPreferences = getSharedPreferences("mysession", MODE_PRIVATE);

        FrameLayout adsBanner = findViewById(R.id.adsContainer);
        // The same stored unit id feeds both the native ad slot and the banner slot below it.
        NativeAdLoader.load(this, adsBanner, sharedPreferences.getString("admobnative", ""));

        adsBanner = findViewById(R.id.adsContainer1);
        NativeAdLoader.loadBanner(this, adsBanner, sharedPreferences.getString("admobnative", ""));

        // The above and below buttons behave identically; each opens LanguageActivity through the
        // meter.
        findViewById(R.id.etAbove_btn).setOnClickListener(v -> {
            if (PrefsHelper.getClicks(self).equalsIgnoreCase(PrefsHelper.getLimit(self))){
                InterstitialAds.getInstance().show(new InterstitialAds.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        PrefsHelper.setClicks(self,"1");
                        startActivity(new Intent(EightlyPluseActivity.this, LanguageActivity.class));

                    }
                },self);
            }
            else {
                // The count is stored as text, so it is parsed, incremented and written back. A
                // non-numeric value makes parseInt throw NumberFormatException.
                PrefsHelper.setClicks(self,String.valueOf(Integer.parseInt(PrefsHelper.getClicks(self))+1));
                startActivity(new Intent(EightlyPluseActivity.this, LanguageActivity.class));

            }
        });

        findViewById(R.id.etbelow_btn).setOnClickListener(v -> {
            if (PrefsHelper.getClicks(self).equalsIgnoreCase(PrefsHelper.getLimit(self))){
                InterstitialAds.getInstance().show(new InterstitialAds.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        PrefsHelper.setClicks(self,"1");
                        startActivity(new Intent(EightlyPluseActivity.this, LanguageActivity.class));

                    }
                },self);
            }
            else {
                PrefsHelper.setClicks(self,String.valueOf(Integer.parseInt(PrefsHelper.getClicks(self))+1));
                startActivity(new Intent(EightlyPluseActivity.this, LanguageActivity.class));

            }
        });
    }

    @Override
    public final void onBackPressed() {

        // With limit "4" and count "4", the interstitial is shown and back navigation happens only
        // in onAdClosed. With count "2", the count becomes "3" and back is immediate.
        if (PrefsHelper.getClicks(self).equalsIgnoreCase(PrefsHelper.getLimit(self))){
            InterstitialAds.getInstance().show(new InterstitialAds.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    PrefsHelper.setClicks(self,"1");
                    superOnBackPressed();
                }
            },self);
        }
        else {
            PrefsHelper.setClicks(self,String.valueOf(Integer.parseInt(PrefsHelper.getClicks(self))+1));
            super.onBackPressed();
        }
    }
    /**
     * Reaches the inherited onBackPressed from the anonymous callback, bypassing this override so
     * the press is not counted twice.
     */
    private void superOnBackPressed(){
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Drops any launch scheduled by a recent touch so ReelsActivity is not started after
        // teardown.
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                // Message 1 is only posted from onTouch, 500 ms after the latest touch-down. Taps
                // at 0 and 300 ms give a single launch near 800 ms.
                startActivity(new Intent(self, ReelsActivity.class));
                return true;

            case 2:
                handler.removeMessages(1);
                return true;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {

            case R.id.web_view:

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // Each touch-down replaces any pending launch with one 500 ms later.
                        // Returning false leaves the event for the WebView.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 500);
                        break;
                }
        }
        return false;
    }
}
