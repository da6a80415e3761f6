package com.solvavik.lveki.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one private preferences file named by prefsName. Each read or write fetches that file's
 * preferences again from the context.
 */
public class PrefsHelper {

    private final Context context;
    private final String prefsName;

    public PrefsHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, but getInt in the same process sees the new
        // value immediately.
        getEditor().putInt(key, value).apply();
    }
}
