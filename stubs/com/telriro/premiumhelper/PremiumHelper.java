/*
 * Stand-in for the premium/monetization SDK's main object (com.telriro.premiumhelper.PremiumHelper),
 * which no registry serves. Only the members the app calls, under the names it calls them: the SDK's
 * preferences (h), configuration (i), analytics (j), rate helper (o), offers (r) and exit step (z).
 * No ads, remote config or billing are run here; the user is not premium unless a test sets it.
 */
package com.telriro.premiumhelper;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.telriro.premiumhelper.configuration.Configuration;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.ui.rate.RateHelper;

import java.util.HashMap;
import java.util.Map;

public class PremiumHelper {
    /** The lock the app takes while it creates the one instance. */
    public static final a_2 C = new a_2();
    /** The one instance, set by the app once configured. */
    public static PremiumHelper E;

    public final Preferences h;
    public final Configuration i;
    public final Analytics j = new Analytics();
    public final RateHelper o;
    public final Offers r = new Offers();
    public final ExitStep z = new ExitStep();
    private final Logger logger = new Logger();

    public PremiumHelper(Application application, PremiumHelperConfiguration configuration) {
        this.h = new Preferences(application);
        this.i = new Configuration(configuration);
        this.o = new RateHelper(i, h);
    }

    /** The configured instance; the app configures it in its Application before any screen runs. */
    public static PremiumHelper a() {
        if (E == null) {
            throw new IllegalStateException("PremiumHelper is not configured");
        }
        return E;
    }

    /** Starts the SDK: nothing to fetch here (no remote config, billing or ads). */
    public static void e(PremiumHelper helper) {
    }

    public Logger f() {
        return logger;
    }

    /** A "happy moment": the SDK would show a rate dialog or an ad here; neither exists in this build. */
    public void j(Activity activity, int requestCode, int delayMillis, Object callback) {
        logger.c("happy moment on " + activity.getClass().getSimpleName());
    }

    public static final class a_2 {
        public static PremiumHelper a() {
            return PremiumHelper.a();
        }
    }

    /** The offers known to the SDK, by SKU. */
    public static final class Offers {
        public final Map<String, com.telriro.premiumhelper.a_2.a_3> j = new HashMap<>();
    }

    /** The step run when the user leaves the main screen: with no exit ad to show, the screen may close. */
    public static final class ExitStep {
        public boolean m(Activity activity) {
            return true;
        }
    }

    public static final class Logger {
        public void c(String message) {
            Log.w("PremiumHelper", message);
        }
    }
}
