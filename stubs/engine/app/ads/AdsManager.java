/*
 * Stand-in for the ad kit's AdsManager (engine.app.ads), which no registry serves. No ad is loaded:
 * the full-screen ad shows nothing and the banner is an empty container.
 */
package engine.app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    public void showFullAds(Activity activity) {
    }

    public View getBannerView(Activity activity) {
        return new LinearLayout(activity);
    }
}
