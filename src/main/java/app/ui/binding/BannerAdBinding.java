package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.telriro.ads.PhShimmerBannerAdView;

/**
 * Fields topContainer, bottomContainer, leftIcon and rightIcon can be null because inflate does
 * not require those views.
 */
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

    public static BannerAdBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the caller must attach the returned root itself.
        View inflate = layoutInflater.inflate(2131558445, null, false);
        // Holds the id of the required view being checked, so the exception names the first one
        // missing.
        int i = 2131362007;
        // Only three views are required: the shimmer banner, the toolbar view and the ViewPager.
        if (((PhShimmerBannerAdView) inflate.findViewById(2131362007)) != null) {
            // These views are looked up but may be absent from the layout.
            TextView textView = (TextView) inflate.findViewById(2131362197);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(2131362824);
            RelativeLayout middleContainer = (RelativeLayout) inflate.findViewById(2131362826);
            RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(2131362827);
            i = 2131363008;
            View toolbarView = inflate.findViewById(2131363008);
            if (toolbarView != null) {
                ViewHolderWrapper bind = ViewHolderWrapper.bind(toolbarView);
                ImageView imageView = (ImageView) inflate.findViewById(2131363126);
                ImageView imageView2 = (ImageView) inflate.findViewById(2131363130);
                ImageView imageView3 = (ImageView) inflate.findViewById(2131363131);
                i = 2131363134;
                if (((ViewPager) inflate.findViewById(2131363134)) != null) {
                    // Argument order must match the constructor: two RelativeLayouts, then the
                    // toolbar binding, then two ImageViews.
                    return new BannerAdBinding((ConstraintLayout) inflate, relativeLayout, relativeLayout2, bind, imageView, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
