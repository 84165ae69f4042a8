/*
 * Presents the plan list, starts purchases, and records what was bought. onCreate fills a
 * RecyclerView from the shared BillingData list and builds a BillingHandler with this activity as
 * its listener. A tap on a row arrives in onViewClicked, which checks the current plan flags in
 * AppConfig before passing the item to startPurchase. The billing callbacks onPurchaseSuccess and
 * onPurchasesReset write each plan flag to PurchasePreferences and copy it back into AppConfig, so
 * later checks in this screen see the new state. Every exit path goes through finishWithResult,
 * which always reports RESULT_OK.
 */
package engine.app.inapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.m24apps.projector.screencast.webcast.chromecast.roku.R;

import engine.app.adapter.BillingListAdapter;
import engine.app.billing.BillingHandler;
import engine.app.billing.PurchasePreferences;
import engine.app.billing.RestartLaterClickListener;
import engine.app.billing.RestartNowClickListener;
import engine.app.listener.InAppBillingListener;
import engine.app.listener.RecyclerViewClickListener;
import engine.app.prefs.AppPreferences;
import engine.app.server.data.AppConfig;
import engine.app.server.data.AppSettings;
import engine.app.server.data.BillingData;
import engine.app.server.data.BillingItem;
import engine.app.tracking.PurchaseTracker;

import java.util.ArrayList;
import java.util.List;

public class BillingListActivity extends Activity implements InAppBillingListener, View.OnClickListener, RecyclerViewClickListener {

    /**
     * Static, so it is shared by every instance; onCreate sets it from getPackageName before any
     * check reads it.
     */
    public static String appPackageName;
    public TextView appNameView;
    public TextView continueWithAdsView;
    public TextView descriptionView;
    public TextView privacyPolicyView;
    public TextView termsServiceView;
    public TextView manageSubscriptionView;
    public TextView dontAskAgainView;
    public ImageView backButton;
    public BillingListAdapter billingListAdapter;
    public boolean isFromSplash;
    public BillingHandler billingHelper;
    public PurchasePreferences purchaseStore;
    public AppPreferences preferencesHelper;
    /**
     * Points at the same list object as BillingData.INSTANCE.billingList, so positions from the
     * adapter index straight into the shared plan list.
     */
    public ArrayList<BillingItem> billingItems;
    /**
     * Set on each row tap and read later by showPurchaseSuccessDialog to name the plan in its
     * message.
     */
    public String selectedProductName;

