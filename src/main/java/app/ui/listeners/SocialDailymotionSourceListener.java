/*
 * Click handler for the social sites screen's source popup that stores Dailymotion as the selected
 * site, shows its icon and closes the popup.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.dashboard.SocialSitesActivity;

public final class SocialDailymotionSourceListener implements View.OnClickListener {
    public final SocialSitesActivity activity;
    public final PopupWindow popup;

    public SocialDailymotionSourceListener(final SocialSitesActivity activity, final PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // The activity keeps the choice only as this string, so it lasts until another source
        // listener overwrites it.
        this.activity.selectedSite = "dailymotion";
        this.activity.binding.sourceIcon.setImageDrawable(this.activity.getDrawable(R.drawable.socialsites_dailymotion));
        this.popup.dismiss();
    }
}
