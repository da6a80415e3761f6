/*
 * Screen with two tabbed panels: a turning calculator for cutting speed, spindle speed, feed rate
 * and a feed-per-revolution figure, and a roughness calculator that gives Rt, Ra and Rz from a
 * chord length and a radius. Each calculate button runs three steps in order: it reads the
 * EditTexts into the fields, marks invalid fields with errors, then writes the results to
 * TextViews. Validation does not stop the calculation. The result methods have their own guards
 * and skip any output whose inputs are not positive, so old result text stays on screen. Widget
 * lookups go through findViewCached.
 */
package com.solvavik.lveki.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ad.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LineSpeedRoughnessActivity extends BaseActivity {

    /**
     * Views found so far, keyed by resource id, filled lazily by findViewCached and kept as long
     * as this activity instance lives.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<Integer, View>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_speed_roughness;
    }

    /**
     * Returns the cached view for id, or looks it up with findViewById and caches it. A null
     * lookup is not stored, so a missing id is searched again on each call. Callers cast and use
     * the result at once, so a null result makes the next method call throw.
     */
    public View findViewCached(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }

    /**
     * Turning-panel inputs, overwritten on each turning calculation; a field that failed to parse
     * holds 0.
     */
    private double diameter;
    private double cuttingSpeed;
    private double spindleRpm;
    private double feedPerTooth;
    private int toothCount;
    private double feedPerRev;
    private double extraValue;
    /**
     * Roughness-panel inputs, overwritten on each roughness calculation.
     */
    private double chordLength;
    private double radius;
    /**
     * Rt, Ra and Rz as last computed; they change only when both roughness inputs are positive.
     */
    private double theoreticalRt;
    private double arithmeticRa;
    private double maxHeightRz;

    /**
     * Sets up the top bar, the tab listener and both calculate buttons, then sets the starting
     * panel state.
     */
    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(R.id.top_bar)).setTitle("线速度/粗糙度");
        ((QMUITopBarLayout) findViewCached(R.id.top_bar)).addLeftBackImageButton().setOnClickListener(view -> {
            handleBackClick(this, view);
        });
        ((TabLayout) findViewCached(R.id.tab_layout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only positions 0 and 1 switch panels; any other position leaves the visible
                // panel as it is.
                int position = tab.getPosition();
                if (position == 0) {
                    LineSpeedRoughnessActivity.selectFirstTab(LineSpeedRoughnessActivity.this);
                } else if (position == 1) {
                    LineSpeedRoughnessActivity.selectSecondTab(LineSpeedRoughnessActivity.this);
                }
            }
        });
        ((Button) findViewCached(R.id.btn_calculate_turning)).setOnClickListener(view -> {
            handleTurningCalcClick(this, view);
        });
        ((Button) findViewCached(R.id.btn_calculate_roughness)).setOnClickListener(view -> {
            handleRoughnessCalcClick(this, view);
        });
        // Starts explicitly with the turning panel visible and the roughness panel gone.
        showFirstPanel();
    }

    /**
     * Static entry points the tab listener uses to reach the private panel switches.
     */
    public static final void selectFirstTab(LineSpeedRoughnessActivity lineSpeedRoughnessActivity) {
        lineSpeedRoughnessActivity.showFirstPanel();
    }

    public static final void selectSecondTab(LineSpeedRoughnessActivity lineSpeedRoughnessActivity) {
        lineSpeedRoughnessActivity.showSecondPanel();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden panel takes no layout space.
     */
    private final void showFirstPanel() {
        ((LinearLayout) findViewCached(R.id.panel_turning)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewCached(R.id.panel_roughness)).setVisibility(View.GONE);
    }

    private final void showSecondPanel() {
        ((LinearLayout) findViewCached(R.id.panel_turning)).setVisibility(View.GONE);
        ((LinearLayout) findViewCached(R.id.panel_roughness)).setVisibility(View.VISIBLE);
    }

    /**
     * Each result line is written only when its own inputs are positive, and a line whose inputs
     * fail keeps the text from an earlier run.
     */
    private final void showTurningResults() {
        // Diameter gates the whole method, so even feed rate, which does not use it, is skipped
        // when diameter is 0.
        if (this.diameter <= 0.0d) {
            return;
        }
        // Cutting speed v = π·D·n/1000; D=50 and n=1000 give 157.0796…, shown as 157.08.
        if (this.spindleRpm > 0.0d) {
            ((TextView) findViewCached(R.id.tv_cutting_speed_result)).setText("切削速度: " + formatNumber((this.diameter * Math.PI * this.spindleRpm) / 1000.0d, 2) + " m/min");
        }
        // Inverse of the line above, n = 1000·v/(π·D); v=100 and D=50 give 636.62, shown with no
        // decimals as 637.
        if (this.cuttingSpeed > 0.0d) {
            ((TextView) findViewCached(R.id.tv_spindle_rpm_result)).setText("主轴转速: " + formatNumber((this.cuttingSpeed * 1000) / (this.diameter * Math.PI), 0) + " rpm");
        }
        // Feed rate = feed per tooth × teeth × rpm, so 0.1 × 4 × 1000 shows as 400.00.
        if (this.feedPerTooth > 0.0d && this.toothCount > 0 && this.spindleRpm > 0.0d) {
            ((TextView) findViewCached(R.id.tv_feed_rate_result)).setText("进给速度: " + formatNumber(this.feedPerTooth * this.toothCount * this.spindleRpm, 2) + " mm/min");
        }
        // Divides the feedPerRev input by rpm to four places, so 200 and 1000 give 0.2000.
        if (this.feedPerRev > 0.0d && this.spindleRpm > 0.0d) {
            ((TextView) findViewCached(R.id.tv_feed_per_rev_result)).setText("转进给: " + formatNumber(this.feedPerRev / this.spindleRpm, 4) + " mm/r");
        }
    }

    /**
     * Computes Rt = f²/(8r) for chord length f and radius r, with Ra and Rz as one quarter and one
     * half of Rt. Example: f=0.4 and r=0.5 give Rt 0.16/4 = 0.0400, Ra 0.0100 and Rz 0.0200.
     */
    private final void showRoughnessResults() {
        // Both inputs must be positive, which also keeps the division off a zero radius. On
        // failure the three fields and text views keep their previous values.
        if (this.chordLength <= 0.0d || this.radius <= 0.0d) {
            return;
        }
        double rt = (this.chordLength * this.chordLength) / (this.radius * 8);
        this.theoreticalRt = rt;
        this.arithmeticRa = rt * 0.25d;
        this.maxHeightRz = rt * 0.5d;
        ((TextView) findViewCached(R.id.tv_rt_result)).setText("理论粗糙度Rt: " + formatNumber(this.theoreticalRt, 4) + " \u03bcm");
        ((TextView) findViewCached(R.id.tv_ra_result)).setText("算术平均Ra: " + formatNumber(this.arithmeticRa, 4) + " \u03bcm");
        ((TextView) findViewCached(R.id.tv_rz_result)).setText("最大高度Rz: " + formatNumber(this.maxHeightRz, 4) + " \u03bcm");
    }

    /**
     * Rounds to i decimals through a %.{i}f pattern in the default locale, so the decimal
     * separator follows the device language; (157.0796, 2) builds %.2f and gives 157.08.
     */
    private final String formatNumber(double value, int i) {
        return String.format("%." + i + 'f', value);
    }

    /**
     * The back arrow closes the screen.
     */
    private static final void handleBackClick(LineSpeedRoughnessActivity lineSpeedRoughnessActivity, View view) {
        lineSpeedRoughnessActivity.finish();
    }

    /**
     * Reading must come first so that validate and show see the current text. Validation only
     * marks fields and never stops showTurningResults.
     */
    private static final void handleTurningCalcClick(LineSpeedRoughnessActivity lineSpeedRoughnessActivity, View view) {
        lineSpeedRoughnessActivity.readTurningInputs();
        lineSpeedRoughnessActivity.validateTurningInputs();
        lineSpeedRoughnessActivity.showTurningResults();
    }

    /**
     * The same read, validate and show sequence, for the roughness panel.
     */
    private static final void handleRoughnessCalcClick(LineSpeedRoughnessActivity lineSpeedRoughnessActivity, View view) {
        lineSpeedRoughnessActivity.readRoughnessInputs();
        lineSpeedRoughnessActivity.validateRoughnessInputs();
        lineSpeedRoughnessActivity.showRoughnessResults();
    }

    // Unparseable input falls back to 0
    private final void readTurningInputs() {
        Double diameterInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_diameter)).getText().toString());
        this.diameter = diameterInput != null ? diameterInput.doubleValue() : 0.0d;
        Double cuttingSpeedInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_cutting_speed)).getText().toString());
        this.cuttingSpeed = cuttingSpeedInput != null ? cuttingSpeedInput.doubleValue() : 0.0d;
        Double spindleRpmInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_spindle_rpm)).getText().toString());
        this.spindleRpm = spindleRpmInput != null ? spindleRpmInput.doubleValue() : 0.0d;
        Double feedPerToothInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_feed_per_tooth)).getText().toString());
        this.feedPerTooth = feedPerToothInput != null ? feedPerToothInput.doubleValue() : 0.0d;
        // Tooth count is parsed as an int, so a decimal like 2.5 fails to parse, becomes 0 and
        // suppresses the feed-rate result.
        Integer toothCountInput = StringsKt.toIntOrNull(((EditText) findViewCached(R.id.et_tooth_count)).getText().toString());
        this.toothCount = toothCountInput != null ? toothCountInput.intValue() : 0;
        Double feedPerRevInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_feed_per_rev)).getText().toString());
        this.feedPerRev = feedPerRevInput != null ? feedPerRevInput.doubleValue() : 0.0d;
        Double extraValueInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_extra_value)).getText().toString());
        this.extraValue = extraValueInput != null ? extraValueInput.doubleValue() : 0.0d;
    }

    private final void readRoughnessInputs() {
        Double chordLengthInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_chord_length)).getText().toString());
        this.chordLength = chordLengthInput != null ? chordLengthInput.doubleValue() : 0.0d;
        Double radiusInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_radius)).getText().toString());
        this.radius = radiusInput != null ? radiusInput.doubleValue() : 0.0d;
    }

    /**
     * Clears every turning error first so that fields fixed since the last run lose their old
     * message, then flags each invalid one. Diameter must be above 0. The others may be 0, which
     * the result step treats as not given.
     */
    private final void validateTurningInputs() {
        ((EditText) findViewCached(R.id.et_diameter)).setError(null);
        ((EditText) findViewCached(R.id.et_cutting_speed)).setError(null);
        ((EditText) findViewCached(R.id.et_spindle_rpm)).setError(null);
        ((EditText) findViewCached(R.id.et_feed_per_tooth)).setError(null);
        ((EditText) findViewCached(R.id.et_tooth_count)).setError(null);
        ((EditText) findViewCached(R.id.et_feed_per_rev)).setError(null);
        ((EditText) findViewCached(R.id.et_extra_value)).setError(null);
        if (this.diameter <= 0.0d) {
            ((EditText) findViewCached(R.id.et_diameter)).setError("请输入大于0的数值");
        }
        if (this.cuttingSpeed < 0.0d) {
            ((EditText) findViewCached(R.id.et_cutting_speed)).setError("请输入大于等于0的数值");
        }
        if (this.spindleRpm < 0.0d) {
            ((EditText) findViewCached(R.id.et_spindle_rpm)).setError("请输入大于等于0的数值");
        }
        if (this.feedPerTooth < 0.0d) {
            ((EditText) findViewCached(R.id.et_feed_per_tooth)).setError("请输入大于等于0的数值");
        }
        if (this.toothCount < 0) {
            ((EditText) findViewCached(R.id.et_tooth_count)).setError("请输入大于等于0的数值");
        }
        if (this.feedPerRev < 0.0d) {
            ((EditText) findViewCached(R.id.et_feed_per_rev)).setError("请输入大于等于0的数值");
        }
        if (this.extraValue < 0.0d) {
            ((EditText) findViewCached(R.id.et_extra_value)).setError("请输入大于等于0的数值");
        }
    }

    /**
     * Requires both values above 0, the same condition showRoughnessResults checks before it
     * computes anything.
     */
    private final void validateRoughnessInputs() {
        ((EditText) findViewCached(R.id.et_chord_length)).setError(null);
        ((EditText) findViewCached(R.id.et_radius)).setError(null);
        if (this.chordLength <= 0.0d) {
            ((EditText) findViewCached(R.id.et_chord_length)).setError("请输入大于0的数值");
        }
        if (this.radius <= 0.0d) {
            ((EditText) findViewCached(R.id.et_radius)).setError("请输入大于0的数值");
        }
    }
}
