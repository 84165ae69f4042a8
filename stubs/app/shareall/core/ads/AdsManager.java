/* Stand-in for the ad kit's AdsManager (app.shareall.core.ads), which no registry serves. It loads no ad. */
package app.shareall.core.ads;

public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance() {
        return INSTANCE;
    }
}
