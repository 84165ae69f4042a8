/* Stand-in for one plan of the billing kit's server settings (engine.app.server.data), which no registry serves. */
package engine.app.server.data;

public class BillingItem {
    public String productName;
    public String billingType;
    public String productId;
    public String description;
    public String price;
}
