/*
 * Gathers the dashboard layout's views into final fields, including the nested
 * ToolbarDashboardBinding for the toolbar, so code can reach them without id lookups. It finds
 * nothing itself. The caller passes each view in, already found, in parameter order. That order is
 * easy to mix up, since many parameters share the LinearLayout type.
 */
package app.projector.screencast.webcast.chromecast.roku.view.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** Views of the dashboard layout, each set once by the constructor. */
public final class ActivityDashboardBinding {
    public final RelativeLayout root;
    public final LinearLayout adsbanner;
    public final LinearLayout adsholder;
    public final FrameLayout layoutBrowser;
    public final LinearLayout llAllMedia;
    public final LinearLayout llCstmBrwsr;
    public final LinearLayout llNeedHelp;
    public final LinearLayout llStartScreenCasting;
    public final LinearLayout llStopScreenCasting;
    /**
     * The toolbar's own binding, reached as toolbarDashboard.toolbar and so on.
     */
    public final ToolbarDashboardBinding toolbarDashboard;

    public ActivityDashboardBinding(RelativeLayout root, LinearLayout adsbanner, LinearLayout adsholder, FrameLayout layoutBrowser,
                                    LinearLayout llAllMedia, LinearLayout llCstmBrwsr, LinearLayout llNeedHelp,
                                    LinearLayout llStartScreenCasting, LinearLayout llStopScreenCasting,
                                    ToolbarDashboardBinding toolbarDashboard) {
        this.root = root;
        this.adsbanner = adsbanner;
        this.adsholder = adsholder;
        this.layoutBrowser = layoutBrowser;
        this.llAllMedia = llAllMedia;
        this.llCstmBrwsr = llCstmBrwsr;
        this.llNeedHelp = llNeedHelp;
        this.llStartScreenCasting = llStartScreenCasting;
        this.llStopScreenCasting = llStopScreenCasting;
        this.toolbarDashboard = toolbarDashboard;
    }
}
