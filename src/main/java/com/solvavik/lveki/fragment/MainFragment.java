/*
 * Builds the home tab's calculator buttons at runtime from two parallel arrays, matched by index:
 * TITLES gives each button's label and SCREENS the activity it starts. lazyLoad() sets the top-bar
 * title to the app name and appends one button per title to the entries layout.
 */
package com.solvavik.lveki.fragment;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solvavik.lveki.R;
import com.solvavik.lveki.activity.ChamferCalculationActivity;
import com.solvavik.lveki.activity.CutPointCalculationActivity;
import com.solvavik.lveki.activity.GrooveProgrammingActivity;
import com.solvavik.lveki.activity.LineSpeedRoughnessActivity;
import com.solvavik.lveki.activity.MacroProgramActivity;
import com.solvavik.lveki.activity.MaterialCalculationActivity;
import com.solvavik.lveki.activity.TaperCalculationActivity;
import com.solvavik.lveki.activity.ThreadCalculationActivity;
import com.solvavik.lveki.activity.TrigonometryActivity;
import com.solvavik.lveki.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Home tab: one entry for each calculator, labelled with the title of the screen it opens.
 */
public class MainFragment extends BaseFragment {
    /**
     * The order here is the order of the buttons; AppStartTest checks both the labels and, by
     * index, the screen each one starts.
     */
    private static final String[] TITLES = {"倒角计算", "切点计算", "切槽编程", "线速度/粗糙度", "宏程序",
            "材料计算", "锥度计算", "螺纹计算", "三角函数"};
    /**
     * Must match TITLES in length and order. The loop runs over TITLES, so a shorter array throws
     * ArrayIndexOutOfBoundsException and a reordered one starts the wrong screen.
     */
    private static final Class<?>[] SCREENS = {ChamferCalculationActivity.class, CutPointCalculationActivity.class,
            GrooveProgrammingActivity.class, LineSpeedRoughnessActivity.class, MacroProgramActivity.class,
            MaterialCalculationActivity.class, TaperCalculationActivity.class, ThreadCalculationActivity.class,
            TrigonometryActivity.class};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Runs once the view exists: sets the title and adds a button for each calculator.
     */
    @Override
    protected void lazyLoad() {
        ((QMUITopBarLayout) getView().findViewById(R.id.topbar)).setTitle(getString(R.string.app_name));
        LinearLayout entries = getView().findViewById(R.id.entries);
        for (int i = 0; i < TITLES.length; i++) {
            Button button = new Button(getContext());
            button.setText(TITLES[i]);
            // i is not effectively final, so the class is copied to a local that the click lambda
            // can capture.
            Class<?> screen = SCREENS[i];
            button.setOnClickListener(view -> startActivity(new Intent(getContext(), screen)));
            entries.addView(button);
        }
    }
}
