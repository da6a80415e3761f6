/*
 * Provides one shared AdManager through getInstance(); bindActivity and setEnabled only record the
 * activity and the flag in that instance.
 */
package com.solvavik.lveki.ad;

import android.app.Activity;

/**
 * Plain stand-in for the ad service's manager, which is not rebuilt: it keeps the activity it is
 * bound to and whether it is switched on, and shows no ads.
 */
public class AdManager {
    /**
     * Created eagerly when the class loads, so every caller gets the same object.
     */
    private static final AdManager instance = new AdManager();
    private Activity activity;
    private boolean enabled;

    public static AdManager getInstance() {
        return instance;
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
