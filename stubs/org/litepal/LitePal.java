package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal (not served by any registry): remembers the application context that the
 * ORM works in.
 */
public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
