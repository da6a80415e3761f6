/*
 * Launches MainActivity and works the tools tab (index 1) and the thread-table tab (index 2). It
 * checks the intents the tool buttons start, including the drop of a repeat tap, the formula list
 * in InfoActivity, and the thread types and first row read from the bundled data. Lifecycle tests
 * let the background loaders finish while the tab's view is removed or detached. To keep those
 * results pending, they step the main looper one task at a time, then join the loader threads and
 * idle the looper. The last tests call CncDataHelper directly and check that it gives empty lists
 * when its database cannot be copied or a name has no rows.
 */
package com.solvavik.lveki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvavik.lveki.activity.CodeQueryActivity;
import com.solvavik.lveki.activity.InfoActivity;
import com.solvavik.lveki.activity.ToleranceQueryActivity;
import com.solvavik.lveki.database.CncDataHelper;
import com.solvavik.lveki.fragment.Tab2Fragment;
import com.solvavik.lveki.fragment.Tab3Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The tools tab's buttons and formula screen, and the thread-table tab, read from the bundled asset. */
@RunWith(RobolectricTestRunner.class)
public class ToolsAndThreadTableTest {

    private static View toolsTab(MainActivity activity) {
        activity.tabSegment.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        return AppStartTest.fragment(activity, Tab2Fragment.class).getView();
    }

    private static Intent tap(MainActivity activity, View tab, int button) {
        tab.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when the tap started no activity, which the repeat-tap check relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String tapAndFollow(MainActivity activity, View tab, int button) {
        Intent started = tap(activity, tab, button);
        // A missing "title" extra shows up as the text "null". For example, the tolerance button
        // gives the ToleranceQueryActivity name followed by " null".
        return started == null ? null : started.getComponent().getClassName() + " " + started.getStringExtra("title");
    }

    @Test
    public void toolButtonsOpenTheirScreensOncePerTap() throws InterruptedException {
        MainActivity activity = AppStartTest.launch();
        View tab = toolsTab(activity);
        assertEquals(ToleranceQueryActivity.class.getName() + " null", tapAndFollow(activity, tab, ViewIds.toleranceBtn));
        assertEquals(CodeQueryActivity.class.getName() + " null", tapAndFollow(activity, tab, ViewIds.codeQueryBtn));
        assertEquals(InfoActivity.class.getName() + " 车削公式", tapAndFollow(activity, tab, ViewIds.formulaBtn));
        assertEquals(InfoActivity.class.getName() + " 铣削公式", tapAndFollow(activity, tab, ViewIds.processBtn));
        assertEquals(InfoActivity.class.getName() + " 钻孔公式", tapAndFollow(activity, tab, ViewIds.materialBtn));
        // A second tap within 200 ms is dropped; one after it goes through.
        assertNull(tapAndFollow(activity, tab, ViewIds.materialBtn));
        // 250 ms is past the 200 ms window, so the next tap must start the screen again.
        Thread.sleep(250);
        assertEquals(InfoActivity.class.getName() + " 钻孔公式", tapAndFollow(activity, tab, ViewIds.materialBtn));
    }

    @Test
    public void formulaScreenShowsItsTypeGroupedByCategory() {
        MainActivity activity = AppStartTest.launch();
        // The same intent the button started is used to build InfoActivity, so the screen gets the
        // button's title extra.
        Intent started = tap(activity, toolsTab(activity), ViewIds.formulaBtn);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, started).setup().get();
        RecyclerView list = info.findViewById(R.id.rv);
        // The list fills from a background load. Three items are expected, one per category.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no item views until it is measured and laid out. The 5000 px
        // height leaves room for every item, so texts() can see them all.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);

        assertEquals("车削公式", TestSupport.title(info.getWindow().getDecorView(), R.id.topbar));
        List<String> shown = TestSupport.texts(list);
        // Only the first five texts are checked in order: the first category heading and its first
        // formula's label, formula, parameters and units. The other headings are checked as a set.
        assertEquals(Arrays.asList("切削参数", "切削速度：", "v = π·D·n / 1000", "参数说明：v：切削速度；D：工件直径；n：主轴转速",
                "统一单位：v：m/min，D：mm，n：r/min"), shown.subList(0, 5));
        assertTrue(shown.containsAll(Arrays.asList("表面质量", "加工时间", "理论粗糙度：")));
    }

