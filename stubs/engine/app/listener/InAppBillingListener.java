/* Stand-in for the billing kit's purchase callback (engine.app.listener), which no registry serves. */
package engine.app.listener;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public interface InAppBillingListener {
    void onPurchaseSuccess(ArrayList<Purchase> purchases);

    void onPurchasesReset(List<String> consumedProducts);
}
