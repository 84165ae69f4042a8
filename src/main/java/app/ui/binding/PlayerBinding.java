package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.telriro.ads.PhShimmerBannerAdView;

/**
 * Every field except possibly rootView is non-null, because inflate throws before construction if
 * any required view is missing.
 */
public final class PlayerBinding {
    public final RelativeLayout controlsContainer;
    public final ViewHolderWrapper controlsBinding;
    public final LinearLayout infoContainer;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView playButton;
    public final SeekBar seekBar;
    public final ConstraintLayout rootView;
    public final ImageView thumbnailImage;
    public final TextView titleText;
    public final VideoView videoView;

    /**
     * Parameters are positional and several share a type, so swapping two ImageViews or layouts
     * still compiles; the order here must match the call in inflate.
     */
    public PlayerBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView, SeekBar seekBar, RelativeLayout relativeLayout, ViewHolderWrapper viewHolderWrapper, ImageView imageView3, ImageView imageView4, ImageView imageView5, VideoView videoView) {
        this.rootView = constraintLayout;
        this.infoContainer = linearLayout;
        this.thumbnailImage = imageView;
        this.playButton = imageView2;
        this.titleText = textView;
        this.seekBar = seekBar;
        this.controlsContainer = relativeLayout;
        this.controlsBinding = viewHolderWrapper;
        this.iconOne = imageView3;
        this.iconTwo = imageView4;
        this.iconThree = imageView5;
        this.videoView = videoView;
    }

    /**
     * Checks twenty-three views in a fixed nesting order and returns a binding only if all are
     * present; otherwise it throws NullPointerException naming the first missing id.
     */
    public static PlayerBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558458, null, false);
        // Set just before each lookup, so when a check fails it still holds that view's id for the
        // error message.
        int i = 2131362007;
        // Some lookups are checked for presence only and their result is dropped; removing such a
        // view from the layout still makes inflate throw.
        if (((PhShimmerBannerAdView) inflate.findViewById(2131362007)) != null) {
            i = 2131362029;
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(2131362029);
            if (linearLayout != null) {
                i = 2131362197;
                if (((TextView) inflate.findViewById(2131362197)) != null) {
                    i = 2131362346;
                    if (((ImageView) inflate.findViewById(2131362346)) != null) {
                        i = 2131362354;
                        ImageView imageView = (ImageView) inflate.findViewById(2131362354);
                        if (imageView != null) {
                            i = 2131362355;
                            ImageView imageView2 = (ImageView) inflate.findViewById(2131362355);
                            if (imageView2 != null) {
                                i = 2131362360;
                                if (((ImageView) inflate.findViewById(2131362360)) != null) {
                                    i = 2131362438;
                                    TextView textView = (TextView) inflate.findViewById(2131362438);
                                    if (textView != null) {
                                        i = 2131362447;
                                        if (((TextView) inflate.findViewById(2131362447)) != null) {
                                            i = 2131362523;
                                            if (((LinearLayout) inflate.findViewById(2131362523)) != null) {
                                                i = 2131362533;
                                                if (((LinearLayout) inflate.findViewById(2131362533)) != null) {
                                                    i = 2131362539;
                                                    if (((LinearLayout) inflate.findViewById(2131362539)) != null) {
                                                        i = 2131362544;
                                                        if (((LinearLayout) inflate.findViewById(2131362544)) != null) {
                                                            i = 2131362826;
                                                            if (((RelativeLayout) inflate.findViewById(2131362826)) != null) {
                                                                i = 2131362881;
                                                                SeekBar seekBar = (SeekBar) inflate.findViewById(2131362881);
                                                                if (seekBar != null) {
                                                                    i = 2131362940;
                                                                    if (((RelativeLayout) inflate.findViewById(2131362940)) != null) {
                                                                        i = 2131362943;
                                                                        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(2131362943);
                                                                        if (relativeLayout != null) {
                                                                            i = 2131363008;
                                                                            View toolbarView = inflate.findViewById(2131363008);
                                                                            if (toolbarView != null) {
                                                                                // The toolbar is bound as soon as it is found; if a
                                                                                // later check fails, that binding is discarded along
                                                                                // with the layout.
                                                                                ViewHolderWrapper bind = ViewHolderWrapper.bind(toolbarView);
                                                                                i = 2131363126;
                                                                                ImageView imageView3 = (ImageView) inflate.findViewById(2131363126);
                                                                                if (imageView3 != null) {
                                                                                    i = 2131363130;
                                                                                    ImageView imageView4 = (ImageView) inflate.findViewById(2131363130);
                                                                                    if (imageView4 != null) {
                                                                                        i = 2131363131;
                                                                                        ImageView imageView5 = (ImageView) inflate.findViewById(2131363131);
                                                                                        if (imageView5 != null) {
                                                                                            i = 2131363123;
                                                                                            // The VideoView is checked after the three icons;
                                                                                            // moving a check changes which id is reported when
                                                                                            // several views are missing.
                                                                                            VideoView videoView = (VideoView) inflate.findViewById(2131363123);
                                                                                            if (videoView != null) {
                                                                                                i = 2131363134;
                                                                                                if (((ViewPager) inflate.findViewById(2131363134)) != null) {
                                                                                                    // The first ImageView kept becomes thumbnailImage
                                                                                                    // and the second playButton; the three later
                                                                                                    // ImageViews become iconOne to iconThree in lookup
                                                                                                    // order.
                                                                                                    return new PlayerBinding((ConstraintLayout) inflate, linearLayout, imageView, imageView2, textView, seekBar, relativeLayout, bind, imageView3, imageView4, imageView5, videoView);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; no partly built binding escapes, and the
        // inflated view is dropped.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
