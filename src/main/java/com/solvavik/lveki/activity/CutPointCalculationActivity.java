/*
 * Implements a calculator screen that turns slot width, depth, tool radius, angle and arc radius
 * into tool contact-point coordinates for one of five slot profiles. Each input box has a text
 * watcher that parses the text, stores the number in a field through a static setter, then
 * recomputes. Recomputing means showResult dispatches on the current shape string to one builder
 * method, which validates the fields and returns the multi-line text shown in the result view. The
 * radio group changes the shape, shows or hides the angle and arc-radius rows, and recomputes.
 * Views are looked up once and kept in viewCache.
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

/**
 * The five numeric fields start at 0.0, and every builder rejects a value at or below zero. So
 * each builder returns the invalid-input message until the inputs it reads have been filled with
 * positive numbers.
 */
public final class CutPointCalculationActivity extends BaseActivity {

    /**
     * Holds one of the five profile keys that showResult switches on; "rectangle" matches the
     * fallback used by onShapeChanged, so the screen behaves as rectangle until another radio
     * button is checked.
     */
    private String shape = "rectangle";
    private double slotWidth;

    private double slotDepth;

    private double toolRadius;

    /**
     * Entered in degrees and converted with Math.toRadians; read only by the trapezoid, V and
     * dovetail builders.
     */
    private double angle;

    /**
     * Read only by buildArcResult, and only printed there; it takes no part in the radius check.
     */
    private double arcRadius;
    /**
     * Maps a view id to its view; filled lazily by findCachedView and never cleared here.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private static final void onBackClick(CutPointCalculationActivity activity, View view) {
        activity.finish();
    }

    /**
     * Static entry point used by the anonymous text watchers to reach the private showResult.
     */
    public static final void refreshResult(CutPointCalculationActivity activity) {
        activity.showResult();
    }

    /**
     * The static setters let the anonymous watchers write the private fields; a watcher passes 0.0
     * when its text does not parse.
     */
    public static final void setAngle(CutPointCalculationActivity cutPointCalculationActivity, double d) {
        cutPointCalculationActivity.angle = d;
    }

    public static final void setArcRadius(CutPointCalculationActivity cutPointCalculationActivity, double d) {
        cutPointCalculationActivity.arcRadius = d;
    }

    public static final void setSlotDepth(CutPointCalculationActivity cutPointCalculationActivity, double d) {
        cutPointCalculationActivity.slotDepth = d;
    }

    public static final void setSlotWidth(CutPointCalculationActivity cutPointCalculationActivity, double d) {
        cutPointCalculationActivity.slotWidth = d;
    }

    public static final void setToolRadius(CutPointCalculationActivity cutPointCalculationActivity, double d) {
        cutPointCalculationActivity.toolRadius = d;
    }

    /**
     * Runs after every input or shape change, so the result always reflects the latest field
     * values; any shape key outside the five cases shows the select-profile prompt.
     */
    private final void showResult() {
        String result;
        switch (this.shape) {
            case "trapezoid":
                result = buildTrapezoidResult();
                break;
            case "rectangle":
                result = buildRectangleResult();
                break;
            case "v":
                result = buildVResult();
                break;
            case "arc":
                result = buildArcResult();
                break;
            case "dovetail":
                result = buildDovetailResult();
                break;
            default:
                result = "请选择槽型";
                break;
        }

        ((TextView) findCachedView(ViewIds.resultText)).setText(result);
    }

    /**
     * Checks width, depth, tool radius and arc radius, all of which must be positive. Width 10 and
     * radius 2 give X = 3.000 and -3.000. Depth 4 gives bottom Z = -4.000, and arc radius 1.5
     * prints the arc point as X = 1.500, Z = -1.500.
     */
    private final String buildArcResult() {
        double width = slotWidth;
        if (!(width <= 0.0d)) {
            double depth = slotDepth;
            if (!(depth <= 0.0d)) {
                double radius = toolRadius;
                if (!(radius <= 0.0d)) {
                    double arc = arcRadius;
                    if (!(arc <= 0.0d)) {
                        // Half the width minus the tool radius is the tool-centre X; radius equal
                        // to half the width gives 0 and is rejected as too large.
                        double d = (width / 2) - radius;
                        if (d <= 0.0d) {
                            return "刀具半径过大，无法加工";
                        }
                        // trimMargin strips the leading spaces and the bar from each continuation
                        // line and drops the trailing blank line, leaving one line per point.
                        return StringsKt.trimMargin("切点计算结果：\n        |左侧切点：X = " + formatValue(d, 3) + ", Z = 0\n" +
                                "        |右侧切点：X = " + formatValue(d * -1.0d, 3) + ", Z = 0\n" +
                                "        |底部切点：X = 0, Z = " + formatValue(-depth, 3) + "\n" +
                                "        |圆弧切点：X = " + formatValue(arc, 3) + ", Z = " + formatValue(-arc, 3) + "\n" +
                                "        |刀具路径：从安全位置快速移动到左侧切点，沿圆弧轨迹切削到底部，再沿X轴正方向移动到右侧，最后沿Z轴正方向退刀\n        ", "|");
                    }
                }
            }
        }
        return "请输入有效的参数";
    }

