/*
 * Stand-in for the premium SDK's static facade: premium state, "more apps", and the call made after
 * the app opens an outside screen. Premium is false unless a test stores "has_active_purchase".
 */
package com.telriro.premiumhelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class b_2 {
    private b_2() {
    }

    public static PremiumHelper a() {
        return PremiumHelper.a();
    }

    /** True when the user has premium. */
    public static boolean b() {
        return PremiumHelper.E != null && PremiumHelper.E.h.getBoolean("has_active_purchase", false);
    }

    /** Called after the app opens an outside screen, so that no app-open ad greets the return; there are none here. */
    public static void c() {
    }

    public static final class a_2 {
        /** "More apps": the store page of this app, where the maker's other apps are listed. */
        public static void a(Context context) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                c();
            } catch (ActivityNotFoundException e) {
                PremiumHelper.a().f().c("no store app: " + e);
            }
        }
    }
}
