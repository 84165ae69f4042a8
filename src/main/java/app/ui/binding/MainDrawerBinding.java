/*
 * View binding for the activity_main layout, whose root is a DrawerLayout. inflate looks up every
 * view by id and passes the results positionally to the constructor. It then fills the non-final
 * fields: sourceIcon by its own lookup, and the four premium fields as aliases of icons already
 * bound. Unlike the other bindings here, no lookup is checked, so a missing id leaves its field
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cytezo.shareall.R;

public final class MainDrawerBinding {
    /**
     * inflate casts the inflated root to this type, so activity_main must have a DrawerLayout at
     * its top.
     */
    public final DrawerLayout root;
    /** The search source's icon, set from the source popup. */
    public ImageView sourceIcon;
    /** The badges on the premium-only entries: Google, Facebook, Instagram and the videos card. */
    public AppCompatImageView premiumIconOne;
    /**
     * Same object as iconTwo, assigned by inflate.
     */
    public AppCompatImageView premiumIconTwo;
    /**
     * Same object as iconThree.
     */
    public AppCompatImageView premiumIconThree;
    /**
     * Same object as closeIcon, not iconFour.
     */
    public AppCompatImageView premiumIconFour;
    public final AppCompatImageView iconFour;
    /**
     * Bound from the animationView id; nothing here starts its animation.
     */
    public final LottieAnimationView animationView;
    /**
     * Bound to the go_pro_btn view.
     */
    public final LinearLayout linearOne;
    public final LinearLayout linearTwo;
    /**
     * Bound to settings_btn. linearFour is bound to rate_btn, linearFive to privacy_text,
     * linearSix to moreapp_btn, linearSeven to how_to_use_btn and linearEight to cast_btn.
     */
    public final LinearLayout linearThree;
    public final LinearLayout linearFour;
    public final LinearLayout linearFive;
    public final LinearLayout linearSix;
    public final LinearLayout linearSeven;
    public final LinearLayout linearEight;
    public final LinearLayout linearNine;
    /**
     * Bound to go_pro_text; the other labels use ids that match their names.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final RelativeLayout bottomContainer;
    /**
     * Bound to the clickCast view; panelContainer is bound to stopMirroring.
     */
    public final RelativeLayout menuContainer;
    /**
     * dividerOne to dividerThree are plain Views taken from ids of the same names.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    /**
     * headerContainer, avatarContainer, titleContainer, contentContainer and footerContainer take,
     * in that order, the first five RelativeLayout lookups in inflate.
     */
    public final RelativeLayout headerContainer;
    public final RelativeLayout panelContainer;
    public final RelativeLayout avatarContainer;
    public final RelativeLayout titleContainer;
    /**
     * cardOne to cardFive come from ids of the same names.
     */
    public final CardView cardOne;
    public final CardView cardTwo;
    public final CardView cardThree;
    public final CardView cardFour;
    public final CardView cardFive;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final ImageView imageFive;
    public final RelativeLayout contentContainer;
    public final ImageView backButton;
    public final EditText searchField;
    public final LinearLayout searchRow;
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    /**
     * rowOne, rowTwo, searchField, searchBox, searchIcon and clearIcon use ids that match their
     * names.
     */
    public final RelativeLayout searchBox;
    public final ImageView searchIcon;
    public final ImageView clearIcon;
    public final RelativeLayout footerContainer;
    public final RelativeLayout itemContainer;
    public final AppCompatImageView iconThree;
    /**
     * Also reachable as premiumIconFour, so changes made through either name affect this one view.
     */
    public final AppCompatImageView closeIcon;

    /**
     * Stores each argument positionally. The signature order differs from field declaration order,
     * so a new view must be added at the same position in both this signature and the inflate
     * call.
     */
    public MainDrawerBinding(DrawerLayout drawerLayout, LottieAnimationView lottieAnimationView, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, AppCompatImageView appCompatImageView, LinearLayout linearLayout, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, ImageView imageView2, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, RelativeLayout relativeLayout10, RelativeLayout relativeLayout11, EditText editText, RelativeLayout relativeLayout12, ImageView imageView3, LinearLayout linearLayout10, ImageView imageView4, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view, View view2, View view3, AppCompatImageView appCompatImageView5) {
        this.root = drawerLayout;
        this.animationView = lottieAnimationView;
        this.backButton = imageView;
        this.headerContainer = relativeLayout;
        this.avatarContainer = relativeLayout2;
        this.titleContainer = relativeLayout3;
        this.contentContainer = relativeLayout4;
        this.footerContainer = relativeLayout5;
        this.menuContainer = relativeLayout6;
        this.panelContainer = relativeLayout7;
        this.itemContainer = relativeLayout8;
        this.bottomContainer = relativeLayout9;
        this.cardOne = cardView;
        this.cardTwo = cardView2;
        this.cardThree = cardView3;
        this.cardFour = cardView4;
        this.cardFive = cardView5;
        this.iconOne = appCompatImageView;
        this.linearOne = linearLayout;
        this.iconTwo = appCompatImageView2;
        this.iconThree = appCompatImageView3;
        this.iconFour = appCompatImageView4;
        this.imageFive = imageView2;
        this.linearTwo = linearLayout2;
        this.linearThree = linearLayout3;
        this.linearFour = linearLayout4;
        this.linearFive = linearLayout5;
        this.linearSix = linearLayout6;
        this.linearSeven = linearLayout7;
        this.linearEight = linearLayout8;
        this.linearNine = linearLayout9;
        this.rowOne = relativeLayout10;
        this.rowTwo = relativeLayout11;
        this.searchField = editText;
        this.searchBox = relativeLayout12;
        this.searchIcon = imageView3;
        this.searchRow = linearLayout10;
        this.clearIcon = imageView4;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.labelFour = textView4;
        this.labelFive = textView5;
        this.dividerOne = view;
        this.dividerTwo = view2;
        this.dividerThree = view3;
        this.closeIcon = appCompatImageView5;
    }

    /** Inflates R.layout.activity_main and looks up each view by its id. */
    public static MainDrawerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the returned root stays detached
        // until the caller attaches it.
        View v = inflater.inflate(R.layout.activity_main, null, false);
        // Each findViewById result is inferred to its parameter's type. A view of the wrong class
        // throws ClassCastException here, while an absent id passes null without error.
        MainDrawerBinding binding = new MainDrawerBinding((DrawerLayout) v, v.findViewById(R.id.animationView),
                v.findViewById(R.id.backButton), v.findViewById(R.id.google_btn), v.findViewById(R.id.youtube_btn),
                v.findViewById(R.id.facebook_btn), v.findViewById(R.id.instagram_btn), v.findViewById(R.id.twitch_btn),
                v.findViewById(R.id.clickCast), v.findViewById(R.id.stopMirroring), v.findViewById(R.id.itemContainer),
                v.findViewById(R.id.bottomContainer), v.findViewById(R.id.cardOne), v.findViewById(R.id.cardTwo),
                v.findViewById(R.id.cardThree), v.findViewById(R.id.cardFour), v.findViewById(R.id.cardFive),
                v.findViewById(R.id.iconOne), v.findViewById(R.id.go_pro_btn), v.findViewById(R.id.iconTwo),
                v.findViewById(R.id.iconThree), v.findViewById(R.id.iconFour), v.findViewById(R.id.imageFive),
                v.findViewById(R.id.linearTwo), v.findViewById(R.id.settings_btn), v.findViewById(R.id.rate_btn),
                v.findViewById(R.id.privacy_text), v.findViewById(R.id.moreapp_btn), v.findViewById(R.id.how_to_use_btn),
                v.findViewById(R.id.cast_btn), v.findViewById(R.id.linearNine), v.findViewById(R.id.rowOne),
                v.findViewById(R.id.rowTwo), v.findViewById(R.id.searchField), v.findViewById(R.id.searchBox),
                v.findViewById(R.id.searchIcon), v.findViewById(R.id.clickChromeCast), v.findViewById(R.id.clearIcon),
                v.findViewById(R.id.go_pro_text), v.findViewById(R.id.labelTwo), v.findViewById(R.id.labelThree),
                v.findViewById(R.id.labelFour), v.findViewById(R.id.labelFive), v.findViewById(R.id.dividerOne),
                v.findViewById(R.id.dividerTwo), v.findViewById(R.id.dividerThree), v.findViewById(R.id.closeIcon));
        // sourceIcon is not a constructor argument; it is looked up separately and is null if the
        // layout lacks it.
        binding.sourceIcon = v.findViewById(R.id.sourceIcon);
        // These are aliases, not lookups: hiding premiumIconOne hides iconOne itself, since both
        // fields hold the same view.
        binding.premiumIconOne = binding.iconOne;
        binding.premiumIconTwo = binding.iconTwo;
        binding.premiumIconThree = binding.iconThree;
        binding.premiumIconFour = binding.closeIcon;
        return binding;
    }
}
