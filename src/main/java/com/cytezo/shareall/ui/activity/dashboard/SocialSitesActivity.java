/*
 * Presents a grid of site tiles, a search box and a source menu, and opens the chosen site either
 * through a confirmation dialog or in a Chrome Custom Tab. onCreate inflates the layout, checks
 * that each required view exists, wraps them in the binding and wires the listeners. Tile clicks
 * route through onClick. Google, Facebook and Instagram first pass an isNotPremium check, and
 * every tile that opens calls showSiteDialog. A search from the keyboard reads the shared
 * selectedSite field to build a search URL for openInCustomTab, which styles the tab and attaches
 * an action button aimed at CustomCromeCastActivity.
 */
package com.cytezo.shareall.ui.activity.dashboard;

import app.ui.binding.ActivitySocialSitesBinding;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.telriro.premiumhelper.b_2;

import app.premium.setup.PremiumSetup;
import app.ui.listeners.SocialDailymotionSourceListener;
import app.ui.listeners.SocialGoogleSourceListener;
import app.ui.listeners.SocialSitesShareListener;
import app.ui.listeners.SocialVimeoSourceListener;
import app.ui.listeners.SocialYoutubeSourceListener;

import utils.AppUtils;

import engine.app.serviceprovider.Utils;

public class SocialSitesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built in onCreate and read by every later handler, so nothing that touches it may run before
     * onCreate has assigned it.
     */
    public ActivitySocialSitesBinding binding;

    /**
     * Search target read by the editor-action handler. Only "google", "youtube", "dailymotion" and
     * "vimeo" trigger a search, and null or any other value runs no search. It is public, so code
     * outside this class can change it.
     */
    public String selectedSite = "google";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so root layout params come from the layout itself;
        // setContentView below attaches the view.
        View rootView = getLayoutInflater().inflate(R.layout.social_sites, null, false);

        // These views are only checked for presence; the binding does not keep them
        requireView(rootView, R.id.social_app_bar);
        requireView(rootView, R.id.adsbanner);
        // Each lookup goes through requireView, so a missing ID fails here in onCreate with its
        // resource name, not later as a null view in a click handler.
        RelativeLayout dailymotionLayout = (RelativeLayout) requireView(rootView, R.id.dailymotionLayout);
        RelativeLayout facebookLayout = (RelativeLayout) requireView(rootView, R.id.facebookLayout);
        RelativeLayout fbWatchLayout = (RelativeLayout) requireView(rootView, R.id.fb_watchLayout);
        RelativeLayout googleLayout = (RelativeLayout) requireView(rootView, R.id.google_layout);
        RelativeLayout instagramLayout = (RelativeLayout) requireView(rootView, R.id.instagramLayout);
        RelativeLayout twitchLayout = (RelativeLayout) requireView(rootView, R.id.twitchLayout);
        RelativeLayout vimeoLayout = (RelativeLayout) requireView(rootView, R.id.vimeoLayout);
        RelativeLayout youtubeLayout = (RelativeLayout) requireView(rootView, R.id.YoutubeLayout);
        // The binding's fields take their names from these constructor positions: adBorder holds
        // badge_google, adView holds badge_instagram and shimmerContainerBanner holds
        // badge_facebook.
        AppCompatImageView adBorder = (AppCompatImageView) requireView(rootView, R.id.badge_google);
        AppCompatImageView adView = (AppCompatImageView) requireView(rootView, R.id.badge_instagram);
        AppCompatImageView shimmerContainerBanner = (AppCompatImageView) requireView(rootView, R.id.badge_facebook);
        requireView(rootView, R.id.social_search_bar);
        EditText searchEt = (EditText) requireView(rootView, R.id.search_et);
        requireView(rootView, R.id.source_icon);
        AppCompatImageView searchBack = (AppCompatImageView) requireView(rootView, R.id.search_back);
        LinearLayout menuLayout = (LinearLayout) requireView(rootView, R.id.menu_id);
        ImageView ivClear = (ImageView) requireView(rootView, R.id.iv_clear);
        Toolbar toolbar = (Toolbar) requireView(rootView, R.id.toolbar);

        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout root = (RelativeLayout) rootView;
        // Arguments are positional, so reordering them silently swaps which view each binding
        // field holds, since several share a type.
        binding = new ActivitySocialSitesBinding(root, dailymotionLayout, facebookLayout, fbWatchLayout,
                googleLayout, instagramLayout, twitchLayout, vimeoLayout, youtubeLayout,
                adBorder, adView, shimmerContainerBanner, searchEt, searchBack, menuLayout, ivClear, toolbar);


        // Must come before setSupportActionBar, and setSupportActionBar must come before
        // getSupportActionBar, which would otherwise return null and throw on the next lines.
        setContentView(root);
        setSupportActionBar(binding.toolbarId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // All eight tiles and the menu share this activity as listener, and onClick tells them
        // apart by view ID.
        binding.googleLayout.setOnClickListener(this);
        binding.YoutubeLayout.setOnClickListener(this);
        binding.facebookLayout.setOnClickListener(this);
        binding.instagramLayout.setOnClickListener(this);
        binding.twitchLayout.setOnClickListener(this);
        binding.fbWatchLayout.setOnClickListener(this);
        binding.vimeoLayout.setOnClickListener(this);
        binding.dailymotionLayout.setOnClickListener(this);
        binding.menuId.setOnClickListener(this);

        binding.ivClear.setImageDrawable(getDrawable(R.drawable.ic_clear_text));

        // The back arrow only clears the query. It neither closes the screen nor changes
        // selectedSite.
        binding.searchBack.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                binding.searchEt.setText("");
            }
        });

        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Search action is handled. Any other action returns false so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.d("DashboardActivityV4", "Hello onEditorAction " + "hihihi " + selectedSite);
                    if (selectedSite != null) {
                        if (selectedSite.equals("google")) {
                            openInCustomTab("https://www.google.com/search?q=" + Uri.encode(binding.searchEt.getText().toString().trim()), "google");
                            b_2.c();
                        }
                        if (selectedSite.equals("youtube")) {
                            openInCustomTab("https://www.youtube.com/results?search_query=" + Uri.encode(binding.searchEt.getText().toString().trim()), "youtube");
                            b_2.c();
                        }
                        if (selectedSite.equals("dailymotion")) {
                            openInCustomTab("https://www.dailymotion.com/search/" + Uri.encode(binding.searchEt.getText().toString().trim()), "dailymotion");
                            b_2.c();
                        }
                        if (selectedSite.equals("vimeo")) {
                            openInCustomTab("https://vimeo.com/search?q=" + Uri.encode(binding.searchEt.getText().toString().trim()), "vimeo");
                            b_2.c();
                        }
                    }
                    // Runs even when no branch matched, so an unknown site still clears the box
                    // and consumes the action by returning true.
                    binding.searchEt.setText("");
                    return true;
                }
                return false;
            }
        });



        // The three badges sit on the tiles that onClick gates behind isNotPremium (Google,
        // Instagram, Facebook), so non-premium users see which ones need an upgrade.
        if(isNotPremium()) {
            binding.adView.setVisibility(View.VISIBLE);
            binding.adBorder.setVisibility(View.VISIBLE);
            binding.shimmerContainerBanner.setVisibility(View.VISIBLE);
        }else{
            binding.adView.setVisibility(View.GONE);
            binding.adBorder.setVisibility(View.GONE);
            binding.shimmerContainerBanner.setVisibility(View.GONE);
        }

    }

    /**
     * Fails fast with the resource's name instead of returning null, so callers can cast the
     * result at once.
     */
    private static View requireView(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public void onClick(View v) {
        int view_id = v.getId();

        // Google, Facebook and Instagram show PremiumSetup's relaunch dialog to non-premium users,
        // each with its own key string. The other five tiles open their dialog for everyone.
        if (view_id == R.id.google_layout) {
            if (isNotPremium()) {
                PremiumSetup.showRelaunchDialog(SocialSitesActivity.this,
                        "social_sites_premium_google");
            } else {
                showSiteDialog("https://www.google.com/", "google");
                b_2.c();
            }
        } else if (view_id == R.id.YoutubeLayout) {
            showSiteDialog("https://www.youtube.com/", "youtube");
            b_2.c();

        } else if (view_id == R.id.dailymotionLayout) {
            showSiteDialog("https://www.dailymotion.com/in", "dailymotion");
            b_2.c();
        } else if (view_id == R.id.vimeoLayout) {
            showSiteDialog("https://www.vimeo.com/", "vimeo");
            b_2.c();
        } else if (view_id == R.id.facebookLayout) {
            if (isNotPremium()) {
                PremiumSetup.showRelaunchDialog(SocialSitesActivity.this,
                        "social_sites_premium_facebook");
            } else {
                showSiteDialog("https://www.facebook.com/", "facebook");
            }
        } else if (view_id == R.id.instagramLayout) {
            if (isNotPremium()) {
                PremiumSetup.showRelaunchDialog(SocialSitesActivity.this,
                        "social_sites_premium_instagram");
            } else {
                // Passes "insta", not "instagram", because showSiteDialog and openInCustomTab both
                // switch on that exact key.
                showSiteDialog("https://www.instagram.com/", "insta");
                b_2.c();
            }
        } else if (view_id == R.id.twitchLayout) {
            showSiteDialog("https://www.twitch.tv/", "twitch");
            b_2.c();

        } else if (view_id == R.id.fb_watchLayout) {
            showSiteDialog("https://www.facebook.com/watch/", "fb_watch");
            b_2.c();

        } else if (view_id == R.id.menu_id) {
            // The popup is inflated fresh on each menu tap, so every tap builds a new PopupWindow
            // and new listeners.
            final LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.social_popup, null);

            final ImageView google_sources = (ImageView) popupView.findViewById(R.id.google_sources);
            final ImageView yt_sources = (ImageView) popupView.findViewById(R.id.yt_sources);
            final ImageView dm_sources = (ImageView) popupView.findViewById(R.id.dm_sources);
            final ImageView vm_sources = (ImageView) popupView.findViewById(R.id.vm_sources);

            // -2 is WRAP_CONTENT for both width and height, and true makes the popup focusable, so
            // an outside touch or Back dismisses it.
            final PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);

            // The offsets are in pixels and move the popup left and up relative to the menu view's
            // lower-left corner.
            popupWindow.showAsDropDown(v, -10, -90);
            // Each source listener receives the activity and the popup, so it can act on this
            // screen and dismiss the popup.
            google_sources.setOnClickListener(new SocialGoogleSourceListener(this, popupWindow));
            yt_sources.setOnClickListener(new SocialYoutubeSourceListener(this, popupWindow));
            dm_sources.setOnClickListener(new SocialDailymotionSourceListener(this, popupWindow));
            vm_sources.setOnClickListener(new SocialVimeoSourceListener(this, popupWindow));

        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like Back, and the true return marks the item as handled.
        // Other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows a full-screen dialog for one site. The cast button hands site_url, site_name and the
     * dialog to SocialSitesShareListener, which decides what happens next.
     */
    public final void showSiteDialog(String site_url, String site_name) {
        Dialog dialog = new Dialog(SocialSitesActivity.this,
                R.style.CustomDialogTheme);

        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the
        // framework throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.social_dialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // -1 is MATCH_PARENT on both axes and 17 is Gravity.CENTER.
        window.setLayout(-1, -1);
        window.setGravity(17);

        TextView tv_dialog_des = (TextView) dialog.findViewById(R.id.alertInfo);

        TextView tv_dialog_title = (TextView) dialog.findViewById(R.id.siteName);

        // A site_name outside these eight cases leaves both TextViews with whatever text the
        // layout gives them. The description fills the site name into click_text_oncasting through
        // String.format.
        switch (site_name) {
            case "google":
                tv_dialog_title.setText(getString(R.string.google));
                tv_dialog_des.setText(String.format(getString(R.string.click_text_oncasting), getString(R.string.google)));
                break;
            case "youtube":
                tv_dialog_title.setText(getString(R.string.youtube));
                tv_dialog_des.setText(String.format(getString(R.string.click_text_oncasting), getString(R.string.youtube)));
                break;
            case "twitch":
                tv_dialog_title.setText(getString(R.string.twitch));
                tv_dialog_des.setText(String.format(getString(R.string.click_text_oncasting), getString(R.string.twitch)));
                break;
            case "insta":
                tv_dialog_title.setText(getString(R.string.instagram));
                tv_dialog_des.setText(String.format(getString(R.string.click_text_oncasting), getString(R.string.instagram)));
                break;
            case "vimeo":
                tv_dialog_title.setText(getString(R.string.vimeo));
                tv_dialog_des.setText(String.format(getString(R.string.click_text_oncasting), getString(R.string.vimeo)));
                break;
            case "dailymotion":
                tv_dialog_title.setText(getString(R.string.dailymotion));
                tv_dialog_des.setText(String.format(getString(R.string.click_text_oncasting), getString(R.string.dailymotion)));
                break;
            case "facebook":
                tv_dialog_title.setText(getString(R.string.facebook));
                tv_dialog_des.setText(String.format(getString(R.string.click_text_oncasting), getString(R.string.facebook)));
                break;
            case "fb_watch":
                tv_dialog_title.setText(getString(R.string.fb_watch));
                tv_dialog_des.setText(String.format(getString(R.string.click_text_oncasting), getString(R.string.fb_watch)));
                break;
        }

        ((LinearLayout) dialog.findViewById(R.id.btn_cast_now)).setOnClickListener(new SocialSitesShareListener(this, site_url, site_name, dialog));
        // show() throws BadTokenException if the activity's window is no longer valid, for example
        // after it finished. The exception is only printed, so the dialog just doesn't appear.
        try {
            dialog.create();
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the Custom Tab intent and hands it with the parsed URL to AppUtils.openCustomTab. The
     * source must use the same keys as showSiteDialog, for example "insta".
     */
    public final void openInCustomTab(String url, String source) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // A colour is set per source. An unknown source skips the setToolbarColor(...) call and keeps the
        // builder's default.
        switch (source) {
            case "google":
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.google_bar));
                break;
            case "youtube":
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.youtube_red));
                break;
            case "twitch":
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.twitch));
                break;
            case "insta":
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.google_plus_red));
                break;
            case "vimeo":
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.vimeo));
                break;
            case "dailymotion":
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.dailymotion));
                break;
            case "facebook":
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.facebook));
                break;
            case "fb_watch":
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.fb_watch));
                break;
        }

        // The action button's PendingIntent targets this explicit activity with request code 2.
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and updates its extras, and
        // FLAG_MUTABLE lets the sender fill in the intent when the button fires.
        Intent intent = new Intent(this, CustomCromeCastActivity.class);
        try {
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // Any exception while making the PendingIntent or the bitmap is caught, so the tab
            // still opens, only without the action button.
            builder.setActionButton(Utils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_share)), getString(R.string.cast_action), pendingIntent);
        } catch (Exception e) {
            System.out.println("google custom tab exception..." + e.getMessage());
        }

        // url is parsed as given, so callers must encode the query first, as the search handler
        // does with Uri.encode.
        AppUtils.openCustomTab(this, builder.build(), Uri.parse(url));
    }
}
