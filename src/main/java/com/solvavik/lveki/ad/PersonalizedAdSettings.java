/*
 * Reads and writes one boolean in the ad_settings preferences file through the App instance, so
 * the setting survives restarts.
 */
package com.solvavik.lveki.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvavik.lveki.App;

/**
 * Whether ads and recommendations may be personalised, kept in the app's preferences; on until
 * turned off.
 */
public class PersonalizedAdSettings {
    private static final String KEY = "personalized_ad_enabled";

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        // An absent key reads as true, so a fresh install has personalisation on.
        return preferences().getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enabled) {
        // apply() writes to disk in the background, while isEnabled() sees the new value at once
        // from memory.
        preferences().edit().putBoolean(KEY, enabled).apply();
    }
}
