/*
 * Builds a text report of thread dimensions from the chosen unit system, the thread series, and
 * the typed nominal diameter plus pitch or threads per inch. init wires radio-group and text
 * listeners that write into the activity's fields and then call updateResult. updateResult picks
 * the metric, imperial or american calculator by unitSystem and writes its string into the result
 * view. updateSectionVisibility shows only the series group and the pitch or TPI input that match
 * the unit system. All views are fetched through a lazily filled id cache.
 */
package com.solvavik.lveki.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.ad.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ThreadCalculationActivity extends BaseActivity {
    /**
     * Starts as "metric", so the updateSectionVisibility call at the end of init first shows the
     * metric series group and the pitch input.
     */
    private String unitSystem = "metric"; // metric, imperial, american
    private String metricType = "coarse"; // coarse, fine, extra_fine
    private String imperialType = "coarse"; // coarse, fine
    private String americanType = "unc"; // unc (粗牙), unf (细牙), unef (超细牙)
    /**
     * Millimetres in metric mode and inches in the other two modes, where it is multiplied by
     * 25.4. A value of 0.0 stands for blank or unparsable text, and every calculator rejects it.
     */
    private double diameter = 0.0; // 公称直径
    private double pitch = 0.0; // 螺距
    /**
     * Read only by the imperial and american calculators, which turn it into a pitch in
     * millimetres as 25.4 / tpi.
     */
    private double tpi = 0.0; // 每英寸牙数
    /**
     * Maps a view id to its view and fills up on first lookup through findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thread_calculation;
    }

    /**
     * Returns the cached view, or falls back to findViewById. Only non-null results are stored, so
     * an id that is missing now is looked up again on the next call.
     */
    public View findCachedView(int id) {
        View value = this.viewCache.get(id);
        if (value == null) {
            value = this.findViewById(id);
            if (value != null) {
                this.viewCache.put(id, value);
            } else {
                return null;
            }
        }
        return value;
    }

    /**
     * Only listeners and visibility are set here; updateResult first runs when a selection or text
     * change fires a listener.
     */
    @Override
    protected void init() {
        // 设置标题
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).setTitle("螺纹计算");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(v -> finish());

        // 设置单位选择监听器
        ((RadioGroup) this.findCachedView(ViewIds.unitRadioGroup)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than the american or imperial button falls back to "metric". Visibility
            // is updated before the result so the matching input sections are shown when the new
            // report appears.
            unitSystem = checkedId == R.id.radio_american ? "american" : 
                       checkedId == R.id.radio_imperial ? "imperial" : "metric";
            updateSectionVisibility();
            updateResult();
        });

        // 设置公制螺纹类型监听器
        ((RadioGroup) this.findCachedView(ViewIds.metricTypeRadioGroup)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any id that is not the extra-fine or fine button maps to "coarse".
            metricType = checkedId == R.id.radio_metric_extra_fine ? "extra_fine" : 
                       checkedId == R.id.radio_metric_fine ? "fine" : "coarse";
            updateResult();
        });

        // 设置英制螺纹类型监听器
        ((RadioGroup) this.findCachedView(ViewIds.imperialTypeRadioGroup)).setOnCheckedChangeListener((group, checkedId) -> {
            imperialType = checkedId == R.id.radio_imperial_fine ? "fine" : "coarse";
            updateResult();
        });

        // 设置美制螺纹类型监听器
        ((RadioGroup) this.findCachedView(ViewIds.americanTypeRadioGroup)).setOnCheckedChangeListener((group, checkedId) -> {
            americanType = checkedId == R.id.radio_american_unef ? "unef" : 
                      checkedId == R.id.radio_american_unf ? "unf" : "unc";
            updateResult();
        });

        // 设置公称直径输入监听器
        ((EditText) this.findCachedView(ViewIds.diameterEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            
            @Override
            public void afterTextChanged(Editable s) {
                Double value = StringsKt.toDoubleOrNull(String.valueOf(s));
                diameter = value != null ? value : 0.0;
                updateResult();
            }
        });

        // 设置公制螺距输入监听器
        ((EditText) this.findCachedView(ViewIds.pitchEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            
            @Override
            public void afterTextChanged(Editable s) {
                Double value = StringsKt.toDoubleOrNull(String.valueOf(s));
                // Stored even when the unit system is not metric, but only metricResult reads this
                // field.
                pitch = value != null ? value : 0.0;
                updateResult();
            }
        });

        // 设置每英寸牙数输入监听器
        ((EditText) this.findCachedView(ViewIds.tpiEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            
            @Override
            public void afterTextChanged(Editable s) {
                Double value = StringsKt.toDoubleOrNull(String.valueOf(s));
                // Shared by the imperial and american calculators, so switching between those two
                // keeps the same TPI.
                tpi = value != null ? value : 0.0;
                updateResult();
            }
        });

        // 初始化显示状态
        updateSectionVisibility();
    }

    /**
     * An unknown unitSystem matches no case and leaves the three series layouts unchanged. The
     * pitch and TPI lines below still run for every value: pitch is shown only for metric, TPI for
     * everything else.
     */
    private void updateSectionVisibility() {
        switch (this.unitSystem) {
            case "metric" -> {
                ((LinearLayout) this.findCachedView(ViewIds.metricTypeLayout)).setVisibility(View.VISIBLE);
                ((LinearLayout) this.findCachedView(ViewIds.imperialTypeLayout)).setVisibility(View.GONE);
                ((LinearLayout) this.findCachedView(ViewIds.americanTypeLayout)).setVisibility(View.GONE);
            }
            case "imperial" -> {
                ((LinearLayout) this.findCachedView(ViewIds.metricTypeLayout)).setVisibility(View.GONE);
                ((LinearLayout) this.findCachedView(ViewIds.imperialTypeLayout)).setVisibility(View.VISIBLE);
                ((LinearLayout) this.findCachedView(ViewIds.americanTypeLayout)).setVisibility(View.GONE);
            }
            case "american" -> {
                ((LinearLayout) this.findCachedView(ViewIds.metricTypeLayout)).setVisibility(View.GONE);
                ((LinearLayout) this.findCachedView(ViewIds.imperialTypeLayout)).setVisibility(View.GONE);
                ((LinearLayout) this.findCachedView(ViewIds.americanTypeLayout)).setVisibility(View.VISIBLE);
            }
        }
        ((LinearLayout) this.findCachedView(ViewIds.pitchLayout)).setVisibility(this.unitSystem.equals("metric") ? View.VISIBLE : View.GONE);
        ((LinearLayout) this.findCachedView(ViewIds.tpiLayout)).setVisibility(this.unitSystem.equals("metric") ? View.GONE : View.VISIBLE);
    }

    // 更新计算结果显示
    private void updateResult() {
        // The listeners only ever assign the three handled names; the default text is shown for
        // any other value.
        String result = switch (this.unitSystem) {
            case "metric" -> this.metricResult();
            case "imperial" -> this.imperialResult();
            case "american" -> this.americanResult();
            default -> "请选择螺纹类型";
        };

        ((TextView) this.findCachedView(ViewIds.resultTextView)).setText(result);
    }

    // 公制螺纹计算
    private String metricResult() {
        // Zero, negative or unparsed input stops here before any formula runs, so no negative
        // pitch or diameter reaches the report.
        if (this.diameter <= 0 || this.pitch <= 0) {
            return "请输入有效的参数";
        }

        // The label only affects the printed type line; the formulas below are the same for
        // coarse, fine and extra fine.
        String THREAD_TYPE = switch (this.metricType) {
            case "coarse" -> "公制粗牙螺纹";
            case "fine" -> "公制细牙螺纹";
            case "extra_fine" -> "公制超细牙螺纹";
            default -> "公制螺纹";
        };

        // ISO 60° 标准螺纹计算公式
        double h = 0.866025 * this.pitch; // 基本牙型高度
        // Example M10 with 1.5 pitch: h = 1.299, working height = 0.920. Then d1 = 10 − 0.974 =
        // 9.026 (printed as 中径) and d2 = 10 − 1.624 = 8.376 (printed as 小径).
        double threadHeight = 0.613432 * this.pitch; // 工作牙高
        double d1 = this.diameter - 0.649519 * this.pitch; // 中径
        double d2 = this.diameter - 1.082531 * this.pitch; // 小径
        // Used for both the crest and root width lines; with pitch 1.5 this gives 0.1875, which
        // "%.3f" prints as 0.188.
        double Flat = 0.125 * this.pitch; // 牙顶宽度

        // trimMargin strips the leading spaces and the "|" from each line and drops the blank
        // trailing line. The report lines therefore come out flush left.
        return StringsKt.trimMargin("螺纹计算结果：\n" +
                        "        |螺纹类型：" + THREAD_TYPE + "\n" +
                        "        |公称直径：" + this.formatValue(this.diameter, 3) + " mm\n" +
                        "        |螺距：" + this.formatValue(this.pitch, 3) + " mm\n" +
                        "        |大径：" + this.formatValue(this.diameter, 3) + " mm\n" +
                        "        |中径：" + this.formatValue(d1, 3) + " mm\n" +
                        "        |小径：" + this.formatValue(d2, 3) + " mm\n" +
                        "        |牙型高度：" + this.formatValue(h, 3) + " mm\n" +
                        "        |工作牙高：" + this.formatValue(threadHeight, 3) + " mm\n" +
                        "        |牙顶宽度：" + this.formatValue(Flat, 3) + " mm\n" +
                        "        |牙底宽度：" + this.formatValue(Flat, 3) + " mm\n        ", "|");
    }

    // 英制螺纹计算
    private String imperialResult() {
        if (this.diameter <= 0 || this.tpi <= 0) {
            return "请输入有效的参数";
        }

        String THREAD_TYPE = switch (this.imperialType) {
            case "coarse" -> "英制粗牙螺纹";
            case "fine" -> "英制细牙螺纹";
            default -> "英制螺纹";
        };

        // 英制螺纹计算公式
        double pitch = 25.4 / this.tpi; // 将TPI转为螺距(mm)
        double diameterInMM = this.diameter * 25.4;
        double h = 0.960491 * pitch; // 基本牙型高度
        double d1 = diameterInMM - 0.640327 * pitch; // 中径
        double d2 = diameterInMM - 1.280654 * pitch; // 小径
        // Both the crest and root width lines print this same value.
        double Flat1 = pitch * 0.166667; // 牙顶宽度

        return StringsKt.trimMargin("螺纹计算结果：\n" +
                        "        |螺纹类型：" + THREAD_TYPE + "\n" +
                        "        |公称直径：" + this.formatValue(this.diameter, 3) + " 英寸\n" +
                        "        |每英寸牙数：" + this.formatValue(this.tpi, 1) + " TPI\n" +
                        "        |螺距：" + this.formatValue(pitch, 3) + " mm\n" +
                        "        |大径：" + this.formatValue(diameterInMM, 3) + " mm\n" +
                        "        |中径：" + this.formatValue(d1, 3) + " mm\n" +
                        "        |小径：" + this.formatValue(d2, 3) + " mm\n" +
                        "        |牙型高度：" + this.formatValue(h, 3) + " mm\n" +
                        "        |工作牙高：" + this.formatValue(0.640327 * pitch, 3) + " mm\n" +
                        "        |牙顶宽度：" + this.formatValue(Flat1, 3) + " mm\n" +
                        "        |牙底宽度：" + this.formatValue(Flat1, 3) + " mm\n        ", "|");
    }

    /**
     * Same guard and inch-to-millimetre conversion as the imperial path. The profile factors here
     * are the ones metricResult uses.
     */
    private String americanResult() {
        if (this.diameter <= 0 || this.tpi <= 0) {
            return "请输入有效的参数";
        }

        String THREAD_TYPE = switch (this.americanType) {
            case "unc" -> "美制粗牙螺纹 (UNC)";
            case "unf" -> "美制细牙螺纹 (UNF)";
            case "unef" -> "美制超细牙螺纹 (UNEF)";
            default -> "美制螺纹";
        };

        // 美制螺纹计算公式
        double pitch = 25.4 / this.tpi;
        double diameterInMM = this.diameter * 25.4;
        double h = 0.866025 * pitch; // 基本牙型高度
        double threadHeight = 0.613432 * pitch; // 工作牙高
        double d2 = diameterInMM - 0.649519 * pitch; // 中径
        double d3 = diameterInMM - 1.082531 * pitch; // 小径
        // The d suffix makes this double division. Without it, 1/8 in int arithmetic is 0 and both
        // width lines would print 0.000.
        double Flat = 1/8d * pitch;

        return StringsKt.trimMargin("螺纹计算结果：\n" +
                        "        |螺纹类型：" + THREAD_TYPE + "\n" +
                        "        |公称直径：" + this.formatValue(this.diameter, 3) + " 英寸\n" +
                        "        |每英寸牙数：" + this.formatValue(this.tpi, 1) + " TPI\n" +
                        "        |螺距：" + this.formatValue(pitch, 3) + " mm\n" +
                        "        |大径：" + this.formatValue(diameterInMM, 3) + " mm\n" +
                        "        |中径：" + this.formatValue(d2, 3) + " mm\n" +
                        "        |小径：" + this.formatValue(d3, 3) + " mm\n" +
                        "        |牙型高度：" + this.formatValue(h, 3) + " mm\n" +
                        "        |工作牙高：" + this.formatValue(threadHeight, 3) + " mm\n" +
                        "        |牙顶宽度：" + this.formatValue(Flat, 3) + " mm\n" +
                        "        |牙底宽度：" + this.formatValue(Flat, 3) + " mm\n        ", "|");
    }

    // 格式化数值显示
    private String formatValue(double value, int decimals) {
        // Builds a pattern such as "%.3f" or "%.1f", so 20 TPI prints as 20.0. String.format uses
        // the default locale, so the decimal separator follows the device settings.
        return String.format("%." + decimals + "f", value);
    }
}
