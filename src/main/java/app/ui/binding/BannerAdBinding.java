/*
 * View binding for the activity_image_detail layout. inflate builds the tree and requires the ad
 * banner, the included toolbar and the vertical ViewPager to exist, then wraps the other found
 * views in a BannerAdBinding. The side containers and icons are not checked and may be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cytezo.shareall.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class BannerAdBinding {
    public final RelativeLayout bottomContainer;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ConstraintLayout rootView;
    public final RelativeLayout topContainer;
    public final ViewHolderWrapper toolbarBinding;

    public BannerAdBinding(ConstraintLayout constraintLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ViewHolderWrapper viewHolderWrapper, ImageView imageView, ImageView imageView2) {
        this.rootView = constraintLayout;
        this.topContainer = relativeLayout;
        this.bottomContainer = relativeLayout2;
        this.toolbarBinding = viewHolderWrapper;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
    }

    /**
     * The tree is inflated with no parent, so the caller attaches rootView.
     */
    public static BannerAdBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.activity_image_detail, null, false);
        // i holds the id being checked, so the exception can name whichever required view is
        // missing.
        int i = R.id.adsbanner;
        if (((PhShimmerBannerAdView) inflate.findViewById(R.id.adsbanner)) != null) {
            // These views are looked up but may be absent from the layout.
            TextView textView = (TextView) inflate.findViewById(R.id.detail_text);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_top);
            RelativeLayout middleContainer = (RelativeLayout) inflate.findViewById(R.id.rl_middle);
            RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.rl_bottom);
            i = R.id.toolbar_include;
            View toolbarView = inflate.findViewById(R.id.toolbar_include);
            if (toolbarView != null) {
                // The toolbar view is wrapped by ViewHolderWrapper.bind rather than cast, and is
                // stored as toolbarBinding.
                ViewHolderWrapper bind = ViewHolderWrapper.bind(toolbarView);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.icon_left);
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.icon_right);
                ImageView imageView3 = (ImageView) inflate.findViewById(R.id.icon_third);
                i = R.id.vertical_view_pager;
                if (((ViewPager) inflate.findViewById(R.id.vertical_view_pager)) != null) {
                    // The root is cast to ConstraintLayout, so the layout's top element must be
                    // one or this throws ClassCastException.
                    return new BannerAdBinding((ConstraintLayout) inflate, relativeLayout, relativeLayout2, bind, imageView, imageView2);
                }
            }
        }
        // Example: with no toolbar_include view, i was set to that id just before the failed
        // check, so the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