    @Test
    public void threadTableTabListsEachTypeFromTheAsset() {
        MainActivity activity = AppStartTest.launch();
        activity.tabSegment.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        Tab3Fragment tab = AppStartTest.fragment(activity, Tab3Fragment.class);
        TabLayout types = tab.getView().findViewById(ViewIds.tabLayout);
        // The thread types arrive from a background load, so the test waits for at least one tab.
        TestSupport.waitUntil(() -> types.getTabCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < types.getTabCount(); i++) names.add(types.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("公制粗牙螺纹", "公制细牙螺纹", "梯形螺纹", "NPT 圆锥管螺纹", "美制粗牙 UNC", "美制细牙 UNF"), names);

        // The first child fragment shows the rows of the first type. Nine rows are expected, and
        // the first of them is M3.
        RecyclerView rows = tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 9);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        // The row's texts alternate between labels and values, starting with the thread size.
        assertEquals(Arrays.asList("M3", "螺距 P (mm)", "0.5", "大径 d (mm)", "3", "内螺纹小径 D₁ (mm)", "2.459", "推荐钻头 (mm)", "2.5"),
                TestSupport.texts(rows.getChildAt(0)));
    }

    /**
     * Opens the thread-table tab one main-looper task at a time, so the types its loader hands back
     * stay queued; the loader threads started on the way report what they throw into thrown.
     */
    private static Fragment openThreadTableWithTypesPending(MainActivity activity, List<Thread> loaders, List<Throwable> thrown) {
        // A snapshot is taken before opening the tab, so only threads started from here on count
        // as loaders.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        activity.tabSegment.selectTab(2);
        Fragment tab = null;
        // The looper runs one task at a time and stops as soon as the tab has a view. Results
        // posted by the loaders therefore stay queued.
        while (tab == null || tab.getView() == null) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof Tab3Fragment) tab = f;
            if (tab == null || tab.getView() == null) shadowOf(Looper.getMainLooper()).runOneTask();
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // A new thread counts as a loader only if its class is under kotlin.concurrent; other
            // new threads are left alone.
            if (before.contains(t) || !t.getClass().getName().startsWith("kotlin.concurrent")) continue;
            t.setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
            loaders.add(t);
        }
        return tab;
    }

    private static void finishLoading(List<Thread> loaders) throws InterruptedException {
        // join(10_000) returns after 10 s even if the thread is still running, and no failure is
        // raised here.
        for (Thread t : loaders) t.join(10_000);
        // This idle delivers the queued results, now that the view has been removed or detached.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingTheThreadTableBeforeItsTypesLoadIsSafe() throws InterruptedException {
        MainActivity activity = AppStartTest.launch();
        List<Thread> loaders = new ArrayList<>();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Fragment tab = openThreadTableWithTypesPending(activity, loaders, thrown);
        // The fragment is removed while its results are still queued. Only throwables from the
        // loader threads go into thrown; an exception on the main looper would surface from the
        // idle itself.
        activity.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        finishLoading(loaders);
        assertEquals(Collections.emptyList(), thrown);
    }

    @Test
    public void typesThatComeAfterTheViewIsGoneFillItWhenItIsBack() throws InterruptedException {
        MainActivity activity = AppStartTest.launch();
        List<Thread> loaders = new ArrayList<>();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Fragment tab = openThreadTableWithTypesPending(activity, loaders, thrown);
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        finishLoading(loaders);
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Six is the number of thread types that the asset test above lists.
        assertEquals(6, ((TabLayout) tab.getView().findViewById(ViewIds.tabLayout)).getTabCount());
        assertEquals(Collections.emptyList(), thrown);
    }

    @Test
    public void theThreadTableKeepsItsTypesWhenTheUserComesBack() {
        MainActivity activity = AppStartTest.launch();
        activity.tabSegment.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up once, so the check after the round trip sees the same
        // instance.
        Tab3Fragment tab = AppStartTest.fragment(activity, Tab3Fragment.class);
        TestSupport.waitUntil(() -> ((TabLayout) tab.getView().findViewById(ViewIds.tabLayout)).getTabCount() == 6);
        // The test goes to tab 0 and back, with no wait, before counting the tabs again.
        activity.tabSegment.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.tabSegment.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ((TabLayout) tab.getView().findViewById(ViewIds.tabLayout)).getTabCount());
    }

    @Test
    public void aDatabaseThatCannotBeCopiedGivesEmptyLists() throws Exception {
        // This file is where the database copy is expected to go. A directory with a file inside
        // is put in its place, so that path is taken and the copy cannot be written there.
        File copy = new File(App.getInstance().getDatabasesDir(), "cnc_data.db");
        File blocker = new File(copy, "in_the_way");
        copy.delete();
        try {
            // Both calls must succeed for the copy to be blocked. The file inside keeps the
            // directory non-empty, so File.delete() cannot remove it.
            assertTrue(copy.mkdirs() && blocker.createNewFile());
            assertEquals(0, CncDataHelper.loadThreadTypes().size());
            // This type has rows in the bundled data, so an empty list here comes from the blocked
            // copy and not from missing rows.
            assertEquals(0, CncDataHelper.loadThreadPitches("梯形螺纹").size());
            assertEquals(0, CncDataHelper.loadDrillingInfo("车削公式").size());
        } finally {
            // The blocker goes first, because File.delete() does not remove a directory that still
            // has entries.
            blocker.delete();
            copy.delete();
        }
    }

    @Test
    public void aTypeWithNoRowsGivesAnEmptyList() {
        // A name with no rows gives an empty list rather than null or an exception.
        assertEquals(0, CncDataHelper.loadThreadPitches("没有的螺纹").size());
        assertEquals(0, CncDataHelper.loadDrillingInfo("没有的公式").size());
    }
}
