// Stand-in for the ad SDK's AdsManager: ads are not rebuilt, so every ad view it hands out is an
// empty container that shows nothing.
package ads.sdk.manager;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    public View createBanner(Activity activity) {
        return new LinearLayout(activity);
    }

    public View createNativeBanner(Activity activity) {
        return new LinearLayout(activity);
    }
}
