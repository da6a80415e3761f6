/*
 * Stores a long in a view's tag under the key R.id.click_interval and reads it back.
 */
package com.solvavik.lveki.view;

import android.view.View;

import com.solvavik.lveki.R;

public final class ViewTagKt {
    /**
     * Returns 0 when the tag is absent or is not a Long, so a view that was never tagged reads as
     * time 0.
     */
    public static final <T extends View> long getViewTag(T view) {
        Object tag = view.getTag(R.id.click_interval);
        Long l = tag instanceof Long ? (Long) tag : null;
        if (l != null) {
            return l.longValue();
        }
        return 0L;
    }

    public static final <T extends View> void setViewTag(T view, long time) {
        view.setTag(R.id.click_interval, Long.valueOf(time));
    }
}
