/*
 * Stand-in for the billing kit's purchase handler (engine.app.billing), which no registry serves.
 * There is no store here: a purchase is never made, so no success is ever reported to the listener.
 */
package engine.app.billing;

import android.app.Activity;
import android.widget.Toast;

import engine.app.listener.InAppBillingListener;

import java.util.ArrayList;

public class BillingHandler {
    public final Activity activity;

    public BillingHandler(Activity activity, InAppBillingListener listener) {
        this.activity = activity;
    }

    public void launchPurchase(String type, ArrayList<String> productIds, boolean isConsumable) {
        Toast.makeText(activity, "Purchases are not available", Toast.LENGTH_SHORT).show();
    }
}
