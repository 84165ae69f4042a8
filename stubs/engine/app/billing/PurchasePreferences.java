/* Stand-in for the billing kit's stored plan flags (engine.app.billing), which no registry serves. All start unpaid. */
package engine.app.billing;

import android.content.Context;
import android.content.SharedPreferences;

public class PurchasePreferences {
    private final SharedPreferences prefs;

    public PurchasePreferences(Context context) {
        prefs = context.getSharedPreferences("purchase_preferences", Context.MODE_PRIVATE);
    }

    private void set(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setMonthlyPurchased(boolean value) { set("monthly", value); }

    public boolean isMonthlyPurchased() { return prefs.getBoolean("monthly", false); }

    public void setHalfYearlyPurchased(boolean value) { set("halfYear", value); }

    public boolean isHalfYearlyPurchased() { return prefs.getBoolean("halfYear", false); }

    public void setQuarterlyPurchased(boolean value) { set("quarterly", value); }

    public boolean isQuarterlyPurchased() { return prefs.getBoolean("quarterly", false); }

    public void setYearlyPurchased(boolean value) { set("yearly", value); }

    public boolean isYearlyPurchased() { return prefs.getBoolean("yearly", false); }

    public void setWeeklyPurchased(boolean value) { set("weekly", value); }

    public boolean isWeeklyPurchased() { return prefs.getBoolean("weekly", false); }

    public void setProPurchased(boolean value) { set("pro", value); }

    public boolean isProPurchased() { return prefs.getBoolean("pro", false); }
}
