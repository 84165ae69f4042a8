/*
 * Stand-in for the premium SDK's rate dialog: "Rate" stores rate_intent "positive" and opens the app's
 * store page, "Not now" stores "negative".
 */
package com.telriro.premiumhelper.ui.rate;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.b_2;
import com.telriro.premiumhelper.e_2;

public class RateDialog extends DialogFragment {
    e_2 onClosed;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Rate this app")
                .setMessage("Do you like the app? Tell others in the store.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    PremiumHelper.a().h.putString("rate_intent", "positive");
                    Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().getPackageName()));
                    try {
                        startActivity(store);
                        b_2.c();
                    } catch (ActivityNotFoundException e) {
                        PremiumHelper.a().f().c("no store app: " + e);
                    }
                })
                .setNegativeButton("Not now", (dialog, which) -> PremiumHelper.a().h.putString("rate_intent", "negative"))
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onClosed != null) {
            onClosed.a();
        }
    }
}