    @Override
    public void onViewClicked(View view, int position) {
        // The adapter is built from billingItems, so the tapped position maps to the same item
        // here.
        BillingItem billingItem = billingItems.get(position);
        selectedProductName = billingItem.productName;

        Log.e("BillingListActivity", "Test onViewClicked...." + billingItem.billingType);
        // Plans are ranked pro, yearly, halfYear, quarterly, monthly, weekly, and a plan is
        // offered only when no plan of the same or a higher rank is held. For example, a user with
        // quarterly can still buy halfYear or yearly, but a tap on monthly or weekly shows the
        // toast. Type strings are matched case-sensitively, and an unknown type does nothing.
        switch (billingItem.billingType) {
            case "free":
                // The free row asks AppConfig.isPremium instead of checking each plan flag.
                if (!AppConfig.isPremium(BillingListActivity.this))
                    startPurchase(billingItem);
                else
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show();
                break;

            case "monthly":
                if (!AppConfig.isPro && !AppConfig.isYearly && !AppConfig.isHalfYearly && !AppConfig.isQuarterly && !AppConfig.isMonthly)
                    startPurchase(billingItem);
                else
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show();
                break;

            case "halfYear":
                if (!AppConfig.isPro && !AppConfig.isYearly && !AppConfig.isHalfYearly)
                    startPurchase(billingItem);
                else
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show();
                break;

            case "quarterly":
                if (!AppConfig.isPro && !AppConfig.isYearly && !AppConfig.isHalfYearly && !AppConfig.isQuarterly)
                    startPurchase(billingItem);
                else
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show();
                break;

            case "yearly":
                if (!AppConfig.isPro && !AppConfig.isYearly)
                    startPurchase(billingItem);
                else
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show();
                break;

            case "weekly":
                if (!AppConfig.isPro && !AppConfig.isYearly && !AppConfig.isHalfYearly && !AppConfig.isQuarterly && !AppConfig.isMonthly && !AppConfig.isWeekly)
                    startPurchase(billingItem);
                else
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show();
                break;

            case "pro":
                if (!AppConfig.isPro)
                    startPurchase(billingItem);
                else
                    Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onWebLinkClicked(View view, String uri) {
    }


    @Override
    public void onPurchasesReset(List<String> consumedProducts) {
        // Walks the whole configured plan list and clears the stored flag for each paid type it
        // finds. It then reads the flag back, so AppConfig matches what PurchasePreferences now
        // holds.
        for (BillingItem billingItem : BillingData.INSTANCE.billingList) {

            switch (billingItem.billingType) {
                case "free":
                    break;
                case "monthly":
                    purchaseStore.setMonthlyPurchased(false);
                    AppConfig.isMonthly = purchaseStore.isMonthlyPurchased();
                    break;
                case "halfYear":
                    purchaseStore.setHalfYearlyPurchased(false);
                    AppConfig.isHalfYearly = purchaseStore.isHalfYearlyPurchased();
                    break;
                case "quarterly":
                    purchaseStore.setQuarterlyPurchased(false);
                    AppConfig.isQuarterly = purchaseStore.isQuarterlyPurchased();
                    break;
                case "yearly":
                    purchaseStore.setYearlyPurchased(false);
                    AppConfig.isYearly = purchaseStore.isYearlyPurchased();
                    break;
                case "weekly":
                    purchaseStore.setWeeklyPurchased(false);
                    AppConfig.isWeekly = purchaseStore.isWeeklyPurchased();
                    break;
                case "pro":
                    purchaseStore.setProPurchased(false);
                    AppConfig.isPro = purchaseStore.isProPurchased();
                    break;
            }
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener ");
    }

    @Override
    public void onPurchaseSuccess(ArrayList<Purchase> purchases) {
        // Each purchase is checked against every configured plan by product id. Each match
        // persists the flag, mirrors it into AppConfig and opens a success dialog, so one purchase
        // whose SKUs match two plans opens two dialogs.
        for (Purchase purchase : purchases) {
            ArrayList<String> purchaseList = purchase.getSkus();
            for (BillingItem billingItem : BillingData.INSTANCE.billingList) {

                switch (billingItem.billingType) {
                    case "free":
                        break;
                    case "monthly":
                        if (purchaseList.contains(billingItem.productId)) {
                            purchaseStore.setMonthlyPurchased(true);
                            // Reads the stored value back, not the literal true, so the static
                            // flag always matches what was persisted.
                            AppConfig.isMonthly = purchaseStore.isMonthlyPurchased();
                            showPurchaseSuccessDialog();
                        }
                        break;
                    case "halfYear":
                        if (purchaseList.contains(billingItem.productId)) {
                            purchaseStore.setHalfYearlyPurchased(true);
                            AppConfig.isHalfYearly = purchaseStore.isHalfYearlyPurchased();
                            showPurchaseSuccessDialog();
                        }
                        break;
                    case "quarterly":
                        if (purchaseList.contains(billingItem.productId)) {
                            purchaseStore.setQuarterlyPurchased(true);
                            AppConfig.isQuarterly = purchaseStore.isQuarterlyPurchased();
                            showPurchaseSuccessDialog();
                        }
                        break;
                    case "yearly":
                        if (purchaseList.contains(billingItem.productId)) {
                            purchaseStore.setYearlyPurchased(true);
                            AppConfig.isYearly = purchaseStore.isYearlyPurchased();
                            showPurchaseSuccessDialog();
                        }
                        break;
                    case "weekly":
                        if (purchaseList.contains(billingItem.productId)) {
                            purchaseStore.setWeeklyPurchased(true);
                            AppConfig.isWeekly = purchaseStore.isWeeklyPurchased();
                            showPurchaseSuccessDialog();
                        }
                        break;
                    case "pro":
                        if (purchaseList.contains(billingItem.productId)) {
                            purchaseStore.setProPurchased(true);
                            AppConfig.isPro = purchaseStore.isProPurchased();
                            showPurchaseSuccessDialog();
                        }
                        break;
                }
            }

            // Every SKU in the purchase is reported, using a new tracker for each one, whether or
            // not it matched a configured plan.
            ArrayList<String> orders = purchase.getSkus();
            for (String order : orders) {
                PurchaseTracker purchaseTracker = new PurchaseTracker(this);
                purchaseTracker.trackPurchase(order);
            }
        }
    }

    /**
     * Echoes the launching intent back with RESULT_OK, whether or not anything was bought, so the
     * caller cannot tell a purchase from a dismissal by the result code.
     */
    public final void finishWithResult() {
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    // Launches the purchase flow for the selected plan
    public final void startPurchase(BillingItem billingItem) {
        // The comparison ignores case, so "Pro" or "PRO" is also sold as a one-time in-app
        // product, and every other type goes through the subscription flow. Either way the handler
        // gets a list holding only the item's product id.
        if (billingItem.billingType.equalsIgnoreCase("pro")) {
            ArrayList<String> products = new ArrayList<>();
            products.add(billingItem.productId);

            // for in-app purchase
            billingHelper.launchPurchase("inapp", products, false);
        } else {
            ArrayList<String> products = new ArrayList<>();
            products.add(billingItem.productId);
            // for subscription purchase
            billingHelper.launchPurchase("subs", products, false);
        }
    }

    public final void showPurchaseSuccessDialog() {
        // Opens a full dialog over a transparent window background. It cannot be cancelled, so the
        // user has to choose one of the two restart buttons.
        final Dialog dialog = new Dialog(this, R.style.BaseTheme);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.purchase_ok);

        TextView tvHeader = (TextView) dialog.findViewById(R.id.tv_header);
        TextView tvDescription = (TextView) dialog.findViewById(R.id.tv_description);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit();
        new AppSettings(this);
        // The greeting uses the app name stored under this preference key, with any '#' characters
        // removed; if the key is missing it falls back to an empty string.
        String appName = prefs.getString("_appName_3", "");

        if (appName.contains("#")) {
            appName = appName.replace("#", "");
        }
        tvHeader.setText(Html.fromHtml("<b>" + appName + "</b>" + " User,"));

        String approachTitle = selectedProductName;

        // The plan name comes from the last tapped row, not from the purchase itself.
        tvDescription.setText(Html.fromHtml("You have been upgraded to <b>" + approachTitle + "</b> successfully."));

        LinearLayout mtvLater = (LinearLayout) dialog.findViewById(R.id.restartLater);
        LinearLayout mbtnRestart = (LinearLayout) dialog.findViewById(R.id.restartNow);

        // The "later" listener is given the dialog so it can close it, while the "restart now"
        // listener only gets the activity.
        mtvLater.setOnClickListener(new RestartLaterClickListener(this, dialog));
        mbtnRestart.setOnClickListener(new RestartNowClickListener(this));
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // Setting the result here means a back press reports the same outcome as the other exit
        // buttons.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // This button does not buy anything; it only tells the user to choose a plan from the
            // list.
            case R.id.subs_now:
                Toast.makeText(this, getResources().getString(R.string.tap_on_select_plans), Toast.LENGTH_SHORT).show();
                break;

            case R.id.conti_with_ads:
                finishWithResult();
                break;

            case R.id.tv_dontaskagain:
                // The flag is committed synchronously before finishing, so it is already stored
                // when the calling screen resumes.
                AppPreferences preferences = preferencesHelper;
                preferences.editor.putBoolean("getIinappDoNotAskAgain", true);
                preferences.editor.commit();
                finishWithResult();
                break;

            case R.id.iv_back: {
                finishWithResult();
                break;
            }
            case R.id.tv_privacy_policy:
                // Opens whatever policy URL AppConfig holds at the moment of the click in an
                // external viewer.
                Intent callBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.privacyPolicyUrl));
                startActivity(callBrowser);
                break;
            case R.id.tv_term_service:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.termsOfServiceUrl));
                startActivity(intent);
                break;

