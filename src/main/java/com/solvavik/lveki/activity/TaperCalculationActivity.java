/*
 * Taper calculator screen: one button reads five numeric fields, flags invalid ones, and shows
 * three results only when every input is in range. The results are the taper ratio, its half-angle
 * in degrees and the 1:x form. handleCalcClick runs these steps in a fixed order, passing data
 * through the instance fields. Widget lookups go through findViewCached.
 */
package com.solvavik.lveki.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ad.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TaperCalculationActivity extends BaseActivity {

    /**
     * Views found so far, keyed by resource id and filled lazily by findViewCached.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<Integer, View>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taper_calculation;
    }

    /**
     * Returns the cached view or looks it up and caches it. Null lookups are not cached, so a
     * missing id is searched again each time and the caller's next method call on it throws.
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
     * Last values read from the inputs; a field that failed to parse holds 0.
     */
    private double largeDiameter;
    private double smallDiameter;
    private double length;
    private double offset;
    private double angle;

    /**
     * Sets the top bar's title and back arrow and the single calculate button.
     */
    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(R.id.top_bar)).setTitle("锥度计算");
        ((QMUITopBarLayout) findViewCached(R.id.top_bar)).addLeftBackImageButton().setOnClickListener(view -> {
            handleBackClick(this, view);
        });
        ((Button) findViewCached(R.id.btn_calculate)).setOnClickListener(view -> {
            handleCalcClick(this, view);
        });
    }

    private final void showTaperResults() {
        // Invalid input leaves the earlier results in place instead of showing NaN or Infinity.
        if (this.largeDiameter <= 0.0d || this.smallDiameter <= 0.0d || this.length <= 0.0d || this.offset < 0.0d || this.angle < 0.0d || this.angle >= 90.0d) {
            return;
        }
        // Taper ratio is the change in diameter per unit length; D=30, d=20 and L=50 give 0.2,
        // shown as 0.2000. A small diameter above the large one gives a negative ratio and angle.
        double ratio = (this.largeDiameter - this.smallDiameter) / this.length;
        // The arctangent of half the ratio is the half-angle, converted from radians; atan(0.1) =
        // 0.09967 rad = 5.7106°.
        double angleDegrees = (180 * Math.atan(ratio / 2)) / Math.PI;
        // The reciprocal gives the 1:x notation, so ratio 0.2 shows as 1: 5.0000.
        double inverseRatio = 1 / ratio;
        ((TextView) findViewCached(R.id.tv_taper_ratio)).setText("锥度比: " + formatNumber(ratio, 4));
        ((TextView) findViewCached(R.id.tv_angle_result)).setText("角度: " + formatNumber(angleDegrees, 4) + "°");
        ((TextView) findViewCached(R.id.tv_taper_data)).setText("锥度: 1: " + formatNumber(inverseRatio, 4));
    }

    /**
     * Rounds to i decimals through a %.{i}f pattern in the default locale, so the decimal
     * separator follows the device language.
     */
    private final String formatNumber(double value, int i) {
        return String.format("%." + i + 'f', value);
    }

    private static final void handleBackClick(TaperCalculationActivity taperCalculationActivity, View view) {
        taperCalculationActivity.finish();
    }

    /**
     * Reading must come first so that validation and results use the current text. Validation only
     * marks fields and does not stop the calculation.
     */
    private static final void handleCalcClick(TaperCalculationActivity taperCalculationActivity, View view) {
        taperCalculationActivity.readInputs();
        taperCalculationActivity.validateInputs();
        taperCalculationActivity.showTaperResults();
    }

    // Unparseable input falls back to 0
    private final void readInputs() {
        Double largeDiameterInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_large_diameter)).getText().toString());
        this.largeDiameter = largeDiameterInput != null ? largeDiameterInput.doubleValue() : 0.0d;
        Double smallDiameterInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_small_diameter)).getText().toString());
        this.smallDiameter = smallDiameterInput != null ? smallDiameterInput.doubleValue() : 0.0d;
        Double lengthInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_length)).getText().toString());
        this.length = lengthInput != null ? lengthInput.doubleValue() : 0.0d;
        Double offsetInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_offset)).getText().toString());
        this.offset = offsetInput != null ? offsetInput.doubleValue() : 0.0d;
        Double angleInput = StringsKt.toDoubleOrNull(((EditText) findViewCached(R.id.et_angle)).getText().toString());
        this.angle = angleInput != null ? angleInput.doubleValue() : 0.0d;
    }

    /**
     * Clears all five errors, then flags each invalid field. These ranges match the guard in
     * showTaperResults, so any flagged field also means no new result is shown.
     */
    private final void validateInputs() {
        ((EditText) findViewCached(R.id.et_large_diameter)).setError(null);
        ((EditText) findViewCached(R.id.et_small_diameter)).setError(null);
        ((EditText) findViewCached(R.id.et_length)).setError(null);
        ((EditText) findViewCached(R.id.et_offset)).setError(null);
        ((EditText) findViewCached(R.id.et_angle)).setError(null);
        if (this.largeDiameter <= 0.0d) {
            ((EditText) findViewCached(R.id.et_large_diameter)).setError("请输入大于0的数值");
        }
        if (this.smallDiameter <= 0.0d) {
            ((EditText) findViewCached(R.id.et_small_diameter)).setError("请输入大于0的数值");
        }
        if (this.length <= 0.0d) {
            ((EditText) findViewCached(R.id.et_length)).setError("请输入大于0的数值");
        }
        if (this.offset < 0.0d) {
            ((EditText) findViewCached(R.id.et_offset)).setError("请输入大于等于0的数值");
        }
        // The angle must lie in [0, 90), so exactly 90 is rejected.
        if (this.angle < 0.0d || this.angle >= 90.0d) {
            ((EditText) findViewCached(R.id.et_angle)).setError("请输入0-90之间的数值");
        }
    }
}
