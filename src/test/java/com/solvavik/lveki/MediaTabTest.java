/*
 * Hosts Tab4Fragment in a bare FragmentActivity, checks its top-bar title, then taps the top bar's
 * right button and inspects the activity that the tap starts for a result. The test passes only if
 * that start is a get-content request for images with multiple selection turned off.
 */
package com.solvavik.lveki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.solvavik.lveki.fragment.Tab4Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The media tab, hosted the way a parent screen would host it. */
@RunWith(RobolectricTestRunner.class)
public class MediaTabTest {
    @Test
    public void chooseLaunchesThePickRequestForOneImage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Tab4Fragment tab = new Tab4Fragment();
        // commitNow runs the add at once, so tab.getView() is already built when the title is read
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("java媒体库调用写法", TestSupport.title(tab.getView(), R.id.topbar));

        tab.getView().findViewById(R.id.topbar_right_btn).performClick();
        // The click may post its work to the main looper, so the looper is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        // This hands back the oldest start-for-result that Robolectric recorded. If the tap
        // started nothing, it is null and the next line throws instead of failing an assertion.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        // The default is true, so this holds only when the extra is present and set to false.
        assertFalse(started.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
    }
}