            case R.id.manage_subscription: {
                // A failure to launch the store's subscription page, such as no app to handle the
                // link, is logged instead of crashing the screen.
                try {
                    Intent accountIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
                    startActivity(accountIntent);
                } catch (Exception e) {
                    Log.e("BillingListActivity", "Test openPlaystoreAccount.." + e);
                }
            }
            break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be inflated before any of the findViewById calls below.
        setContentView(R.layout.billing_list_layout_other);

        appPackageName = getPackageName();
        Intent intent = getIntent();

        if (intent != null) {
            getIntent().getBooleanExtra("isShowBackArrow", false);
            // Defaults to false, so the "don't ask again" option stays hidden when the extra is
            // missing.
            isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);
        }
        preferencesHelper = new AppPreferences(this);
        purchaseStore = new PurchasePreferences(this);

        System.out.println("InAppBillingHandler.setPurchaseData biling mlist " + BillingData.INSTANCE.billingList);
        // The shared plan list may be null or empty; the adapter is attached only further down,
        // after that is checked.
        billingItems = BillingData.INSTANCE.billingList;

        descriptionView = findViewById(R.id.tv_description);
        backButton = (ImageView) findViewById(R.id.iv_back);
        privacyPolicyView = (TextView) findViewById(R.id.tv_privacy_policy);
        termsServiceView = (TextView) findViewById(R.id.tv_term_service);
        dontAskAgainView = (TextView) findViewById(R.id.tv_dontaskagain);
        if (isFromSplash) {
            dontAskAgainView.setVisibility(View.VISIBLE);
        } else {
            dontAskAgainView.setVisibility(View.GONE);
        }

        appNameView = (TextView) findViewById(R.id.tv_app_name);

        // Runs a vertical gradient over one line's height, and REPEAT makes every further line of
        // the name repeat the same gradient.
        Shader myShader = new LinearGradient(0, 0, 0,
                appNameView.getLineHeight(), Color.parseColor("#FF5050"), Color.parseColor("#FFA851"),
                Shader.TileMode.REPEAT);
        appNameView.getPaint().setShader(myShader);

        // This activity is passed as the billing listener, so purchase results come back to
        // onPurchaseSuccess and onPurchasesReset.
        billingHelper = new BillingHandler(this, this);
        manageSubscriptionView = findViewById(R.id.manage_subscription);

        continueWithAdsView = (TextView) findViewById(R.id.conti_with_ads);
        // Keeps the view's current paint flags and adds underlining to them.
        continueWithAdsView.setPaintFlags(continueWithAdsView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        if (appPackageName != null && (appPackageName.contains("m24apps") || appPackageName.contains("m24"))) {

        } else if (appPackageName != null && appPackageName.contains("q4u") || appPackageName.equalsIgnoreCase("com.cytezo.shareall") ||
                appPackageName.equalsIgnoreCase("app.phone2location") || appPackageName.equalsIgnoreCase("com.cytezo.fourgspeed") ||
                appPackageName.equalsIgnoreCase("com.q4u.qrscanner")) {

        }

        // For premium users the continue text is set but hidden with INVISIBLE, which keeps its
        // space in the layout, and the back arrow becomes the way out.
        if (AppConfig.isPremium(this)) {
            continueWithAdsView.setText(getResources().getString(R.string.continuet));
            continueWithAdsView.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.VISIBLE);

            if (appPackageName != null && !appPackageName.contains("m24apps") && !(appPackageName.contains("m24")) &&
                    !(appPackageName.contains("q4u")) && !appPackageName.equalsIgnoreCase("com.cytezo.shareall") &&
                    !appPackageName.equalsIgnoreCase("app.phone2location") && !appPackageName.equalsIgnoreCase("com.cytezo.fourgspeed") &&
                    !appPackageName.equalsIgnoreCase("com.q4u.qrscanner")) {

            }
        } else {
            // Non-premium users leave through the "continue with ads" link.
            continueWithAdsView.setText(getResources().getString(R.string.continue_with_ads));
        }

        // All these views share the single onClick handler, which tells them apart by view id.
        continueWithAdsView.setOnClickListener(this);
        manageSubscriptionView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        termsServiceView.setOnClickListener(this);
        dontAskAgainView.setOnClickListener(this);
        findViewById(R.id.subs_now).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // Without plans no adapter is attached, and the description keeps whatever text the layout
        // gives it.
        if (billingItems != null && billingItems.size() > 0) {
            billingListAdapter = new BillingListAdapter(this, billingItems, this);
            recyclerView.setAdapter(billingListAdapter);
            // Only the first plan drives the header text; a '#' in its description marks where the
            // price and period go.
            if (billingListAdapter.getItem(0).description != null) {
                if (billingListAdapter.getItem(0).description.contains("#")) {
                    String[] strArr = billingListAdapter.getItem(0).description.split("#");
                    String strTitle = strArr[0];
                    String strSub = strArr[1];

                    // The price may hold HTML, so it is rendered and then turned back into plain
                    // text before it is joined in.
                    String strSize = (Html.fromHtml(billingListAdapter.getItem(0).price)).toString();

                    // Period label shown after the price of the first plan
                    String planType = billingListAdapter.getItem(0).billingType;
                    String strPeriod;
                    if (planType != null) {
                        // Only quarterly, monthly, yearly and weekly get a period word; halfYear,
                        // pro, free or a null type leave it empty, which gives text such as
                        // "$9.99/".
                        if (planType.equals("quarterly")) {
                            strPeriod = "Quarter";
                        } else if (planType.equals("monthly")) {
                            strPeriod = "Month";
                        } else if (planType.equals("yearly")) {
                            strPeriod = "Year";
                        } else if (planType.equals("weekly")) {
                            strPeriod = "Weekly";
                        } else {
                            strPeriod = "";
                        }
                    } else {
                        strPeriod = "";
                    }
                    // For example, description "Pro at # and no ads", price "$1.99" and type
                    // monthly give "Pro at $1.99/Month and no ads".
                    descriptionView.setText(strTitle + strSize + "/" + strPeriod + strSub);

                } else {
                    // A description with no '#' is shown unchanged, and no price is added.
                    descriptionView.setText(billingListAdapter.getItem(0).description);
                }
            }
        }
    }
}
