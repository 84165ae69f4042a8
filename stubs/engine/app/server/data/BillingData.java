/*
 * Stand-in for the billing kit's plan list from its server (engine.app.server.data), which no
 * registry serves. No server is asked, so the list stays empty unless code fills it.
 */
package engine.app.server.data;

import java.util.ArrayList;

public final class BillingData {
    public static final BillingData INSTANCE = new BillingData();
    public ArrayList<BillingItem> billingList = new ArrayList<>();
}
