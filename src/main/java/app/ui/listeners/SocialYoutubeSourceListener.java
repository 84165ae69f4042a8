/*
 * Click handler for the social sites screen's source popup that stores YouTube as the selected
 * site, shows its icon and closes the popup.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.dashboard.SocialSitesActivity;

public final class SocialYoutubeSourceListener implements View.OnClickListener {
    public final SocialSitesActivity activity;
    public final PopupWindow popup;

    public SocialYoutubeSourceListener(final SocialSitesActivity activity, final PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // The choice is kept only as this string and lasts until another source listener
        // overwrites it.
        this.activity.selectedSite = "youtube";
        this.activity.binding.sourceIcon.setImageDrawable(this.activity.getDrawable(R.drawable.socialsites_youtube));
        this.popup.dismiss();
    }
}
