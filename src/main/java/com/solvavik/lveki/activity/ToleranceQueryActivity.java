/*
 * Computes and displays a dimensional tolerance and its deviations for a basic size, tolerance
 * grade and fit type chosen on one screen. init wires up the back button, two radio groups and the
 * calculate button. The radio listeners store the chosen fit type and grade as strings in fields.
 * The calculate click reads the size from the input, marks it if it is not positive, then calls
 * showResult. showResult takes the tolerance from the size and grade table, splits it into upper
 * and lower deviations by fit type, and writes six labelled values into text views, with every
 * view lookup going through findCachedView.
 */
package com.solvavik.lveki.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.ad.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * Holds the current inputs in fields that persist between calculations, so a later tap reuses
 * whatever grade and fit type were last selected.
 */
public final class ToleranceQueryActivity extends BaseActivity {
    /**
     * Basic size in mm as last read by readBasicSize; 0.0 stands for empty or unparsable input,
     * which showResult treats as no input.
     */
    private double basicSize;
    /**
     * Views already found by id, filled lazily by findCachedView and never cleared here.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Empty until a grade radio is checked, otherwise one of IT6 to IT9, whose digits after the
     * first two characters calcTolerance parses.
     */
    private String grade = "";
    /**
     * Empty until a fit-type radio is checked, otherwise the shaft or hole string that
     * calcDeviations compares against.
     */
    private String fitType = "";

    // Returns (upper deviation, lower deviation); "\u8f74" is a shaft, "\u5b54" a hole.
    private final Pair<Double, Double> calcDeviations(double tolerance, String fitType) {
        // A shaft gets its zone below the basic size: tolerance 21 gives upper 0.0 and lower
        // -21.0.
        if ("\u8f74".equals(fitType)) {
            return new Pair<>(0.0, -tolerance);
        }
        // A hole gets its zone above the basic size: tolerance 21 gives upper 21.0 and lower 0.0.
        if ("\u5b54".equals(fitType)) {
            return new Pair<>(tolerance, 0.0);
        }
        // Any other string yields zero deviations.
        return new Pair<>(0.0, 0.0);
    }

