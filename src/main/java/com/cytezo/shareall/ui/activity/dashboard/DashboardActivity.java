/*
 * Runs the main casting screen. onCreate builds and checks the dashboard layout, routes every tile
 * and the menu icon to one onClick switch, shows the banner ad, and reacts to a "click_value"
 * extra from the launching intent. Starting a cast needs Wi-Fi, then either opens the system cast
 * settings directly or first shows a how-to dialog. Stopping a cast resets the live-video media
 * route, optionally after a confirm dialog. The dialogs save their "don't ask" choices through
 * PrefsHelper, and the click handlers read flags from the "SHARED_DATABASE_NAME" preferences on
 * the next tap.
 */
package com.cytezo.shareall.ui.activity.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaRouter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.m24apps.projector.screencast.webcast.chromecast.roku.R;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;

import app.analytics.events.AnalyticsTracker;
import app.language.data.LanguageData;
import app.projector.screencast.webcast.chromecast.roku.view.databinding.ActivityDashboardBinding;
import app.projector.screencast.webcast.chromecast.roku.view.databinding.ToolbarDashboardBinding;
import app.sharing.core.ui.menu.sheet.MenuBottomSheetFragment;
import app.sharing.core.ui.permission.dialog.PermissionAllowListener;
import app.sharing.core.ui.permission.dialog.PermissionDenyListener;

import engine.app.ads.AdsManager;
import engine.app.listener.StartupListener;
import engine.app.server.config.ServerConfig;
import engine.app.startup.StartupHelper;

import utils.AppUtils;
import utils.PrefsHelper;

