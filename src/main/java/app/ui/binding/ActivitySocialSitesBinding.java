/*
 * Plain holder for the views of the social sites screen. The constructor stores each given view in
 * a final field and finds the source icon inside the menu layout, so callers read the views
 * without repeated lookups. The caller passes views already taken from one inflated layout, and
 * nothing else is looked up here.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.cytezo.shareall.R;

/**
 * Holds the social sites layout's views, each set once by the constructor. The source icon sits
 * inside the source menu and is looked up there.
 */
public final class ActivitySocialSitesBinding {
    public final RelativeLayout root;
    public final RelativeLayout dailymotionLayout;
    public final RelativeLayout facebookLayout;
    public final RelativeLayout fbWatchLayout;
    public final RelativeLayout googleLayout;
    public final RelativeLayout instagramLayout;
    public final RelativeLayout twitchLayout;
    public final RelativeLayout vimeoLayout;
    public final RelativeLayout YoutubeLayout;
    public final AppCompatImageView adBorder;
    public final AppCompatImageView adView;
    public final AppCompatImageView shimmerContainerBanner;
    public final EditText searchEt;
    public final AppCompatImageView searchBack;
    public final LinearLayout menuId;
    public final ImageView ivClear;
    public final Toolbar toolbarId;
    /**
     * The only field not passed in; it is found through menuId during construction.
     */
    public final ImageView sourceIcon;

    /**
     * Every argument is stored as it is, with no null check, and only menuId is used right away.
     */
    public ActivitySocialSitesBinding(RelativeLayout root, RelativeLayout dailymotionLayout, RelativeLayout facebookLayout,
                                      RelativeLayout fbWatchLayout, RelativeLayout googleLayout, RelativeLayout instagramLayout,
                                      RelativeLayout twitchLayout, RelativeLayout vimeoLayout, RelativeLayout youtubeLayout,
                                      AppCompatImageView adBorder, AppCompatImageView adView, AppCompatImageView shimmerContainerBanner,
                                      EditText searchEt, AppCompatImageView searchBack, LinearLayout menuId, ImageView ivClear,
                                      Toolbar toolbarId) {
        this.root = root;
        this.dailymotionLayout = dailymotionLayout;
        this.facebookLayout = facebookLayout;
        this.fbWatchLayout = fbWatchLayout;
        this.googleLayout = googleLayout;
        this.instagramLayout = instagramLayout;
        this.twitchLayout = twitchLayout;
        this.vimeoLayout = vimeoLayout;
        // The lower-case parameter is stored in the field whose name starts with a capital letter,
        // which is the name callers must use.
        this.YoutubeLayout = youtubeLayout;
        this.adBorder = adBorder;
        this.adView = adView;
        this.shimmerContainerBanner = shimmerContainerBanner;
        this.searchEt = searchEt;
        this.searchBack = searchBack;
        this.menuId = menuId;
        this.ivClear = ivClear;
        this.toolbarId = toolbarId;
        // menuId must be non-null and must already contain a view with the id source_icon;
        // otherwise findViewById returns null and sourceIcon stays null.
        this.sourceIcon = menuId.findViewById(R.id.source_icon);
    }
}
