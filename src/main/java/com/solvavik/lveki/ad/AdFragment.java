/*
 * Gives tabs a slot for an ad container and one entry point, showAdAndProceed(). That entry point
 * at once runs whatever schedulePendingClick() a subclass defines, so the pending action never
 * waits.
 */
package com.solvavik.lveki.ad;

import android.widget.FrameLayout;

import com.solvavik.lveki.base.BaseFragment;

/**
 * Base of the tabs that may carry ads. The ad service is not rebuilt: no ad is shown, and an
 * action that would wait for an ad goes straight on.
 */
public abstract class AdFragment extends BaseFragment {
    protected FrameLayout adContainer;

    protected void bindAdContainer(FrameLayout container) {
        adContainer = container;
    }

    protected void showAdAndProceed() {
        schedulePendingClick();
    }

    /**
     * What a tab does once the ad is done; nothing unless a tab says otherwise.
     */
    protected void schedulePendingClick() {
    }
}
