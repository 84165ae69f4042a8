/*
 * Stand-in for the billing kit's server settings and plan flags (engine.app.server.data), which no
 * registry serves. Every plan flag starts unpaid; only a reported purchase sets one.
 */
package engine.app.server.data;

import android.content.Context;

public class AppConfig {
    public static boolean isPro;
    public static boolean isYearly;
    public static boolean isHalfYearly;
    public static boolean isQuarterly;
    public static boolean isMonthly;
    public static boolean isWeekly;
    public static String privacyPolicyUrl = "https://www.example.com/privacy";
    public static String termsOfServiceUrl = "https://www.example.com/terms";

    public static boolean isPremium(Context context) {
        return isPro || isYearly || isHalfYearly || isQuarterly || isMonthly || isWeekly;
    }
}
