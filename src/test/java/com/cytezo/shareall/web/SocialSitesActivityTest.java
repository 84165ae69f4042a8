/*
 * Tests the social sites screen, where a site tile opens a confirm dialog that leads to a Custom
 * Tab, or, for a gated site, a premium offer to free users. The opened tab carries an action
 * button whose PendingIntent starts the cast screen. A search box runs its query against the site
 * chosen in a popup menu.
 */
package com.cytezo.shareall.web;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import androidx.browser.customtabs.CustomTabsIntent;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.dashboard.CustomCromeCastActivity;
import com.cytezo.shareall.ui.activity.dashboard.SocialSitesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cytezo.shareall.web.WebTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocialSitesActivityTest {

    @After
    public void notPremium() {
        // The premium state outlives a test, so it is set back to free after each one.
        setPremium(false);
    }

    @Test
    public void freeTileConfirmsThenOpensTabWhoseActionCasts() {
        SocialSitesActivity activity = start(SocialSitesActivity.class);
        click(activity, R.id.YoutubeLayout);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("YouTube", ((android.widget.TextView) dialog.findViewById(R.id.siteName)).getText().toString());
        // Cast now closes the dialog and launches the site as an ACTION_VIEW Custom Tabs intent.
        dialog.findViewById(R.id.btn_cast_now).performClick();

        assertFalse(dialog.isShowing());
        Intent tab = next(activity);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://www.youtube.com/", tab.getDataString());
        // The Custom Tabs action button travels as a bundle extra. Its PendingIntent would start
        // the cast screen when tapped, and Robolectric's shadow exposes the intent saved inside
        // it.
        Bundle action = tab.getBundleExtra(CustomTabsIntent.EXTRA_ACTION_BUTTON_BUNDLE);
        PendingIntent cast = action.getParcelable(CustomTabsIntent.KEY_PENDING_INTENT);
        assertEquals(CustomCromeCastActivity.class.getName(),
                shadowOf(cast).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void gatedTilesOfferPremiumToFreeUsersOnly() {
        SocialSitesActivity free = start(SocialSitesActivity.class);
        // Free users see the banner ad; for premium users it is hidden.
        assertEquals(View.VISIBLE, free.binding.adView.getVisibility());
        click(free, R.id.instagramLayout);
        // When a free user taps a gated tile, the screen opens the premium offer with the site
        // named in its source tag.
        assertEquals("social_sites_premium_instagram", relaunchSource(free));

        setPremium(true);
        SocialSitesActivity premium = start(SocialSitesActivity.class);
        assertEquals(View.GONE, premium.binding.adView.getVisibility());
        click(premium, R.id.google_layout);
        // For a premium user, a gated tile behaves like a free one and shows the confirm dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchRunsOnTheSourcePickedInThePopup() {
        SocialSitesActivity activity = start(SocialSitesActivity.class);
        click(activity, R.id.menu_id);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking a source in the popup closes the popup and records the site key that searches
        // use.
        popup.getContentView().findViewById(R.id.vm_sources).performClick();
        assertFalse(popup.isShowing());
        assertEquals("vimeo", activity.selectedSite);

        activity.binding.searchEt.setText("cat videos");
        // The keyboard's search action runs the query, and spaces in the query come out encoded as
        // %20 rather than +.
        activity.binding.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("https://vimeo.com/search?q=cat%20videos", next(activity).getDataString());
        // The search box is cleared once the search has been launched.
        assertEquals("", activity.binding.searchEt.getText().toString());
    }
}
