/*
 * Holds the toolbar's views in final fields set once by the constructor; the caller finds them and
 * passes them in. ActivityDashboardBinding keeps an instance as toolbarDashboard. The two TextView
 * parameters sit side by side, so the caller must pass them in the order of the fields.
 */
package app.projector.screencast.webcast.chromecast.roku.view.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** Views of the dashboard's included toolbar, each set once by the constructor. */
public final class ToolbarDashboardBinding {
    public final LinearLayout root;
    public final ImageView imgGoPro;
    public final ImageView imgSideDrawerMenu;
    public final TextView lblTittle1;
    public final TextView lblTittle2;
    public final LinearLayout llGoPro;
    public final Toolbar toolbar;

    public ToolbarDashboardBinding(LinearLayout root, ImageView imgGoPro, ImageView imgSideDrawerMenu, TextView lblTittle1,
                                   TextView lblTittle2, LinearLayout llGoPro, Toolbar toolbar) {
        this.root = root;
        this.imgGoPro = imgGoPro;
        this.imgSideDrawerMenu = imgSideDrawerMenu;
        this.lblTittle1 = lblTittle1;
        this.lblTittle2 = lblTittle2;
        this.llGoPro = llGoPro;
        this.toolbar = toolbar;
    }
}
