/*
 * Static helpers shared by the web tests: starting an activity through its full lifecycle, reading
 * the next intent a screen started, and clicking a view by id. They also set the premium state and
 * the active network. All tests run against the one Robolectric application, so anything set here
 * lasts until a test sets it back.
 */
package com.cytezo.shareall.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/** What the web-area tests share: starting a screen by its intent, premium state, the network. */
final class WebTestSupport {
    private WebTestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are shown and its click handlers are wired by the time it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The premium kit's stored purchase state: only a test sets it (and sets it back after). */
    static void setPremium(boolean premium) {
        // This change persists beyond the test, which is why the callers reset it in an @After
        // method.
        PremiumHelper.a().h.m(premium, "has_active_purchase");
    }

    /** The placement of the premium offer that the screen opened next, or null if it opened none. */
    static String relaunchSource(Activity activity) {
        Intent next = next(activity);
        // This consumes the next started intent even when it is not the premium offer, so a later
        // call to next() sees the intent after it.
        return next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(RelaunchPremiumActivity.class.getName())
                ? next.getStringExtra("source") : null;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id makes view null and the click throws, which fails the test at once.
        view.performClick();
    }

    static Intent next(Activity activity) {
        // Each call removes the intent it returns from the shadow's queue; null means nothing more
        // was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** null: offline; otherwise the type of the connected network (e.g. TYPE_WIFI). */
    static void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A non-null type is reported as a connected and available network with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
