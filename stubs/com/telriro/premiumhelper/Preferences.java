/*
 * Stand-in for the premium SDK's own preferences store: a SharedPreferences file of the app. Holds
 * "intro_complete" (read by the splash hand-off), "rate_intent" and "has_active_purchase".
 */
package com.telriro.premiumhelper;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE);
    }

    public void m(boolean value, String key) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