    // Tolerance in μm for grades IT6–IT9 by basic size range in mm; 0 for any other grade.
    private final double calcTolerance(double size, String grade) {
        // Drops the two-letter prefix, so IT7 gives 7; showResult only calls this once grade holds
        // one of the four values set by onGradeChanged.
        int level = Integer.parseInt(grade.substring(2));
        // Rows are tested in ascending order with inclusive upper bounds, so a size on a boundary
        // such as 3.0 takes the lower row and 3.01 the next. For example, size 25 at IT7 passes
        // the rows up to 18 and returns 21.0 from the 30 row.
        if (size <= 3.0) {
            switch (level) {
                case 6: return 6.0;
                case 7: return 10.0;
                case 8: return 14.0;
                case 9: return 25.0;
                default: return 0.0;
            }
        }
        if (size <= 6.0) {
            switch (level) {
                case 6: return 8.0;
                case 7: return 12.0;
                case 8: return 18.0;
                case 9: return 30.0;
                default: return 0.0;
            }
        }
        if (size <= 10.0) {
            switch (level) {
                case 6: return 9.0;
                case 7: return 15.0;
                case 8: return 22.0;
                case 9: return 36.0;
                default: return 0.0;
            }
        }
        if (size <= 18.0) {
            switch (level) {
                case 6: return 11.0;
                case 7: return 18.0;
                case 8: return 27.0;
                case 9: return 43.0;
                default: return 0.0;
            }
        }
        if (size <= 30.0) {
            switch (level) {
                case 6: return 13.0;
                case 7: return 21.0;
                case 8: return 33.0;
                case 9: return 52.0;
                default: return 0.0;
            }
        }
        if (size <= 50.0) {
            switch (level) {
                case 6: return 16.0;
                case 7: return 25.0;
                case 8: return 39.0;
                case 9: return 62.0;
                default: return 0.0;
            }
        }
        if (size <= 80.0) {
            switch (level) {
                case 6: return 19.0;
                case 7: return 30.0;
                case 8: return 46.0;
                case 9: return 74.0;
                default: return 0.0;
            }
        }
        if (size <= 120.0) {
            switch (level) {
                case 6: return 22.0;
                case 7: return 35.0;
                case 8: return 54.0;
                case 9: return 87.0;
                default: return 0.0;
            }
        }
        if (size <= 180.0) {
            switch (level) {
                case 6: return 25.0;
                case 7: return 40.0;
                case 8: return 63.0;
                case 9: return 100.0;
                default: return 0.0;
            }
        }
        if (size <= 250.0) {
            switch (level) {
                case 6: return 29.0;
                case 7: return 46.0;
                case 8: return 72.0;
                case 9: return 115.0;
                default: return 0.0;
            }
        }
        if (size <= 315.0) {
            switch (level) {
                case 6: return 32.0;
                case 7: return 52.0;
                case 8: return 81.0;
                case 9: return 130.0;
                default: return 0.0;
            }
        }
        if (size <= 400.0) {
            switch (level) {
                case 6: return 36.0;
                case 7: return 57.0;
                case 8: return 89.0;
                case 9: return 140.0;
                default: return 0.0;
            }
        }
        if (size <= 500.0) {
            switch (level) {
                case 6: return 40.0;
                case 7: return 63.0;
                case 8: return 97.0;
                case 9: return 155.0;
                default: return 0.0;
            }
        }
        if (size <= 630.0) {
            switch (level) {
                case 6: return 44.0;
                case 7: return 70.0;
                case 8: return 110.0;
                case 9: return 175.0;
                default: return 0.0;
            }
        }
        if (size <= 800.0) {
            switch (level) {
                case 6: return 50.0;
                case 7: return 80.0;
                case 8: return 125.0;
                case 9: return 200.0;
                default: return 0.0;
            }
        }
        if (size <= 1000.0) {
            switch (level) {
                case 6: return 56.0;
                case 7: return 90.0;
                case 8: return 140.0;
                case 9: return 230.0;
                default: return 0.0;
            }
        }
        if (size <= 1250.0) {
            switch (level) {
                case 6: return 66.0;
                case 7: return 105.0;
                case 8: return 165.0;
                case 9: return 260.0;
                default: return 0.0;
            }
        }
        if (size <= 1600.0) {
            switch (level) {
                case 6: return 78.0;
                case 7: return 125.0;
                case 8: return 195.0;
                case 9: return 310.0;
                default: return 0.0;
            }
        }
        if (size <= 2000.0) {
            switch (level) {
                case 6: return 92.0;
                case 7: return 150.0;
                case 8: return 230.0;
                case 9: return 370.0;
                default: return 0.0;
            }
        }
        if (size <= 2500.0) {
            switch (level) {
                case 6: return 110.0;
                case 7: return 175.0;
                case 8: return 280.0;
                case 9: return 440.0;
                default: return 0.0;
            }
        }
        // Any size above 2500 mm uses this last row, the 2500–3150 mm one; there is no upper limit.
        switch (level) {
            case 6: return 135.0;
            case 7: return 210.0;
            case 8: return 330.0;
            case 9: return 540.0;
            default: return 0.0;
        }
    }

    /**
     * Builds a pattern such as %.4f from digits, so 21.0 with 4 digits prints 21.0000; the decimal
     * separator follows the default locale.
     */
    private final String formatValue(double value, int digits) {
        return String.format("%." + digits + "f", value);
    }

    /**
     * Closes the screen when the top bar back button is pressed.
     */
    private static void onBackClicked(ToleranceQueryActivity activity, View view) {
        activity.finish();
    }

    private static void onFitTypeChanged(ToleranceQueryActivity activity, RadioGroup group, int checkedId) {
        String type;
        // Any id other than the two fit-type radios leaves fitType unchanged, including -1 when
        // the group is cleared.
        if (checkedId != R.id.radio_axis) {
            if (checkedId != R.id.radio_hole) {
                return;
            }
            type = "\u5b54";
        } else {
            type = "\u8f74";
        }
        activity.fitType = type;
    }

    private static void onGradeChanged(ToleranceQueryActivity activity, RadioGroup group, int checkedId) {
        String level;
        // Unknown ids keep the previous grade rather than clearing it.
        switch (checkedId) {
            case R.id.radio_it6:
                level = "IT6";
                break;
            case R.id.radio_it7:
                level = "IT7";
                break;
            case R.id.radio_it8:
                level = "IT8";
                break;
            case R.id.radio_it9:
                level = "IT9";
                break;
            default:
                return;
        }
        activity.grade = level;
    }

