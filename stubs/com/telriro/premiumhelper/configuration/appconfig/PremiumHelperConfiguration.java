/*
 * Stand-in for the premium SDK's app configuration and its builder (a_2): the main and intro screens,
 * the premium offer layouts, debug mode and the parameter values the app sets.
 */
package com.telriro.premiumhelper.configuration.appconfig;

import android.app.Activity;
import android.os.Bundle;

import com.telriro.premiumhelper.configuration.Configuration;
import com.telriro.premiumhelper.ui.rate.j_2;

import java.util.HashMap;
import java.util.Map;

public class PremiumHelperConfiguration {
    public final Class<? extends Activity> mainActivityClass;
    public final Class<? extends Activity> introActivityClass;
    public final int[] relaunchPremiumLayouts;
    public final boolean isDebugMode;
    public final Map<String, String> params;

    public PremiumHelperConfiguration(Class<? extends Activity> mainActivityClass, Class<? extends Activity> introActivityClass,
                                      Object unused3, Object unused4, int[] startLikeProLayouts, Object unused6, Object unused7,
                                      int[] relaunchPremiumLayouts, int[] relaunchOneTimeLayouts, boolean isDebugMode,
                                      boolean unused11, boolean unused12, j_2 rateDialogStyle, Bundle extras, Map<String, String> params) {
        this.mainActivityClass = mainActivityClass;
        this.introActivityClass = introActivityClass;
        this.relaunchPremiumLayouts = relaunchPremiumLayouts;
        this.isDebugMode = isDebugMode;
        this.params = params;
    }

    public static final class a_2 {
        public Class<? extends Activity> i;
        public Class<? extends Activity> j;
        public final Map<String, String> b = new HashMap<>();
        public Object c;
        public int[] d = new int[0];
        public int[] g = new int[0];
        public int[] h = new int[0];
        public boolean k;
        public boolean l;
        public j_2 m;
        public final Bundle n = new Bundle();

        public a_2(int unused) {
        }

        public <T> a_2 a(Configuration.Param<T> param, T value) {
            b.put(param.a, String.valueOf(value));
            return this;
        }
    }
}