    /**
     * Unlike the trapezoid, the bottom width grows with depth, so there is no too-narrow check.
     * Width 10, depth 5 and angle 45 give tan 1 and a bottom width of 20, which puts the lower
     * points at X = 10.000 and -10.000 with Z = -5.000.
     */
    private final String buildDovetailResult() {
        double width = slotWidth;
        if (!(width <= 0.0d)) {
            double depth = slotDepth;
            if (!(depth <= 0.0d)) {
                double radius = toolRadius;
                if (!(radius <= 0.0d)) {
                    double angleDegrees = angle;
                    if (!(angleDegrees <= 0.0d)) {
                        double tan = Math.tan(Math.toRadians(angleDegrees));
                        double d = width + (2 * depth * tan);
                        // The radius is divided by the cosine of the angle. Radius 2 at 45 degrees
                        // becomes 2.828, so width 10 gives an upper offset of 5 - 2.828 = 2.172.
                        double offset = ((width / 2) - (radius / Math.cos(Math.toRadians(angle))));
                        if (offset <= 0.0d) {
                            return "刀具半径过大，无法加工";
                        }
                        String leftX = formatValue(offset, 3);
                        String rightX = formatValue(-offset, 3);
                        return StringsKt.trimMargin("切点计算结果：\n        |左侧上切点：X = " + leftX + ", Z = 0\n" +
                                "        |右侧上切点：X = " + rightX + ", Z = 0\n" +
                                "        |左侧下切点：X = " + formatValue(d / 2, 3) + ", Z = " + formatValue(-depth, 3) + "\n" +
                                "        |右侧下切点：X = " + formatValue(-(d / 2), 3) + ", Z = " + formatValue(-depth, 3) + "\n" +
                                "        |刀具路径：从安全位置快速移动到左侧上切点，沿燕尾槽斜面切削到底部左侧，再沿Z轴负方向移动到底部右侧，最后沿燕尾槽斜面退刀\n        ", "|");
                    }
                }
            }
        }
        return "请输入有效的参数";
    }

    /**
     * Needs positive width, depth and radius. Width 10, depth 4 and radius 2 give side points X =
     * 3.000 and -3.000 at Z = 0, and a bottom point Z = -4.000. Radius 5 makes the offset 0, which
     * returns the too-large message.
     */
    private final String buildRectangleResult() {
        double width = slotWidth;
        if (!(width <= 0.0d)) {
            double depth = slotDepth;
            if (!(depth <= 0.0d)) {
                double radius = toolRadius;
                if (!(radius <= 0.0d)) {
                    double d = (width / 2) - radius;
                    if (d <= 0.0d) {
                        return "刀具半径过大，无法加工";
                    }
                    return StringsKt.trimMargin("切点计算结果：\n        |左侧切点：X = " + formatValue(d, 3) + ", Z = 0\n" +
                            "        |右侧切点：X = " + formatValue(d * -1.0d, 3) + ", Z = 0\n" +
                            "        |底部切点：X = 0, Z = " + formatValue(-depth, 3) + "\n" +
                            "        |刀具路径：从安全位置快速移动到左侧切点，沿Z轴负方向切削到底部，再沿X轴正方向移动到右侧，最后沿Z轴正方向退刀\n        ", "|");
                }
            }
        }
        return "请输入有效的参数";
    }

