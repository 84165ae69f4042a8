/*
 * Checks three small screens that mostly hand off elsewhere: the cast action screen, the upgrade
 * screen and the help page. Each one either starts another activity and finishes, or shows its web
 * page only while a network is active.
 */
package com.cytezo.shareall.web;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.dashboard.CustomCromeCastActivity;
import com.cytezo.shareall.ui.activity.dashboard.GoProActivity;
import com.cytezo.shareall.ui.activity.dashboard.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import utils.Constants;
import utils.PrefsHelper;

import static com.cytezo.shareall.web.WebTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void castActionOpensCastSettingsCountsAndCloses() {
        CustomCromeCastActivity activity = start(CustomCromeCastActivity.class);
        assertEquals(Settings.ACTION_CAST_SETTINGS, next(activity).getAction());
        assertTrue(activity.isFinishing());
        // Each cast launch adds one to the stored cast count, which starts at zero in a fresh test
        // app.
        assertEquals(1, new PrefsHelper(app()).getCastCount());
    }

    @Test
    public void goProOpensThePremiumOfferAndCloses() {
        GoProActivity activity = start(GoProActivity.class);
        // The upgrade screen only opens the premium offer with its own source tag, then closes
        // itself.
        assertEquals("main_screen_go_pro", relaunchSource(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpShowsItsPageWhenOnline() {
        // Any connected network counts as online; Wi-Fi is not required here.
        network(ConnectivityManager.TYPE_MOBILE);
        HelpActivity activity = start(HelpActivity.class);
        assertFalse(activity.isFinishing());
        // The help page loads the terms and privacy address held in Constants.
        assertEquals(Constants.TC_PP_url, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Help", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        click(activity, R.id.back_layout);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpClosesWithToastWhenOffline() {
        // Passing null clears the active network, which the help screen treats as offline.
        network(null);
        HelpActivity activity = start(HelpActivity.class);
        assertTrue(activity.isFinishing());
        // When offline, the screen finishes before loading anything into its web view.
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
