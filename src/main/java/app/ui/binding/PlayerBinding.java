/*
 * View binding for the activity_video_detail layout. inflate checks twenty-three view ids in a
 * fixed order and stops at the first absent one with a NullPointerException that names it. Eleven
 * of the found views feed the binding's fields; the other twelve only have to exist. The included
 * toolbar is wrapped through ViewHolderWrapper.bind, and the root must be a ConstraintLayout.
 */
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

import com.cytezo.shareall.R;
import com.telriro.ads.PhShimmerBannerAdView;

public final class PlayerBinding {
    /**
     * Bound to controls_layout; it is distinct from controlsBinding, which wraps the
     * toolbar_include view.
     */
    public final RelativeLayout controlsContainer;
    public final ViewHolderWrapper controlsBinding;
    /**
     * Bound to info_layout.
     */
    public final LinearLayout infoContainer;
    /**
     * iconOne, iconTwo and iconThree come from icon_left, icon_right and icon_third, in that
     * order.
     */
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    /**
     * Bound to iv_play; thumbnailImage comes from iv_thumbnail and titleText from item_title.
     */
    public final ImageView playButton;
    public final SeekBar seekBar;
    public final ConstraintLayout rootView;
    public final ImageView thumbnailImage;
    public final TextView titleText;
    public final VideoView videoView;

    /**
     * Stores each argument in its field. When built by inflate, every argument has passed its null
     * check, so no field is null.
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

    public static PlayerBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the caller attaches rootView.
        View inflate = layoutInflater.inflate(R.layout.activity_video_detail, null, false);
        // i always names the lookup in progress and starts at adsbanner, the first check, so a
        // failure can report exactly which view is missing.
        int i = R.id.adsbanner;
        // The banner only has to exist and is not stored. The same holds for detail_text,
        // iv_rotate, iv_prev, tv_position, the four ll_ rows, rl_middle, surface_layout and the
        // pager.
        if (((PhShimmerBannerAdView) inflate.findViewById(R.id.adsbanner)) != null) {
            i = R.id.info_layout;
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.info_layout);
            if (linearLayout != null) {
                i = R.id.detail_text;
                if (((TextView) inflate.findViewById(R.id.detail_text)) != null) {
                    i = R.id.iv_rotate;
                    if (((ImageView) inflate.findViewById(R.id.iv_rotate)) != null) {
                        i = R.id.iv_thumbnail;
                        // Views that feed a field stay in locals until the single constructor call
                        // at the innermost level.
                        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_thumbnail);
                        if (imageView != null) {
                            i = R.id.iv_play;
                            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_play);
                            if (imageView2 != null) {
                                i = R.id.iv_prev;
                                if (((ImageView) inflate.findViewById(R.id.iv_prev)) != null) {
                                    i = R.id.item_title;
                                    // Example: if item_title is absent, i already holds its id, so
                                    // the null check fails, every enclosing if falls through, and
                                    // the thrown message names item_title.
                                    TextView textView = (TextView) inflate.findViewById(R.id.item_title);
                                    if (textView != null) {
                                        i = R.id.tv_position;
                                        if (((TextView) inflate.findViewById(R.id.tv_position)) != null) {
                                            i = R.id.ll_next;
                                            if (((LinearLayout) inflate.findViewById(R.id.ll_next)) != null) {
                                                i = R.id.ll_play;
                                                if (((LinearLayout) inflate.findViewById(R.id.ll_play)) != null) {
                                                    i = R.id.ll_prev;
                                                    if (((LinearLayout) inflate.findViewById(R.id.ll_prev)) != null) {
                                                        i = R.id.ll_rotate;
                                                        if (((LinearLayout) inflate.findViewById(R.id.ll_rotate)) != null) {
                                                            i = R.id.rl_middle;
                                                            // rl_middle is required here, unlike in the
                                                            // image-detail binding, where it is looked up
                                                            // without a check.
                                                            if (((RelativeLayout) inflate.findViewById(R.id.rl_middle)) != null) {
                                                                i = R.id.seekbar;
                                                                // The seek bar is returned as found; this binding
                                                                // sets no range or listener on it.
                                                                SeekBar seekBar = (SeekBar) inflate.findViewById(R.id.seekbar);
                                                                if (seekBar != null) {
                                                                    i = R.id.surface_layout;
                                                                    // surface_layout is cast to RelativeLayout here, but
                                                                    // only its presence matters.
                                                                    if (((RelativeLayout) inflate.findViewById(R.id.surface_layout)) != null) {
                                                                        i = R.id.controls_layout;
                                                                        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.controls_layout);
                                                                        if (relativeLayout != null) {
                                                                            i = R.id.toolbar_include;
                                                                            // Looked up as a plain View and wrapped with
                                                                            // ViewHolderWrapper.bind rather than cast to a
                                                                            // widget type.
                                                                            View toolbarView = inflate.findViewById(R.id.toolbar_include);
                                                                            if (toolbarView != null) {
                                                                                // bind runs before the icon and video checks, so it
                                                                                // still executes when one of those later checks
                                                                                // fails and the method throws.
                                                                                ViewHolderWrapper bind = ViewHolderWrapper.bind(toolbarView);
                                                                                i = R.id.icon_left;
                                                                                ImageView imageView3 = (ImageView) inflate.findViewById(R.id.icon_left);
                                                                                if (imageView3 != null) {
                                                                                    i = R.id.icon_right;
                                                                                    ImageView imageView4 = (ImageView) inflate.findViewById(R.id.icon_right);
                                                                                    if (imageView4 != null) {
                                                                                        i = R.id.icon_third;
                                                                                        ImageView imageView5 = (ImageView) inflate.findViewById(R.id.icon_third);
                                                                                        if (imageView5 != null) {
                                                                                            i = R.id.video_view;
                                                                                            // video_view must be a VideoView, or the cast throws
                                                                                            // ClassCastException instead of reaching the null
                                                                                            // check.
                                                                                            VideoView videoView = (VideoView) inflate.findViewById(R.id.video_view);
                                                                                            if (videoView != null) {
                                                                                                i = R.id.vertical_view_pager;
                                                                                                // The vertical pager is the last of the twenty-three
                                                                                                // checks; reaching the return means every one
                                                                                                // passed.
                                                                                                if (((ViewPager) inflate.findViewById(R.id.vertical_view_pager)) != null) {
                                                                                                    // The root cast means the layout's top element must
                                                                                                    // be a ConstraintLayout.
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
        // Reached after any failed check. getResourceName returns the full name, so a missing seek
        // bar gives a message ending in ":id/seekbar".
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