    /**
     * Each side narrows the bottom by depth times tan(angle). Width 10, depth 3 and angle 30 give
     * 2 * 3 * 0.5774 = 3.464, so the bottom width is 6.536 and the lower points are at X = 3.268
     * and -3.268. Width 10, depth 5 and angle 45 leave 0 and are reported as too narrow.
     */
    private final String buildTrapezoidResult() {
        double width = slotWidth;
        if (!(width <= 0.0d)) {
            double depth = slotDepth;
            if (!(depth <= 0.0d)) {
                double radius = toolRadius;
                if (!(radius <= 0.0d)) {
                    double angleDegrees = angle;
                    if (!(angleDegrees <= 0.0d)) {
                        double tan = Math.tan(Math.toRadians(angleDegrees));
                        double d = width - (2 * depth * tan);
                        if (d <= 0.0d) {
                            return "槽宽过小，无法形成梯形";
                        }
                        // Checked only after the bottom width is known to be positive. Radius 2 at
                        // 30 degrees becomes 2 / 0.8660 = 2.309, so width 10 gives 5 - 2.309 =
                        // 2.691.
                        double offset = ((width / 2) - (radius / Math.cos(Math.toRadians(angle))));
                        if (offset <= 0.0d) {
                            return "刀具半径过大，无法加工";
                        }
                        String leftX = formatValue(offset, 3);
                        String rightX = formatValue(-offset, 3);
                        return StringsKt.trimMargin("切点计算结果：\n        |左侧上切点：X = " + leftX + ", Z = 0\n" +
                                "        |右侧上切点：X = " + rightX + ", Z = 0\n" +
                                "        |左侧下切点：X = " + formatValue(d / 2, 3) + ", Z = " + formatValue(-depth, 3) + "\n" +
                                "        |右侧下切点：X = " + formatValue(-(d / 2), 3) + ", Z = " + formatValue(-depth, 3) + "\n" +
                                "        |刀具路径：从安全位置快速移动到左侧上切点，沿梯形斜面切削到底部左侧，再沿Z轴负方向移动到底部右侧，最后沿梯形斜面退刀\n        ", "|");
                    }
                }
            }
        }
        return "请输入有效的参数";
    }

    /**
     * Uses half the entered angle throughout. The slot-width check runs before the radius check,
     * so a V that does not fit reports that first.
     */
    private final String buildVResult() {
        double width = slotWidth;
        if (!(width <= 0.0d)) {
            double depth = slotDepth;
            if (!(depth <= 0.0d)) {
                double radius = toolRadius;
                if (!(radius <= 0.0d)) {
                    double angleDegrees = angle;
                    if (!(angleDegrees <= 0.0d)) {
                        // Half the angle because each V flank is measured from the centre line.
                        double tan = Math.tan(Math.toRadians(angleDegrees / 2));
                        // Angle 90 gives tan 45 = 1. Depth 6 and width 10 are rejected because the V
                        // needs 12 at the top; depth 5 fits exactly.
                        if (((2 * depth) * tan) > width) {
                            return "槽宽过小，无法形成V形";
                        }
                        // Uses the same half angle. With angle 90 the cosine is 0.7071, so radius
                        // 2 becomes 2.828 and width 10 gives an offset of 2.172.
                        double offset = ((width / 2) -
                                (radius / Math.cos(Math.toRadians(angleDegrees / 2))));
                        if (offset <= 0.0d) {
                            return "刀具半径过大，无法加工";
                        }
                        return StringsKt.trimMargin("切点计算结果：\n        |左侧切点：X = " + formatValue(offset, 3) + ", Z = 0\n" +
                                "        |右侧切点：X = " + formatValue(offset * -1.0d, 3) + ", Z = 0\n" +
                                "        |底部切点：X = 0, Z = " + formatValue(-depth, 3) + "\n" +
                                "        |刀具路径：从安全位置快速移动到左侧切点，沿V形斜面切削到底部，再沿X轴正方向移动到右侧，最后沿Z轴正方向退刀\n        ", "|");
                    }
                }
            }
        }
        return "请输入有效的参数";
    }

    /**
     * Rounds to the given number of decimals with String.format in the default locale, so 2.1716
     * prints as 2.172, and the decimal mark follows the device locale.
     */
    private final String formatValue(double d, int i) {
        return String.format("%." + i + "f", d);
    }

    /**
     * Any id other than the four listed falls back to rectangle, including the -1 that RadioGroup
     * reports when the selection is cleared. Visibility is updated before the result is
     * recomputed.
     */
    private static final void onShapeChanged(CutPointCalculationActivity activity, RadioGroup group, int checkedId) {
        activity.shape = checkedId == R.id.radio_trapezoid ? "trapezoid" : checkedId == R.id.radio_v ? "v" : checkedId == R.id.radio_arc ? "arc" : checkedId == R.id.radio_dovetail ? "dovetail" : "rectangle";
        activity.updateLayerVisibility();
        activity.showResult();
    }

