package utils;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every page the user opens inside the WebView, and hides the given progress view, if any,
 * once a page has loaded.
 */
public class CustomWebViewClient extends WebViewClient {
    public final Context context;
    public final View progressView;

    public CustomWebViewClient(Context context, View progressView) {
        this.context = context;
        this.progressView = progressView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
