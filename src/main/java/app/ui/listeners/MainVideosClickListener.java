/*
 * Click handler on the main screen that, by a code fixed at construction, either switches the
 * activity's banner or gates its video file viewer behind a premium check.
 */
package app.ui.listeners;

import android.view.View;

import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.cytezo.shareall.ui.activity.dashboard.MainActivity;

import app.premium.setup.PremiumSetup;

public final class MainVideosClickListener implements View.OnClickListener{
    public final int action;
    public final MainActivity activity;

    public MainVideosClickListener(final MainActivity activity, final int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        MainActivity mainActivity = this.activity;
        // action 0 toggles the banner, any other value opens the videos category
        switch (action) {
            case 0:
                // bannerHidden false means the banner is showing, so it is hidden; true shows it
                // again.
                if (!mainActivity.bannerHidden) {
                    mainActivity.hideBanner();
                } else {
                    mainActivity.showBanner();
                }
                return;
            default: {
                // Users without premium get the relaunch dialog tagged main_screen_premium_video
                // in place of the file viewer; openFileViewer is reached only when isNotPremium
                // returns false.
                if (BaseActivity.isNotPremium()) {
                    PremiumSetup.INSTANCE.showRelaunchDialog(mainActivity, "main_screen_premium_video");
                } else {
                    mainActivity.openFileViewer("Videos");
                }
                return;
            }
        }
    }
}
