/*
 * Starts the app the way the launcher does and checks the main screen: its four tabs, the nine
 * home entries and the screen each entry opens. launch() resolves the launcher intent from the
 * package manager, so the tests also depend on MainActivity being the launcher entry. fragment()
 * then finds a shown fragment by its class.
 */
package com.solvavik.lveki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solvavik.lveki.activity.ChamferCalculationActivity;
import com.solvavik.lveki.activity.CutPointCalculationActivity;
import com.solvavik.lveki.activity.GrooveProgrammingActivity;
import com.solvavik.lveki.activity.LineSpeedRoughnessActivity;
import com.solvavik.lveki.activity.MacroProgramActivity;
import com.solvavik.lveki.activity.MaterialCalculationActivity;
import com.solvavik.lveki.activity.TaperCalculationActivity;
import com.solvavik.lveki.activity.ThreadCalculationActivity;
import com.solvavik.lveki.activity.TrigonometryActivity;
import com.solvavik.lveki.fragment.MainFragment;
import com.solvavik.lveki.fragment.Tab2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app as a user starts it: App, then MainActivity from the launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so the tabs and
     * fragments exist when it returns.
     */
    static MainActivity launch() {
        Intent launcher = App.getInstance().getPackageManager().getLaunchIntentForPackage("com.solvavik.lveki");
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        // Searches only the fragments the support fragment manager currently holds and returns the
        // first of the wanted class; if none is found, the test fails with an AssertionError
        // naming the class.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type + " not shown");
    }

    /** Also the README's start command: prints what the main screen shows. */
    @Test
    public void launcherOpensFourTabsWithTheHomeEntries() {
        MainActivity activity = launch();
        List<String> tabs = new ArrayList<>();
        // Each tab's text is read in tab order, so the comparison below also checks the order of
        // the tabs.
        for (int i = 0; i < activity.tabSegment.getTabCount(); i++) tabs.add(activity.tabSegment.getTab(i).getText().toString());
        View home = fragment(activity, MainFragment.class).getView();
        System.out.println("Tabs: " + tabs + "\nHome: " + TestSupport.title(home, R.id.topbar) + " " + TestSupport.texts(home.findViewById(R.id.entries)));

        assertEquals(Arrays.asList("首页", "工具箱", "螺纹表", "我的"), tabs);
        assertEquals(Arrays.asList("倒角计算", "切点计算", "切槽编程", "线速度/粗糙度", "宏程序", "材料计算", "锥度计算", "螺纹计算", "三角函数"),
                TestSupport.texts(home.findViewById(R.id.entries)));
        // The first tab's page must be the current one right after start.
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void choosingTheToolsTabShowsItsPage() {
        MainActivity activity = launch();
        activity.tabSegment.selectTab(1);
        // Draining the main looper runs any work the tab selection posted, so the page and its
        // fragment are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.viewPager.getCurrentItem());
        // The tools page's own title, 实用工具, differs from its tab label, 工具箱.
        assertEquals("实用工具", TestSupport.title(fragment(activity, Tab2Fragment.class).getView(), ViewIds.topBar));
    }

    @Test
    public void eachHomeEntryStartsItsScreen() {
        MainActivity activity = launch();
        ViewGroup entries = fragment(activity, MainFragment.class).getView().findViewById(R.id.entries);
        List<Class<?>> screens = Arrays.asList(ChamferCalculationActivity.class, CutPointCalculationActivity.class,
                GrooveProgrammingActivity.class, LineSpeedRoughnessActivity.class, MacroProgramActivity.class,
                MaterialCalculationActivity.class, TaperCalculationActivity.class, ThreadCalculationActivity.class,
                TrigonometryActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            // Each click records one started intent in the shadow, and getNextStartedActivity()
            // removes it, so the intents are checked in entry order.
            entries.getChildAt(i).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
        }
        // No intent left over means each click started exactly one screen.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