/**
 * Acts as its own click listener for all dashboard controls and as the StartupListener handed to
 * StartupHelper in onCreate.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener, StartupListener {


    /**
     * The public view fields below are filled by findViewById after setContentView in onCreate and
     * are null before that.
     */
    public LinearLayout needHelpLayout;
    public LinearLayout goProLayout;
    public LinearLayout allMediaLayout;
    public ImageView sideDrawerMenu;
    public LinearLayout startScreenCastingLayout;
    public LinearLayout stopScreenCastingLayout;
    public FrameLayout browserLayout;
    public LinearLayout customBrowserLayout;
    /**
     * Binding built by hand in onCreate from views checked one by one; afterwards only its toolbar
     * title is used.
     */
    public ActivityDashboardBinding dashboardViews;
    /**
     * In-memory count of start-cast taps, saved through PrefsHelper on each tap. It starts at 0
     * for each new activity instance, and openCastSettings sets it back to 0 once the stored count
     * passes 2.
     */
    public int castClickCount = 0;
    /**
     * Set to this in onCreate and used as the Context for toasts and intents.
     */
    public Activity activity;
    /**
     * Holds the last intent started from onClick for the help, premium, media or browser screens;
     * it is only written in this class.
     */
    public Intent lastIntent;

    /**
     * Opens the system cast settings screen. If the stored tap count is above 2, it first resets
     * both the field and the stored count to 0, so the count-based shortcut in onClick starts
     * over. For example, the third start tap stores 3 and calls here, and the count goes back to
     * 0.
     */
    public void openCastSettings() {
        try {
            if (new PrefsHelper(this).getCastCount() > 2) {
                castClickCount = 0;
                new PrefsHelper(this).setCastCount(castClickCount);
            }
            Intent castSettings = new Intent(Settings.ACTION_CAST_SETTINGS);
            startActivity(castSettings);

        } catch (ActivityNotFoundException e) {
            // A device with no activity for the cast settings action gets a long toast instead of
            // a crash.
            Toast.makeText(activity, "" + AppUtils.getStringRes(activity, R.string.deviceNotSupported), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Ends mirroring by selecting the default route, the device's own output, for live video on
     * the framework MediaRouter.
     */
    public void selectDefaultRoute() {
        try {
            MediaRouter mediaRouter = (MediaRouter) getApplicationContext().getSystemService(MEDIA_ROUTER_SERVICE);
            MediaRouter.RouteInfo route = mediaRouter.getDefaultRoute();
            mediaRouter.selectRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, route);

        } catch (Exception e) {
            // Any failure here is shown to the user as the exception's text in a long toast.
            Toast.makeText(activity, "" + e, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Asks the user to confirm stopping the cast: Yes closes the dialog and calls
     * selectDefaultRoute, and No only closes it.
     */
    public void showStopMirroringInfo() {
        Dialog stopDialog = new Dialog(this);
        stopDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stopDialog.setContentView(R.layout.layout_stopmirroring_info);
        // Clearing the window background leaves only the layout's own drawing visible.
        stopDialog.getWindow().setBackgroundDrawable(null);

        Window window = stopDialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and fits
        // its content's height.
        window.setLayout(-1, -2);    //dialog width and height
        // 17 is Gravity.CENTER, which centres the dialog in the window.
        window.setGravity(17);

        LinearLayout NoButton = stopDialog.findViewById(R.id.ll_cancel);
        LinearLayout YesButton = stopDialog.findViewById(R.id.ll_cnfrm);
        CheckBox dontAskPopupCheckBox = stopDialog.findViewById(R.id.checkbox);
        NoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (stopDialog != null) {
                    stopDialog.dismiss();
                }
            }

        });

        YesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (stopDialog != null) {
                    stopDialog.dismiss();
                    selectDefaultRoute();
                }
            }
        });
        // Saves the checkbox state through PrefsHelper on each change; onClick checks
        // "isChecked_stopMirroring" to decide whether to skip this dialog.
        dontAskPopupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PrefsHelper.setStopMirroringChecked(DashboardActivity.this, true);

                } else {
                    PrefsHelper.setStopMirroringChecked(DashboardActivity.this, false);

                }
            }
        });
        // Taps outside the dialog do not close it, but the back key still can, since the dialog
        // stays cancelable.
        stopDialog.setCanceledOnTouchOutside(false);
        stopDialog.create();
        stopDialog.show();

    }

    /**
     * Explains how to start casting: the proceed button closes the dialog and calls
     * openCastSettings, and Cancel only closes it.
     */
    public void showHowToUseDialog() {
        Dialog howToUseDialog = new Dialog(this);
        howToUseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        howToUseDialog.setContentView(R.layout.layout_howtouse);
        howToUseDialog.getWindow().setBackgroundDrawable(null);

        Window window = howToUseDialog.getWindow();
        window.setLayout(-1, -2);    //dialog width and height
        window.setGravity(17);

        LinearLayout NoButton = howToUseDialog.findViewById(R.id.ll_cancel);
        LinearLayout YesButton = howToUseDialog.findViewById(R.id.ll_okProceed);
        LinearLayout dontAskRow  = howToUseDialog.findViewById(R.id.ll_dont_ask_again);
        CheckBox dontAskPopupCheckBox = howToUseDialog.findViewById(R.id.checkbox);

        NoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (howToUseDialog != null) {
                    howToUseDialog.dismiss();
                }
            }

        });
        YesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (howToUseDialog != null) {
                    howToUseDialog.dismiss();
                    openCastSettings();

                }
            }
        });
        // Lets a tap anywhere on the "don't ask" row flip the checkbox. The flip also fires the
        // checkbox's own listener, which stores the same value again.
        dontAskRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dontAskPopupCheckBox.setChecked(!dontAskPopupCheckBox.isChecked());

                if (dontAskPopupCheckBox.isChecked()) {
                    PrefsHelper.setHowToUseChecked(DashboardActivity.this, true);

                } else {
                    PrefsHelper.setHowToUseChecked(DashboardActivity.this, false);

                }
            }
        });


        // Stores the choice through PrefsHelper; the start-cast branch of onClick reads
        // "isChecked_how2Use" to skip this dialog.
        dontAskPopupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PrefsHelper.setHowToUseChecked(DashboardActivity.this, true);


                } else {
                    PrefsHelper.setHowToUseChecked(DashboardActivity.this, false);

                }
            }
        });

        howToUseDialog.setCanceledOnTouchOutside(false);
        howToUseDialog.create();
        howToUseDialog.show();
    }


    /**
     * Created and started in onCreate, with this activity as the listener for the two callbacks
     * below.
     */
    public StartupHelper adHelper;

    @Override
    public void onStartupCompleted() {
        // When startup completes, shows a full-screen ad through the shared AdsManager.
        AdsManager.getInstance().showFullAds(DashboardActivity.this);
    }

    @Override
    public void onStartupSkipped() {

    }

    /**
     * Handles request 101 only when it returns OK with data. The "SELECTED_LANGUAGE_POSTION"
     * extra, 0 by default, indexes LanguageData.languages to log the chosen name, then AppUtils
     * refreshes the app's language.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            int lang = data.getIntExtra("SELECTED_LANGUAGE_POSTION",0);
            Log.v("MainMenuActivity","Test onActivityResult lang"+lang);

            AnalyticsTracker.logEventWithValue(DashboardActivity.this, "An_CHANGELANGUAGE", "LanguageChange", LanguageData.languages[lang].name);
            AppUtils.refreshLanguage(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Logs the stop event before the default back handling closes the screen.
        AnalyticsTracker.logEvent(this, "Dashboard_Stop");
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Any exception from a branch is caught and its stack trace printed, so a failing tap does
        // not crash the screen.
        try {


            switch (view.getId()) {
                case R.id.img_sideDrawerMenu:
                    AnalyticsTracker.logEvent(this, "Dashboard_Menu");


                    int selectedPosition = MenuBottomSheetFragment.selectedPosition;
                    Bundle bundle = new Bundle();
                    MenuBottomSheetFragment bottomSheetDialog = new MenuBottomSheetFragment();
                    bottomSheetDialog.setArguments(bundle);

                    // Opens the menu as a bottom sheet with an empty argument bundle.
                    bottomSheetDialog.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");

                    break;
                case R.id.ll_needHelp:
                    AnalyticsTracker.logEvent(this, "Dashboard_NeedHelp");
                    Intent helpIntent = new Intent(activity, HelpActivity.class);
                    lastIntent = helpIntent;
                    startActivity(helpIntent);
                    break;
                case R.id.ll_goPro:
                    AnalyticsTracker.logEvent(this, "Dashboard_GoPro");
                    Intent goProIntent = new Intent(activity, GoProActivity.class);
                    lastIntent = goProIntent;
                    startActivity(goProIntent);
                    break;
                case R.id.ll_allMedia:
                    AnalyticsTracker.logEvent(this, "Dashboard_AllMedia");
                    // Opens the media screen only when BaseActivity reports the storage
                    // permissions as held. Otherwise it asks for file access with request code
                    // 186, which onRequestPermissionsResult handles.
                    if (hasPermissions(STORAGE_PERMISSIONS)) {
                        Intent allMediaIntent = new Intent(activity, AllMediaActivity.class);
                        lastIntent = allMediaIntent;
                        startActivity(allMediaIntent);
                    } else {
                        requestAllFilesAccess(186);
                    }


                    break;
                case R.id.ll_cstmBrwsr:
                    AnalyticsTracker.logEvent(this, "Dashboard_Browser");
                    Intent customBrowserIntent = new Intent(DashboardActivity.this, CustomBrowserActivity.class);
                    lastIntent = customBrowserIntent;
                    startActivity(customBrowserIntent);
                    // Return ends onClick here just as break would, since nothing follows the
                    // switch.
                    return;
                case R.id.ll_startScreenCasting:
                    // Each tap with Wi-Fi raises and stores the tap count, and a stored count
                    // above 2 goes straight to cast settings. On taps 1 and 2, the how-to dialog
                    // shows unless its "don't ask" flag is set.
                    if (AppUtils.isWifiConnected(DashboardActivity.this)) {
                        new PrefsHelper(this).setCastCount(++castClickCount);
                        if (new PrefsHelper(this).getCastCount() > 2) {
                            openCastSettings();
                        } else {
                            SharedPreferences preferences;
                            preferences = DashboardActivity.this.getSharedPreferences("SHARED_DATABASE_NAME", MODE_PRIVATE);

                            // Reads the key from the "SHARED_DATABASE_NAME" file; it is false when
                            // never stored, so the dialog shows by default.
                            boolean isHowToUseChecked = preferences.getBoolean("isChecked_how2Use", false);
                            if (isHowToUseChecked) {
                                openCastSettings();
                            } else {
                                showHowToUseDialog();
                            }
                        }
                    } else {
                        // Without Wi-Fi, tries to turn it on: directly below Android 10, and
                        // through the system Wi-Fi panel from Android 10 on, where ordinary apps
                        // cannot switch Wi-Fi themselves. Any failure is only printed.
                        Toast.makeText(activity, "Required wifi network", Toast.LENGTH_SHORT).show();
                        try {
                            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                wifiManager.setWifiEnabled(true);
                            } else {
                                startActivityForResult(new Intent(Settings.Panel.ACTION_WIFI), 1);
                            }
                        } catch (Exception ef) {
                            ef.printStackTrace();
                        }
                    }

                    break;
                case R.id.ll_stopScreenCasting:

                    SharedPreferences stopSharedPreference;

                    stopSharedPreference = DashboardActivity.this.getSharedPreferences("SHARED_DATABASE_NAME", MODE_PRIVATE);

                    // When true, skips the confirm dialog and resets the media route at once.
                    boolean isDontAskForStopChecked = stopSharedPreference.getBoolean("isChecked_stopMirroring", false);
                    if (isDontAskForStopChecked) {
                        selectDefaultRoute();
                    } else {
                        showStopMirroringInfo();
                    }


                    break;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Builds the error thrown when an expected view is absent from the inflated layout, naming the
     * view by its resource name.
     */
    private static NullPointerException missingViewException(View parent, int id) {
        return new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any click handler runs, since toasts and intents use it as their
        // Context.
        activity = this;
        // Starts the startup flow with this activity as the listener, whose callbacks are
        // onStartupCompleted and onStartupSkipped.
        adHelper = new StartupHelper(this);
        adHelper.start(this);

        // Bind the dashboard layout, failing on the first required view that is missing
        View rootView = getLayoutInflater().inflate(R.layout.activity_dashboard, null, false);
        // Each required view is looked up and checked in turn, so the first missing one throws a
        // NullPointerException naming it and onCreate stops there.
        LinearLayout adsBanner = rootView.findViewById(R.id.adsbanner);
        if (adsBanner == null) {
            throw missingViewException(rootView, R.id.adsbanner);
        }
        LinearLayout adsHolder = rootView.findViewById(R.id.adsholder);
        if (adsHolder == null) {
            throw missingViewException(rootView, R.id.adsholder);
        }
        FrameLayout browserFrame = rootView.findViewById(R.id.layout_browser);
        if (browserFrame == null) {
            throw missingViewException(rootView, R.id.layout_browser);
        }
        LinearLayout allMediaView = rootView.findViewById(R.id.ll_allMedia);
        if (allMediaView == null) {
            throw missingViewException(rootView, R.id.ll_allMedia);
        }
        LinearLayout customBrowserView = rootView.findViewById(R.id.ll_cstmBrwsr);
        if (customBrowserView == null) {
            throw missingViewException(rootView, R.id.ll_cstmBrwsr);
        }
        LinearLayout needHelpView = rootView.findViewById(R.id.ll_needHelp);
        if (needHelpView == null) {
            throw missingViewException(rootView, R.id.ll_needHelp);
        }
        LinearLayout startCastingView = rootView.findViewById(R.id.ll_startScreenCasting);
        if (startCastingView == null) {
            throw missingViewException(rootView, R.id.ll_startScreenCasting);
        }
        LinearLayout stopCastingView = rootView.findViewById(R.id.ll_stopScreenCasting);
        if (stopCastingView == null) {
            throw missingViewException(rootView, R.id.ll_stopScreenCasting);
        }
        View toolbarView = rootView.findViewById(R.id.toolbarDashboard);
        if (toolbarView == null) {
            throw missingViewException(rootView, R.id.toolbarDashboard);
        }
        // The toolbar's children are looked up inside the toolbar view and reported against it.
        ImageView goProImage = toolbarView.findViewById(R.id.img_goPro);
        if (goProImage == null) {
            throw missingViewException(toolbarView, R.id.img_goPro);
        }
        ImageView menuImage = toolbarView.findViewById(R.id.img_sideDrawerMenu);
        if (menuImage == null) {
            throw missingViewException(toolbarView, R.id.img_sideDrawerMenu);
        }
        TextView titleOne = toolbarView.findViewById(R.id.lbl_tittle1);
        if (titleOne == null) {
            throw missingViewException(toolbarView, R.id.lbl_tittle1);
        }
        TextView titleTwo = toolbarView.findViewById(R.id.lbl_tittle2);
        if (titleTwo == null) {
            throw missingViewException(toolbarView, R.id.lbl_tittle2);
        }
        LinearLayout goProView = toolbarView.findViewById(R.id.ll_goPro);
        if (goProView == null) {
            throw missingViewException(toolbarView, R.id.ll_goPro);
        }
        Toolbar toolbar = toolbarView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw missingViewException(toolbarView, R.id.toolbar);
        }
        // Both bindings wrap views already found, so the layout is not inflated a second time.
        ToolbarDashboardBinding toolbarBinding = new ToolbarDashboardBinding((LinearLayout) toolbarView, goProImage,
                menuImage, titleOne, titleTwo, goProView, toolbar);
        dashboardViews = new ActivityDashboardBinding((RelativeLayout) rootView, adsBanner, adsHolder, browserFrame,
                allMediaView, customBrowserView, needHelpView, startCastingView, stopCastingView, toolbarBinding);
        // The fields below are looked up from this content view, so they can only be found after
        // setContentView.
        setContentView(rootView);
        sideDrawerMenu = (ImageView) findViewById(R.id.img_sideDrawerMenu);
        TextView textViewtitle1 = (TextView) findViewById(R.id.lbl_tittle1);
        TextView textViewtitle2 = (TextView) findViewById(R.id.lbl_tittle2);
        needHelpLayout = (LinearLayout) findViewById(R.id.ll_needHelp);
        goProLayout = (LinearLayout) findViewById(R.id.ll_goPro);
        browserLayout = findViewById(R.id.layout_browser);
        allMediaLayout = (LinearLayout) findViewById(R.id.ll_allMedia);
        startScreenCastingLayout = (LinearLayout) findViewById(R.id.ll_startScreenCasting);
        stopScreenCastingLayout = (LinearLayout) findViewById(R.id.ll_stopScreenCasting);
        customBrowserLayout = (LinearLayout) findViewById(R.id.ll_cstmBrwsr);

        // All seven controls share the activity's onClick, which tells them apart by view ID.
        sideDrawerMenu.setOnClickListener(this);
        needHelpLayout.setOnClickListener(this);
        goProLayout.setOnClickListener(this);
        allMediaLayout.setOnClickListener(this);
        startScreenCastingLayout.setOnClickListener(this);
        stopScreenCastingLayout.setOnClickListener(this);
        customBrowserLayout.setOnClickListener(this);

        // Server flag "1" shows the premium item and the browser frame; any other value hides
        // both.
        if (ServerConfig.featureFlag.equals("1")) {
            goProLayout.setVisibility(View.VISIBLE);
            browserLayout.setVisibility(View.VISIBLE);
        } else {
            goProLayout.setVisibility(View.GONE);
            browserLayout.setVisibility(View.GONE);
        }

        // Sets the toolbar's first title from a string resource through AppUtils.
        dashboardViews.toolbarDashboard.lblTittle1.setText(AppUtils.getStringRes(activity,R.string.screenCast_splash));

        LinearLayout bannerview = (LinearLayout) findViewById(R.id.adsbanner);
        // Adds the banner view from AdsManager into the banner container.
        bannerview.addView(AdsManager.getInstance().getBannerView(this));
        AnalyticsTracker.logEvent(this, "Dashboard_Start");
        // An extra from a notification can open the premium screen, but only when the server flag
        // is "1", or it can show the how-to dialog. A missing extra does neither.
        String valueFromNotification = getIntent().getStringExtra("click_value");
        if (valueFromNotification != null && valueFromNotification.equals("gcm_removeads")) {
            if (ServerConfig.featureFlag.equals("1")) {
                startActivity(new Intent(DashboardActivity.this, GoProActivity.class));
            }
        }  else if (valueFromNotification != null && valueFromNotification.equals("AFTERCALL_SCREENCAST_BUTTON")) {

            showHowToUseDialog();

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 186, from the media tile, is handled here; results for any other code go
        // straight to super.
        if (requestCode == 186) {
            Log.v("#grantpermisssionValue", "" + grantResults.length);
            // An empty result array, as when the request is cancelled, falls to the log branch. A
            // denied first permission shows a dialog whose buttons are handled by
            // PermissionAllowListener, given the permissions and code, and by
            // PermissionDenyListener.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                AlertDialog.Builder builder = new
                        AlertDialog.Builder(this);
                builder.setMessage("Must require Phone State permission in order for app to work.")
                        .setPositiveButton("Allow", new PermissionAllowListener(this, permissions, requestCode))
                        .setNegativeButton("Deny", new PermissionDenyListener(this)
                        );
                AlertDialog alert = builder.create();
                alert.show();
                // Permission was denied or request was cancelled
            } else {
                Log.d("HomeActivity", "Hello onPermissionResult olaaadasfsdzgsgv");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reads the "Read_Phone_Granted" flag, false by default, and only logs it.
     */
    public void onResume() {
        super.onResume();

        SharedPreferences readPermission;

        readPermission = DashboardActivity.this.getSharedPreferences("SHARED_DATABASE_NAME", MODE_PRIVATE);


        boolean getReadphonePermissionBoolean = readPermission.getBoolean("Read_Phone_Granted", false);


        Log.i("MainActivity", "MainActivity onResume preffs.getReadphonePermissionBoolean(): " + getReadphonePermissionBoolean);


    }


}
