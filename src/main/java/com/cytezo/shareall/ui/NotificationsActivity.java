/*
 * Shows a settings screen with a single switch whose state is kept in shared preferences under the
 * key disableDownload. onCreate inflates the layout, confirms that every required view is present,
 * and wraps the root, toolbar action row, switch and toolbar in a ComponentHolder. It then loads
 * the stored value into the switch before registering this activity as the switch's listener. Each
 * later toggle reaches onCheckedChanged, which writes the new value at once, and tapping the
 * holder's primaryItem row finishes the activity.
 */
package com.cytezo.shareall.ui;

import app.ui.binding.ComponentHolder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytezo.shareall.R;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;
import com.telriro.ads.PhShimmerBannerAdView;

import utils.PrefsHelper;

public class NotificationsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set only in onCreate, after all required views were found; it stays null if the layout check
     * throws.
     */
    public ComponentHolder binding;
    /**
     * Holds a SharedPreferences instance and its editor; onCheckedChanged writes through the
     * editor.
     */
    public PrefsHelper prefs;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the notification switch is handled; other buttons using this listener are ignored.
        if (buttonView.getId() == R.id.switch_notification) {
            Log.d("SettingActivity", "Hello onCheckedChanged hihhi " + isChecked);
            SharedPreferences.Editor editor = this.prefs.editor;
            // The stored value mirrors the switch: checked stores true, unchecked stores false.
            editor.putBoolean("disableDownload", isChecked);
            // commit writes to storage synchronously before returning, so the value is in place
            // before the next read.
            editor.commit();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; the view becomes the content only at
        // setContentView below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_notifications, null, false);
        // missingId always holds the ID currently being checked, so the exception names the first view
        // missing from the layout.
        int missingId = R.id.tv_notification_label;
        // The label, banner, card, back icon, notification icon and title are only checked for
        // presence; none of them is kept.
        if (((TextView) rootView.findViewById(R.id.tv_notification_label)) != null) {
            missingId = R.id.adsbanner;
            if (((PhShimmerBannerAdView) rootView.findViewById(R.id.adsbanner)) != null) {
                missingId = R.id.card_notification;
                if (((CardView) rootView.findViewById(R.id.card_notification)) != null) {
                    missingId = R.id.iv_back;
                    if (((ImageView) rootView.findViewById(R.id.iv_back)) != null) {
                        missingId = R.id.iv_notification;
                        if (((AppCompatImageView) rootView.findViewById(R.id.iv_notification)) != null) {
                            missingId = R.id.tv_title;
                            if (((TextView) rootView.findViewById(R.id.tv_title)) != null) {
                                missingId = R.id.ll_toolbar_actions;
                                LinearLayout toolbarActions = (LinearLayout) rootView.findViewById(R.id.ll_toolbar_actions);
                                if (toolbarActions != null) {
                                    missingId = R.id.switch_notification;
                                    Switch notificationSwitch = (Switch) rootView.findViewById(R.id.switch_notification);
                                    if (notificationSwitch != null) {
                                        missingId = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                                        if (toolbar != null) {
                                            missingId = R.id.ll_notification;
                                            LinearLayout notificationRow = (LinearLayout) rootView.findViewById(R.id.ll_notification);
                                            if (notificationRow != null) {
                                                // The layout's root must be a ConstraintLayout,
                                                // otherwise this cast throws ClassCastException.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                this.binding = new ComponentHolder(constraintLayout, toolbarActions, notificationSwitch, toolbar);
                                                setContentView(constraintLayout);
                                                setSupportActionBar((Toolbar) this.binding.registry);
                                                ((TextView) rootView.findViewById(R.id.tv_title)).setText(R.string.main_settings);
                                                // Created before the switch gets its listener,
                                                // because onCheckedChanged reads prefs.editor. The
                                                // switch is then set from the stored value, which
                                                // defaults to true when the key is absent, so a
                                                // fresh install starts checked. This happens before
                                                // the listener is attached, so loading the value
                                                // does not write it back.
                                                this.prefs = new PrefsHelper(this);
                                                ((Switch) this.binding.secondaryItem).setChecked(this.prefs.preferences.getBoolean("disableDownload", true));
                                                ((Switch) this.binding.secondaryItem).setOnCheckedChangeListener(this);
                                                ((LinearLayout) this.binding.primaryItem).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View v) {
                                                        NotificationsActivity.this.finish();
                                                    }
                                                });
                                                // Returning here skips the exception below, which is
                                                // reached only when a lookup returned null.
                                                return;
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
        // getResourceName gives the full package:type/name form of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
