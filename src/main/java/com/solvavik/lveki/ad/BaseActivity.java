/*
 * Adds two hooks for subclasses to override. onPostInit() runs inside onCreate right after the
 * superclass's onCreate returns, and loadBanner() leaves its container empty.
 */
package com.solvavik.lveki.ad;

import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Base of the screens that may carry ads. The ad service is not rebuilt: no ad is loaded.
 */
public abstract class BaseActivity extends com.solvavik.lveki.base.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPostInit();
    }

    /**
     * Runs once init() has set the screen up.
     */
    protected void onPostInit() {
    }

    /**
     * Puts no ad into the container, since there is no ad service.
     */
    protected void loadBanner(FrameLayout container) {
    }
}
