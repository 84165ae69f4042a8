/*
 * Checks the in-app plan list against BillingData's shared plan list. The list is filled before
 * each test and cleared after it, together with the AppConfig flags, so no state leaks between
 * tests. start, click, next and app come from WebTestSupport. The tests show that tapping a plan
 * alone grants nothing. A reported purchase for a plan id sets the matching flag, shows a dialog
 * and blocks a repeat purchase, and a reset clears it again. The last test checks what each footer
 * button opens or stores.
 */
package com.cytezo.shareall.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.cytezo.shareall.R;

import engine.app.inapp.BillingListActivity;
import engine.app.server.data.AppConfig;
import engine.app.server.data.BillingData;
import engine.app.server.data.BillingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static com.cytezo.shareall.web.WebTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingListActivityTest {

    @Before
    public void plans() {
        // The '#' in the description is filled from the price: "Only #, cancel anytime" at 4.99
        // must show "Only 4.99/Month, cancel anytime".
        BillingData.INSTANCE.billingList.add(plan("Monthly", "monthly", "plan_month", "Only #, cancel anytime", "4.99"));
        BillingData.INSTANCE.billingList.add(plan("Lifetime", "pro", "plan_pro", null, "19.99"));
    }

    @After
    public void tearDown() {
        BillingData.INSTANCE.billingList.clear();
        // The chained assignment resets both flags, since a purchase test sets them on the shared
        // config.
        AppConfig.isMonthly = AppConfig.isPro = false;
    }

    private static BillingItem plan(String name, String type, String id, String description, String price) {
        BillingItem item = new BillingItem();
        item.productName = name;
        item.billingType = type;
        item.productId = id;
        item.description = description;
        item.price = price;
        return item;
    }

    private static void tapPlan(BillingListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Under Robolectric a RecyclerView has no size until it is measured and laid out, so
        // without this no view holder exists for the position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listsPlansAndAPurchaseIsNeverMadeByItself() {
        BillingListActivity activity = start(BillingListActivity.class);
        assertEquals(2, activity.billingListAdapter.getItemCount());
        assertEquals("Only 4.99/Month, cancel anytime", ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        tapPlan(activity, 0);
        // A tap only starts the purchase flow; premium stays off and no dialog appears.
        assertFalse(AppConfig.isPremium(activity));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void reportedPurchaseUpgradesBlocksRebuyAndResetClears() throws Exception {
        BillingListActivity activity = start(BillingListActivity.class);
        tapPlan(activity, 0);
        // The purchase JSON lists "plan_month", which matches the Monthly plan's productId, so
        // isMonthly and premium must turn on.
        activity.onPurchaseSuccess(new ArrayList<>(Collections.singletonList(
                new Purchase("{\"productIds\":[\"plan_month\"]}", ""))));
        assertTrue(AppConfig.isMonthly && AppConfig.isPremium(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_description)).getText().toString().contains("Monthly"));
        // restartLater dismisses the dialog.
        dialog.findViewById(R.id.restartLater).performClick();
        assertFalse(dialog.isShowing());

        // A second tap on an owned plan toasts instead of buying again.
        tapPlan(activity, 0);
        assertEquals("You are already a premium member", ShadowToast.getTextOfLatestToast());

        // A reset naming the same id clears the flag and premium.
        activity.onPurchasesReset(Collections.singletonList("plan_month"));
        assertFalse(AppConfig.isMonthly || AppConfig.isPremium(activity));
    }

    @Test
    public void buttonsLeaveOrOpenTheirPages() {
        // Started with isFromSplash set to true, the way the splash screen opens it.
        BillingListActivity activity = start(BillingListActivity.class,
                new Intent(app(), BillingListActivity.class).putExtra("isFromSplash", true));
        click(activity, R.id.manage_subscription);
        assertEquals("https://play.google.com/store/account/subscriptions", next(activity).getDataString());
        click(activity, R.id.tv_privacy_policy);
        assertEquals(AppConfig.privacyPolicyUrl, next(activity).getDataString());
        // Subscribing with no plan selected only toasts tap_on_select_plans.
        click(activity, R.id.subs_now);
        assertEquals(activity.getString(R.string.tap_on_select_plans), ShadowToast.getTextOfLatestToast());
        // Don't-ask-again finishes with RESULT_OK and stores "getIinappDoNotAskAgain" as true.
        click(activity, R.id.tv_dontaskagain);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(new engine.app.prefs.AppPreferences(app()).preferences.getBoolean("getIinappDoNotAskAgain", false));
    }
}
