package com.solvavik.lveki;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.solvavik.lveki", MainActivity.class.getName());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        System.out.println("OK " + a.tabSegment.getTabCount());
    }
}
