/*
 * Click handler that has the social sites activity open a custom tab with two strings captured at
 * construction, then closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.cytezo.shareall.ui.activity.dashboard.SocialSitesActivity;

public final class SocialSitesShareListener implements View.OnClickListener {
    public final SocialSitesActivity activity;
    public final String first;
    public final String second;
    public final Dialog dialog;

    public SocialSitesShareListener(final SocialSitesActivity activity, final String first, final String second, final Dialog dialog) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // first and second are passed on unchanged and in this order; the dialog is dismissed only
        // after openInCustomTab returns.
        this.activity.openInCustomTab(this.first, this.second);
        this.dialog.dismiss();
    }
}