    /**
     * The size must be read before validation and before showResult reads basicSize. An invalid
     * size still reaches showResult, which then changes nothing.
     */
    private static void onCalculateClicked(ToleranceQueryActivity activity, View view) {
        activity.readBasicSize();
        activity.validateBasicSize();
        activity.showResult();
    }

    private final void showResult() {
        // Negative, zero and unparsed sizes, or a missing grade or fit type, skip the update
        // entirely and leave any previous results on screen.
        if (!(basicSize <= 0.0) && grade.length() != 0 && fitType.length() != 0) {
            double tolerance = calcTolerance(basicSize, grade);
            Pair<Double, Double> deviations = calcDeviations(tolerance, fitType);
            // With size 25, IT7 and a hole, the tolerance is 21.0, upper 21.0 and lower 0.0, shown
            // as 25.00 mm, 21.0000 μm, 21.0000 μm and 0.0000 μm; a shaft would show lower -21.0000
            // μm instead.
            double upper = deviations.component1().doubleValue();
            double lower = deviations.component2().doubleValue();
            ((TextView) findCachedView(ViewIds.basicSizeText)).setText("\u57fa\u672c\u5c3a\u5bf8: " + formatValue(basicSize, 2) + " mm");
            ((TextView) findCachedView(ViewIds.gradeText)).setText("\u516c\u5dee\u7b49\u7ea7: " + grade);
            ((TextView) findCachedView(ViewIds.fitTypeText)).setText("\u516c\u5dee\u7c7b\u578b: " + fitType);
            ((TextView) findCachedView(ViewIds.toleranceText)).setText("\u516c\u5dee\u503c: " + formatValue(tolerance, 4) + " \u03bcm");
            ((TextView) findCachedView(ViewIds.upperDeviationText)).setText("\u4e0a\u504f\u5dee: " + formatValue(upper, 4) + " \u03bcm");
            ((TextView) findCachedView(ViewIds.lowerDeviationText)).setText("\u4e0b\u504f\u5dee: " + formatValue(lower, 4) + " \u03bcm");
        }
    }

    private final void readBasicSize() {
        // Text that does not parse as a number, including empty text, becomes null here.
        Double value = StringsKt.toDoubleOrNull(((EditText) findCachedView(ViewIds.basicSizeInput)).getText().toString());
        // Null maps to 0.0, so the single check basicSize <= 0.0 covers both bad text and
        // non-positive numbers.
        basicSize = value != null ? value : 0.0;
    }

    /**
     * Clears any earlier error first, so a corrected value removes the mark; only sizes at or
     * below zero set it again.
     */
    private final void validateBasicSize() {
        ((EditText) findCachedView(ViewIds.basicSizeInput)).setError(null);
        if (basicSize <= 0.0) {
            ((EditText) findCachedView(ViewIds.basicSizeInput)).setError("\u8bf7\u8f93\u5165\u5927\u4e8e0\u7684\u6570\u503c");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tolerance_query;
    }

    /**
     * Looks in viewCache first and only calls findViewById on a miss. Null results are not stored,
     * so an id absent from the layout is searched again on every call and the caller's cast
     * receives null.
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
     * Listeners are attached before the two default radios are checked, so if those checks reach
     * the groups' listeners, the initial grade and fit type are recorded without any user action.
     */
    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("\u516c\u5dee\u67e5\u8be2");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(view -> onBackClicked(this, view));
        ((RadioGroup) findCachedView(ViewIds.fitTypeGroup)).setOnCheckedChangeListener((group, checkedId) -> onFitTypeChanged(this, group, checkedId));
        ((RadioGroup) findCachedView(ViewIds.gradeGroup)).setOnCheckedChangeListener((group, checkedId) -> onGradeChanged(this, group, checkedId));
        ((Button) findCachedView(ViewIds.calculateButton)).setOnClickListener(view -> onCalculateClicked(this, view));
        ((RadioButton) findCachedView(ViewIds.firstDefaultRadio)).setChecked(true);
        ((RadioButton) findCachedView(ViewIds.secondDefaultRadio)).setChecked(true);
    }
}
