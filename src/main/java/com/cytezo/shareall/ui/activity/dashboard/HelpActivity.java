/*
 * Shows a help page in a WebView when the device has an active connection, and otherwise closes
 * with a toast. init inflates the layout by hand and checks for the banner, the toolbar include
 * and the web view in that order. It throws with the resource name of the first view that is
 * missing, and only when all three are present does it set the content and wire the back button.
 * onCreate stores the activity in context before calling init, because init sets the header text
 * through it.
 */
package com.cytezo.shareall.ui.activity.dashboard;

import app.holders.MultiHolder;
import app.ui.binding.ViewHolderWrapper;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;

import java.util.Objects;

import utils.AppUtils;
import utils.Constants;
import utils.CustomWebViewClient;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned at the start of onCreate; init and the connectivity check both read it.
     */
    public HelpActivity context;
    public MultiHolder binding;
    public LinearLayout backLayout;
    public WebView webView;

    public final void init() {
        View view = getLayoutInflater().inflate(R.layout.activity_help, null, false);
        // the layout must contain the banner, the toolbar include and the web view
        int missingId = R.id.banner;
        // missingId moves forward before each lookup, so it names the view that failed, e.g. a
        // layout with the banner but no toolbar include reports toolbar_layout.
        if (view.findViewById(R.id.banner) != null) {
            missingId = R.id.toolbar_layout;
            View toolbarView = view.findViewById(R.id.toolbar_layout);
            if (toolbarView != null) {
                ViewHolderWrapper header = ViewHolderWrapper.bind(toolbarView);
                WebView webViewInLayout = view.findViewById(R.id.webview);
                if (webViewInLayout != null) {
                    // The layout root is cast directly, so activity_help must keep a
                    // ConstraintLayout as its root.
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new MultiHolder(root, header, webViewInLayout);
                    setContentView(root);
                    backLayout = findViewById(R.id.back_layout);
                    webView = findViewById(R.id.webview);
                    backLayout.setOnClickListener(this);
                    ((TextView) ((ViewHolderWrapper) binding.first).target).setText(AppUtils.getStringRes(context, R.string.help));
                    return;
                }
                missingId = R.id.webview;
            }
        }
        // Reached only when one of the three lookups found nothing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        init();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        // requireNonNull throws if the connectivity service cannot be obtained.
        NetworkInfo networkInfo = Objects.requireNonNull(connectivityManager).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        boolean isConnected = (networkInfo != null && networkInfo.isConnected());
        if (isConnected) {
            try {
                webView.setWebViewClient(new CustomWebViewClient(context, null));
                String url = Constants.TC_PP_url;
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Serves a cached copy when one exists, even an expired one, and goes to the
                // network only when there is none.
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.loadUrl(url);
                com.telriro.premiumhelper.b_2.c();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The toast still shows after finish, so the offline message is seen on the screen the
            // user returns to.
            finish();
            Toast.makeText(context, "" + AppUtils.getStringRes(context, R.string.error_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

}