    /**
     * The angle row is shown for trapezoid, v and dovetail, the builders that read angle; the arc
     * radius row is shown only for arc.
     */
    private final void updateLayerVisibility() {
        // An unknown shape key leaves both rows as they are.
        switch (this.shape) {
            case "trapezoid":
                ((LinearLayout) findCachedView(ViewIds.angleLayout)).setVisibility(View.VISIBLE);
                ((LinearLayout) findCachedView(ViewIds.arcRadiusLayout)).setVisibility(View.GONE);
                return;
            case "rectangle":
                ((LinearLayout) findCachedView(ViewIds.angleLayout)).setVisibility(View.GONE);
                ((LinearLayout) findCachedView(ViewIds.arcRadiusLayout)).setVisibility(View.GONE);
                return;
            case "v":
                ((LinearLayout) findCachedView(ViewIds.angleLayout)).setVisibility(View.VISIBLE);
                ((LinearLayout) findCachedView(ViewIds.arcRadiusLayout)).setVisibility(View.GONE);
                return;
            case "arc":
                ((LinearLayout) findCachedView(ViewIds.angleLayout)).setVisibility(View.GONE);
                ((LinearLayout) findCachedView(ViewIds.arcRadiusLayout)).setVisibility(View.VISIBLE);
                return;
            case "dovetail":
                ((LinearLayout) findCachedView(ViewIds.angleLayout)).setVisibility(View.VISIBLE);
                ((LinearLayout) findCachedView(ViewIds.arcRadiusLayout)).setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cut_point_calculation;
    }
    /**
     * Returns null when findViewById finds nothing, and a null is not cached, so the lookup
     * repeats on the next call. The callers in this class cast and use the result directly.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
    /**
     * Wires the back button, the shape group and five input watchers; init itself does not compute
     * a result, so the result view keeps its layout text until the first input or shape change.
     */
    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("切点计算");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener((view) -> onBackClick(CutPointCalculationActivity.this, view));

        ((RadioGroup) findCachedView(ViewIds.shapeRadioGroup)).setOnCheckedChangeListener((group, id) -> onShapeChanged(CutPointCalculationActivity.this, group, id));

        ((EditText) findCachedView(ViewIds.slotWidthInput)).addTextChangedListener(new TextWatcher() {
            // Empty or non-numeric text, such as a lone minus sign, parses to null and is stored
            // as 0.0, which the builders report as invalid. Negative numbers parse but fail the
            // same positive checks.
            public void afterTextChanged(Editable editable) {
                Double value = StringsKt.toDoubleOrNull(String.valueOf(editable));
                setSlotWidth(CutPointCalculationActivity.this, value != null ? value : 0.0d);
                refreshResult(CutPointCalculationActivity.this);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        ((EditText) findCachedView(ViewIds.slotDepthInput)).addTextChangedListener(new TextWatcher() {
            // Same parse-then-recompute path as the width watcher, writing slotDepth.
            public void afterTextChanged(Editable editable) {
                Double value = StringsKt.toDoubleOrNull(String.valueOf(editable));
                setSlotDepth(CutPointCalculationActivity.this, value != null ? value : 0.0d);
                refreshResult(CutPointCalculationActivity.this);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        ((EditText) findCachedView(ViewIds.toolRadiusInput)).addTextChangedListener(new TextWatcher() {
            // Same path for toolRadius, which every builder reads.
            public void afterTextChanged(Editable editable) {
                Double value = StringsKt.toDoubleOrNull(String.valueOf(editable));
                setToolRadius(CutPointCalculationActivity.this, value != null ? value : 0.0d);
                refreshResult(CutPointCalculationActivity.this);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        ((EditText) findCachedView(ViewIds.angleInput)).addTextChangedListener(new TextWatcher() {
            // The angle watcher fires even while its row is hidden; rectangle and arc do not read
            // angle, so their output is unaffected.
            public void afterTextChanged(Editable editable) {
                Double value = StringsKt.toDoubleOrNull(String.valueOf(editable));
                setAngle(CutPointCalculationActivity.this, value != null ? value : 0.0d);
                refreshResult(CutPointCalculationActivity.this);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        ((EditText) findCachedView(ViewIds.arcRadiusInput)).addTextChangedListener(new TextWatcher() {
            // Same path for arcRadius, which only the arc builder reads.
            public void afterTextChanged(Editable editable) {
                Double value = StringsKt.toDoubleOrNull(String.valueOf(editable));
                setArcRadius(CutPointCalculationActivity.this, value != null ? value : 0.0d);
                refreshResult(CutPointCalculationActivity.this);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });


        // Runs once at the end so the rows match the starting rectangle shape, with both optional
        // rows hidden.
        updateLayerVisibility();
    }

}
