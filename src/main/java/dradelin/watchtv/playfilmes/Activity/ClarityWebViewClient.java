/*
 * A WebViewClient whose only override defers to the default; installing any client keeps link
 * navigation inside the WebView.
 */
package dradelin.watchtv.playfilmes.Activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

public final class ClarityWebViewClient extends WebViewClient {

    @Override
    public final void onLoadResource(@NonNull WebView view, @NonNull String url) {
        super.onLoadResource(view, url);
    }
}
