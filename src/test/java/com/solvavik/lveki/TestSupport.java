/*
 * Static helpers that the Robolectric tests share. Most of them read or act on a view found by id
 * and cast it to the expected widget type. A wrong id or a wrong type fails with a
 * NullPointerException or ClassCastException rather than an assertion. click and waitUntil run the
 * main looper, so anything a click or a background thread posted has landed before the caller
 * checks results.
 */
package com.solvavik.lveki;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers the tests share: starting screens, typing, and waiting for background loads. */
public final class TestSupport {
    private TestSupport() {
    }

    public static <T extends Activity> T start(Class<T> screen) {
        // setup() moves the activity through create, start and resume and makes it visible, so its
        // views can be found at once.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper until the condition holds, so work posted from other threads lands. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 10 s of wall-clock time, counted from the first call.
        long end = System.currentTimeMillis() + 10_000;
        // If the condition already holds, this returns at once without running the looper.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 10 ms pause gives background threads time to post before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than as a silent return.
                throw new AssertionError(e);
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The idle lets work that the click posted run before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        // Gives null when no error is shown, so a test can assert that a field has no error.
        return error == null ? null : error.toString();
    }

    public static String title(View root, int topBarId) {
        // The title sits in the layout's inner top bar, not in the QMUITopBarLayout itself.
        return ((QMUITopBarLayout) root.findViewById(topBarId)).getTopBar().getTitleView().getText().toString();
    }

    /** The texts of all TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        // The walk is depth-first and adds a view before its children. For example, a LinearLayout
        // holding TextView "a" and a FrameLayout with TextView "b" gives ["a", "b"].
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }
}
