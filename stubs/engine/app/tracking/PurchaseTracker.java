/* Stand-in for the billing kit's purchase tracking (engine.app.tracking), which no registry serves: logs the product. */
package engine.app.tracking;

import android.content.Context;
import android.util.Log;

public class PurchaseTracker {
    public PurchaseTracker(Context context) {
    }

    public void trackPurchase(String productId) {
        Log.i("PurchaseTracker", "purchase " + productId);
    }
}
