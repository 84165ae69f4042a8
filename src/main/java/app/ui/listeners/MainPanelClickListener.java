/*
 * Click handler that calls into the main activity and, by a code fixed at construction, either
 * switches its banner state or opens its file viewer.
 */
package app.ui.listeners;

import android.view.View;

import com.cytezo.shareall.ui.activity.dashboard.MainActivity;

public final class MainPanelClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainPanelClickListener(final MainActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity mainActivity = this.activity;
        // action 0 toggles the banner, any other value opens the images category
        switch (action) {
            case 0:
                // The toggle reads bannerHidden on the activity, so it follows whatever state
                // hideBanner and showBanner leave there: false leads to hide, true to show.
                if (!mainActivity.bannerHidden) {
                    mainActivity.hideBanner();
                } else {
                    mainActivity.showBanner();
                }
                return;
            default: {
                mainActivity.openFileViewer("Images");
                return;
            }
        }
    }

}
