/*
 * Stand-in for the premium SDK's preference reader (configuration.a_2.a_3.a): a string from its store.
 */
package com.telriro.premiumhelper.configuration;

import com.telriro.premiumhelper.Preferences;

public final class a_2 {
    public static final class a_3 {
        public static String a(Preferences preferences, String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }
    }
}
