/*
 * Makes each link load in the same WebView by loading it here and returning true, so no outside
 * browser is asked to open it.
 */
package utils;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every page the user opens inside the WebView.
 */
public class CustomWebViewClient extends WebViewClient {
    public final Context context;

    public CustomWebViewClient(Context context, View progressView) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
