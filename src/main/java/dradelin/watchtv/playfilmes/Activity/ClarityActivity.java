/*
 * Presents a web page with JavaScript enabled, a native ad, a banner ad, and buttons that lead to
 * OnlineOflineActivity or ReelsActivity. Every button and the back key go through the same
 * PrefsHelper click meter. When the stored count equals the stored limit, an interstitial is shown
 * and the action runs only after it closes, resetting the count to "1"; otherwise the count is
 * incremented and the action runs immediately. A touch-down on the web view posts delayed message
 * 1, which handleMessage turns into a ReelsActivity launch, and onDestroy drops any such message
 * still pending.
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

public class ClarityActivity extends AppCompatActivity implements View.OnTouchListener, Handler.Callback {

    public WebView webView;

    public ClarityActivity self = this;

    /**
     * Uses this activity as its Handler.Callback, bound to the looper of the thread that creates
     * the activity, so handleMessage runs on that thread.
     */
    public final Handler handler = new Handler(this);

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clarity);

        webView = findViewById(R.id.web_view);
        webView.setOnTouchListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ClarityWebViewClient());
        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl("http://media-host.example/?name=7e4c0bac-6fdf-4620-9e79-37b15560c699.mp4");


        SharedPreferences sharedPreferences = getSharedPreferences("mysession", MODE_PRIVATE);

        FrameLayout adsBanner = findViewById(R.id.adsContainer);
        // adsContainer receives a native ad and adsContainer1 a banner, both requested with the
        // same stored unit id.
        NativeAdLoader.load(this, adsBanner, sharedPreferences.getString("admobnative", ""));

        adsBanner = findViewById(R.id.adsContainer1);
        NativeAdLoader.loadBanner(this, adsBanner, sharedPreferences.getString("admobnative", ""));

        // Both resolution buttons lead to the same screen through the metered
        // openOnlineOfflineActivity.
        findViewById(R.id.btn_1080).setOnClickListener(v -> openOnlineOfflineActivity());
        findViewById(R.id.btn_720).setOnClickListener(v -> openOnlineOfflineActivity());

        findViewById(R.id.funny_shorts_btn).setOnClickListener(v -> {
            if (PrefsHelper.getClicks(self).equalsIgnoreCase(PrefsHelper.getLimit(self))){
                InterstitialAds.getInstance().show(new InterstitialAds.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        PrefsHelper.setClicks(self,"1");

                        startActivity(new Intent(ClarityActivity.this, ReelsActivity.class));
                    }
                },self);
            }
            else {
                // Integer.parseInt needs the stored count to be a decimal integer string;
                // otherwise it throws NumberFormatException.
                PrefsHelper.setClicks(self,String.valueOf(Integer.parseInt(PrefsHelper.getClicks(self))+1));
                startActivity(new Intent(ClarityActivity.this, ReelsActivity.class));
            }
        });


    }

    /**
     * Puts the launch of OnlineOflineActivity behind the click meter. With limit "2" and count
     * "1", the count becomes "2" and the screen opens at once; the next call shows the
     * interstitial first.
     */
    public final void openOnlineOfflineActivity() {

        if (PrefsHelper.getClicks(self).equalsIgnoreCase(PrefsHelper.getLimit(self))){
            InterstitialAds.getInstance().show(new InterstitialAds.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    PrefsHelper.setClicks(self,"1");

                    startActivity(new Intent(ClarityActivity.this, OnlineOflineActivity.class));
                }
            },self);
        }
        else {
            PrefsHelper.setClicks(self,String.valueOf(Integer.parseInt(PrefsHelper.getClicks(self))+1));

            startActivity(new Intent(this, OnlineOflineActivity.class));
        }
    }

    @Override
    public final void onBackPressed() {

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
     * Lets the ad-closed callback run the inherited back handling. Calling onBackPressed there
     * would re-enter this override and meter the press again.
     */
    private void superOnBackPressed(){
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Removes a launch still pending from a recent touch so it cannot start ReelsActivity
        // after this activity is destroyed.
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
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
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 500);
                        break;
                }
        }
        // Not consuming the event lets the WebView still handle the gesture, so scrolling and page
        // taps keep working.
        return false;
    }
}
