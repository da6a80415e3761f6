/*
 * Runs a three-tab calculator screen that computes the six trigonometric values of an angle and
 * solves right triangles and oblique triangles from partial input. Selecting a tab shows one of
 * three panels and hides the other two. Each calculate button runs the same three steps on shared
 * double fields: read the EditText boxes, set or clear error hints, then solve and write the
 * results back. The solver reads the fields that the read step just filled, so the read step must
 * run first. All views are fetched through findViewCached.
 */
package com.solvavik.lveki.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.ad.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 三角函数计算页面：三角函数值、直角三角形与斜三角形求解
 */
public final class TrigonometryActivity extends BaseActivity {
    // 直角三角形相关变量
    private double sideA; // 直角边a
    /**
     * Each right-triangle field holds 0.0 when its box is empty or cannot be parsed, and the
     * solver treats any value that is not above zero as unknown.
     */
    private double sideB; // 直角边b
    private double hypotenuse; // 斜边
    private double angleOppositeA; // 角A的度数
    /**
     * Angles are kept in degrees and are converted to radians only when passed to Math functions.
     */
    private double angleOppositeB; // 角B的度数
    
    // 角度相关变量
    private double angleDegrees; // 角度值
    
    // 斜三角形相关变量
    private double obliqueSideB; // 边b
    /**
     * Side b lies opposite angle B, side c opposite C and side d opposite D; the laws of sines and
     * cosines below depend on this pairing, and a value of 0.0 means unknown.
     */
    private double obliqueSideC; // 边c
    private double obliqueSideD; // 边d
    private double obliqueAngleOppositeB; // 角B的度数
    private double obliqueAngleOppositeC; // 角C的度数
    private double obliqueAngleOppositeD; // 角D的度数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trigonometry;
    }

    /**
     * Calls findViewById only once per id and keeps the view in viewCache. A null result is not
     * stored, so an id that is missing is searched again on every call. Callers cast and
     * dereference the result at once, so an id that is not in the layout ends in a
     * NullPointerException at the call site.
     */
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null && (view = findViewById(i)) != null) {
            map.put(i, view);
        }
        return view;
    }
    /**
     * Maps a view id to its view; findViewCached adds an entry on the first successful lookup, and
     * nothing here removes entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Sets up the top bar, the tab listener and the three calculate buttons, then shows panel 1 so
     * that a panel is visible before any tab is selected.
     */
    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("三角函数");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(v -> onBackClick(TrigonometryActivity.this, v));
        
        // 选项卡点击事件
        ((TabLayout) findViewCached(ViewIds.tabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Positions 0, 1 and 2 map to panels 1, 2 and 3. Any other position matches no
                    // case, and the current panel stays visible.
                    switch (tab.getPosition()) {
                        case 0:
                            selectTab0(TrigonometryActivity.this);
                            break;
                        case 1:
                            selectTab1(TrigonometryActivity.this);
                            break;
                        case 2:
                            selectTab2(TrigonometryActivity.this);
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });
        
        // 三角函数按钮点击
        ((Button) findViewCached(ViewIds.btnTrig)).setOnClickListener(v -> onTrigButtonClick(TrigonometryActivity.this, v));
        
        // 直角三角形按钮点击
        ((Button) findViewCached(ViewIds.btnRightTriangle)).setOnClickListener(v -> onRightTriangleButtonClick(TrigonometryActivity.this, v));
        
        // 斜三角形按钮点击
        ((Button) findViewCached(ViewIds.btnOblique)).setOnClickListener(v -> onObliqueButtonClick(TrigonometryActivity.this, v));
        
        // 默认显示第一个面板
        showPanel1();
    }

    /**
     * 第一个标签页：显示第一个面板
     */
    public static final void selectTab0(TrigonometryActivity activity) {
        // Because the method is static, the activity must be passed in; the tab listener passes
        // TrigonometryActivity.this.
        activity.showPanel1();
    }
    
    /**
     * 第二个标签页：显示第二个面板
     */
    public static final void selectTab1(TrigonometryActivity activity) {
        activity.showPanel2();
    }
    
    /**
     * 第三个标签页：显示第三个面板
     */
    public static final void selectTab2(TrigonometryActivity activity) {
        activity.showPanel3();
    }
    
    /**
     * 返回按钮点击事件
     */
    private static void onBackClick(TrigonometryActivity activity, View view) {
        activity.finish();
    }
    
    /**
     * 三角函数按钮点击事件
     */
    private static void onTrigButtonClick(TrigonometryActivity activity, View view) {
        // Reading must come first because validation and computation both use angleDegrees. The
        // compute step does not depend on the validation result and applies its own range check.
        activity.readAngleInput();
        activity.validateAngleInput();
        activity.computeTrigFunctions();
    }
    
    /**
     * 直角三角形按钮点击事件
     */
    private static void onRightTriangleButtonClick(TrigonometryActivity activity, View view) {
        // The same read, validate, solve order applies here; solveRightTriangle decides on its
        // own, through hasRightTriangleInput, whether to write results.
        activity.readRightTriangleInputs();
        activity.validateRightTriangleInputs();
        activity.solveRightTriangle();
    }
    
    /**
     * 斜三角形按钮点击事件
     */
    private static void onObliqueButtonClick(TrigonometryActivity activity, View view) {
        // Reads all six oblique boxes, marks those that are out of range, then solves from the
        // first supported set of known values.
        activity.readObliqueInputs();
        activity.validateObliqueInputs();
        activity.solveObliqueTriangle();
    }
    
    // ==================== 计算方法 ====================
    /**
     * 计算三角函数值
     */
    private void computeTrigFunctions() {
        // Uses the same inclusive range of 0 to 360 as validateAngleInput. An angle outside it
        // returns before any result box is changed, so the earlier results stay on screen.
        if (angleDegrees < 0 || angleDegrees > 360) {
            return;
        }
        
        // 转换为弧度
        double radians = Math.toRadians(angleDegrees);
        
        // 计算三角函数值
        double sinValue = Math.sin(radians);
        // Example: 30° gives sin 0.500000, cos 0.866025, tan 0.577350, cot 1.732051, sec 1.154701
        // and csc 2.000000.
        double cosValue = Math.cos(radians);
        double tanValue = Math.tan(radians);
        // The reciprocals use double division, so a zero denominator gives Infinity instead of an
        // exception: 0° gives tan 0.0, so cot is Infinity. At 180° sin is about 1.22e-16, not
        // zero, so csc prints as a very large number.
        double cotValue = 1.0 / tanValue;
        double secValue = 1.0 / cosValue;
        double cscValue = 1.0 / sinValue;
        
        // 显示结果
        ((TextView) findViewCached(ViewIds.tvSin)).setText("sin: " + formatValue(sinValue, 6));
        ((TextView) findViewCached(ViewIds.tvCos)).setText("cos: " + formatValue(cosValue, 6));
        ((TextView) findViewCached(ViewIds.tvTan)).setText("tan: " + formatValue(tanValue, 6));
        ((TextView) findViewCached(ViewIds.tvCot)).setText("cot: " + formatValue(cotValue, 6));
        ((TextView) findViewCached(ViewIds.tvSec)).setText("sec: " + formatValue(secValue, 6));
        ((TextView) findViewCached(ViewIds.tvCsc)).setText("csc: " + formatValue(cscValue, 6));
    }
    
    /**
     * 求解直角三角形
     */
    private void solveRightTriangle() {
        // Returns before any box is written unless one of the pairs that the branches below accept
        // is present.
        if (!hasRightTriangleInput()) {
            return;
        }
        
        // 已知两个直角边，求斜边
        if (sideA > 0 && sideB > 0) {
            // The first branch that matches wins. Example: with a = 3 and b = 4, the hypotenuse is
            // 5, A = atan(0.75) = 36.8699° and B = 53.1301°. If a, b and the hypotenuse are all
            // filled, the entered hypotenuse is overwritten. Because every box is filled after a
            // solve, clicking again takes this branch.
            hypotenuse = Math.sqrt(sideA * sideA + sideB * sideB);
            angleOppositeA = Math.atan(sideA / sideB) * 180 / Math.PI;
            angleOppositeB = 90 - angleOppositeA;
        }
        // 已知一直角边和斜边，求另一直角边
        else if (sideA > 0 && hypotenuse > 0) {
            // Needs the hypotenuse to be longer than a. Otherwise sqrt gets a negative number and
            // asin gets a ratio above 1, both give NaN, and the boxes show NaN. Example: a = 3 and
            // hypotenuse 5 give b = 4 and A = asin(0.6) = 36.8699°.
            sideB = Math.sqrt(hypotenuse * hypotenuse - sideA * sideA);
            angleOppositeA = Math.asin(sideA / hypotenuse) * 180 / Math.PI;
            angleOppositeB = 90 - angleOppositeA;
        }
        else if (sideB > 0 && hypotenuse > 0) {
            // Mirrors the branch above with the roles of a and b swapped. Example: b = 4 and
            // hypotenuse 5 give a = 3 and B = 53.1301°.
            sideA = Math.sqrt(hypotenuse * hypotenuse - sideB * sideB);
            angleOppositeB = Math.asin(sideB / hypotenuse) * 180 / Math.PI;
            angleOppositeA = 90 - angleOppositeB;
        }
        // 已知一直角边和对应锐角，求另一直角边
        else if (sideA > 0 && angleOppositeA > 0) {
            // Computes b = a / tan A and hypotenuse = a / sin A. Example: a = 3 and A = 36.8699°
            // give tan 0.75, so b = 4, and sin 0.6, so the hypotenuse is 5.
            angleOppositeB = 90 - angleOppositeA;
            sideB = sideA / Math.tan(Math.toRadians(angleOppositeA));
            hypotenuse = sideA / Math.sin(Math.toRadians(angleOppositeA));
        }
        else if (sideB > 0 && angleOppositeB > 0) {
            // Finds A first, then computes a = b · tan A and hypotenuse = b / cos A. Example: b =
            // 4 and B = 53.1301° give A = 36.8699°, a = 3 and hypotenuse 4 / 0.8 = 5.
            angleOppositeA = 90 - angleOppositeB;
            sideA = sideB * Math.tan(Math.toRadians(angleOppositeA));
            hypotenuse = sideB / Math.cos(Math.toRadians(angleOppositeA));
        }
        
        // 显示结果
        ((EditText) findViewCached(ViewIds.etSideA)).setText(formatValue(sideA, 4));
        ((EditText) findViewCached(ViewIds.etSideB)).setText(formatValue(sideB, 4));
        ((EditText) findViewCached(ViewIds.etHypotenuse)).setText(formatValue(hypotenuse, 4));
        ((EditText) findViewCached(ViewIds.etAngleOppositeA)).setText(formatValue(angleOppositeA, 4));
        ((EditText) findViewCached(ViewIds.etAngleOppositeB)).setText(formatValue(angleOppositeB, 4));
    }
    
    /**
     * 求解斜三角形
     */
    private void solveObliqueTriangle() {
        // Returns before any box is written unless one of the three sets of known values tested
        // below is present.
        if (!hasObliqueInput()) {
            return;
        }
        
        // 已知三边，求三角
        if (obliqueSideB > 0 && obliqueSideC > 0 && obliqueSideD > 0) {
            // 余弦定理
            obliqueAngleOppositeB = Math.acos((obliqueSideC * obliqueSideC + obliqueSideD * obliqueSideD - obliqueSideB * obliqueSideB) / (2 * obliqueSideC * obliqueSideD)) * 180 / Math.PI;
            // Example: b = 3, c = 4 and d = 5 give B = acos(32/40) = 36.8699°, C = acos(18/30) =
            // 53.1301° and D = 90°. Sides that cannot form a triangle push the acos argument
            // outside −1 to 1, which gives NaN.
            obliqueAngleOppositeC = Math.acos((obliqueSideB * obliqueSideB + obliqueSideD * obliqueSideD - obliqueSideC * obliqueSideC) / (2 * obliqueSideB * obliqueSideD)) * 180 / Math.PI;
            // D is taken from the angle sum and not from a third acos, so the three angles add to
            // 180 apart from rounding.
            obliqueAngleOppositeD = 180 - obliqueAngleOppositeB - obliqueAngleOppositeC;
        }
        // 已知两边和一角，求另一边
        else if (obliqueSideB > 0 && obliqueSideC > 0 && obliqueAngleOppositeD > 0) {
            // 余弦定理
            obliqueSideD = Math.sqrt(obliqueSideB * obliqueSideB + obliqueSideC * obliqueSideC - 2 * obliqueSideB * obliqueSideC * Math.cos(Math.toRadians(obliqueAngleOppositeD)));
            // 余弦定理, which, unlike an arcsine, also gives an obtuse B
            obliqueAngleOppositeB = Math.acos((obliqueSideC * obliqueSideC + obliqueSideD * obliqueSideD - obliqueSideB * obliqueSideB) / (2 * obliqueSideC * obliqueSideD)) * 180 / Math.PI;
            // Example: b = 3, c = 4 and D = 90° give d = 5, since cos 90° is only about 6e-17,
            // then B = 36.8699° and C = 53.1301°.
            obliqueAngleOppositeC = 180 - obliqueAngleOppositeB - obliqueAngleOppositeD;
        }
        // 已知一边和两角，求另两边
        else if (obliqueSideB > 0 && obliqueAngleOppositeC > 0 && obliqueAngleOppositeD > 0) {
            // When C + D is 180 or more, B is zero or negative. sin B is then zero, which gives
            // Infinity, or negative, which gives negative sides.
            obliqueAngleOppositeB = 180 - obliqueAngleOppositeC - obliqueAngleOppositeD;
            // 正弦定理
            obliqueSideC = obliqueSideB * Math.sin(Math.toRadians(obliqueAngleOppositeC)) / Math.sin(Math.toRadians(obliqueAngleOppositeB));
            // Example: b = 3, C = 53.1301° and D = 90° give B = 36.8699°, c = 3 · 0.8 / 0.6 = 4
            // and d = 3 · 1 / 0.6 = 5.
            obliqueSideD = obliqueSideB * Math.sin(Math.toRadians(obliqueAngleOppositeD)) / Math.sin(Math.toRadians(obliqueAngleOppositeB));
        }
        
        // 显示结果
        ((EditText) findViewCached(ViewIds.etObliqueSideB)).setText(formatValue(obliqueSideB, 4));
        ((EditText) findViewCached(ViewIds.etObliqueSideC)).setText(formatValue(obliqueSideC, 4));
        ((EditText) findViewCached(ViewIds.etObliqueSideD)).setText(formatValue(obliqueSideD, 4));
        ((EditText) findViewCached(ViewIds.etObliqueAngleOppositeB)).setText(formatValue(obliqueAngleOppositeB, 4));
        ((EditText) findViewCached(ViewIds.etAngleOppositeC)).setText(formatValue(obliqueAngleOppositeC, 4));
        ((EditText) findViewCached(ViewIds.etAngleOppositeD)).setText(formatValue(obliqueAngleOppositeD, 4));
    }
    
    // ==================== 校验方法 ====================
    /**
     * 检查直角三角形输入是否有效
     */
    private boolean hasRightTriangleInput() {
        // Lists the same pairs as the branches of solveRightTriangle, in the same order; a new
        // solving case must be added to both places.
        return (sideA > 0 && sideB > 0) ||
               (sideA > 0 && hypotenuse > 0) ||
               (sideB > 0 && hypotenuse > 0) ||
               (sideA > 0 && angleOppositeA > 0) ||
               (sideB > 0 && angleOppositeB > 0);
    }
    
    /**
     * 检查斜三角形输入是否有效
     */
    private boolean hasObliqueInput() {
        // Matches the three branches of solveObliqueTriangle, so it must change whenever they
        // change.
        return (obliqueSideB > 0 && obliqueSideC > 0 && obliqueSideD > 0) ||
               (obliqueSideB > 0 && obliqueSideC > 0 && obliqueAngleOppositeD > 0) ||
               (obliqueSideB > 0 && obliqueAngleOppositeC > 0 && obliqueAngleOppositeD > 0);
    }
    
    // ==================== 输入方法 ====================
    /**
     * 读取角度输入
     */
    private void readAngleInput() {
        String etAngleText = ((EditText) findViewCached(ViewIds.etAngle)).getText().toString();
        Double angle = StringsKt.toDoubleOrNull(etAngleText);
        // For this box, 0.0 lies inside the accepted range, so an empty box computes the values
        // for 0°, where cot and csc show Infinity.
        angleDegrees = angle != null ? angle : 0.0;
    }
    
    /**
     * 读取直角三角形输入
     */
    private void readRightTriangleInputs() {
        String etSideAText = ((EditText) findViewCached(ViewIds.etSideA)).getText().toString();
        Double sideADouble = StringsKt.toDoubleOrNull(etSideAText);
        // A box that is empty or unreadable becomes 0.0, which the solver treats as unknown.
        sideA = sideADouble != null ? sideADouble : 0.0;
        
        String etSideBText = ((EditText) findViewCached(ViewIds.etSideB)).getText().toString();
        Double sideBDouble = StringsKt.toDoubleOrNull(etSideBText);
        sideB = sideBDouble != null ? sideBDouble : 0.0;
        
        String etHypotenuseText = ((EditText) findViewCached(ViewIds.etHypotenuse)).getText().toString();
        Double hypotenuseDouble = StringsKt.toDoubleOrNull(etHypotenuseText);
        hypotenuse = hypotenuseDouble != null ? hypotenuseDouble : 0.0;
        
        String etAngleOppositeAText = ((EditText) findViewCached(ViewIds.etAngleOppositeA)).getText().toString();
        Double angleOppositeADouble = StringsKt.toDoubleOrNull(etAngleOppositeAText);
        angleOppositeA = angleOppositeADouble != null ? angleOppositeADouble : 0.0;
        
        String etAngleOppositeBText = ((EditText) findViewCached(ViewIds.etAngleOppositeB)).getText().toString();
        Double angleOppositeBDouble = StringsKt.toDoubleOrNull(etAngleOppositeBText);
        angleOppositeB = angleOppositeBDouble != null ? angleOppositeBDouble : 0.0;
    }
    
    /**
     * 读取斜三角形输入
     */
    private void readObliqueInputs() {
        String etObliqueSideBText = ((EditText) findViewCached(ViewIds.etObliqueSideB)).getText().toString();
        Double obliqueSideBDouble = StringsKt.toDoubleOrNull(etObliqueSideBText);
        obliqueSideB = obliqueSideBDouble != null ? obliqueSideBDouble : 0.0;
        
        String etObliqueSideCText = ((EditText) findViewCached(ViewIds.etObliqueSideC)).getText().toString();
        Double obliqueSideCDouble = StringsKt.toDoubleOrNull(etObliqueSideCText);
        obliqueSideC = obliqueSideCDouble != null ? obliqueSideCDouble : 0.0;
        
        String etObliqueSideDText = ((EditText) findViewCached(ViewIds.etObliqueSideD)).getText().toString();
        Double obliqueSideDDouble = StringsKt.toDoubleOrNull(etObliqueSideDText);
        obliqueSideD = obliqueSideDDouble != null ? obliqueSideDDouble : 0.0;
        
        String etObliqueAngleOppositeBText = ((EditText) findViewCached(ViewIds.etObliqueAngleOppositeB)).getText().toString();
        Double obliqueAngleOppositeBDouble = StringsKt.toDoubleOrNull(etObliqueAngleOppositeBText);
        obliqueAngleOppositeB = obliqueAngleOppositeBDouble != null ? obliqueAngleOppositeBDouble : 0.0;
        
        // Angles C and D use the ids etAngleOppositeC and etAngleOppositeD, which have no Oblique
        // prefix. Reading, validation and write-back all use these same ids, so a rename must
        // change every use.
        String etObliqueAngleOppositeCText = ((EditText) findViewCached(ViewIds.etAngleOppositeC)).getText().toString();
        Double obliqueAngleOppositeCDouble = StringsKt.toDoubleOrNull(etObliqueAngleOppositeCText);
        obliqueAngleOppositeC = obliqueAngleOppositeCDouble != null ? obliqueAngleOppositeCDouble : 0.0;
        
        String etObliqueAngleOppositeDText = ((EditText) findViewCached(ViewIds.etAngleOppositeD)).getText().toString();
        Double obliqueAngleOppositeDDouble = StringsKt.toDoubleOrNull(etObliqueAngleOppositeDText);
        obliqueAngleOppositeD = obliqueAngleOppositeDDouble != null ? obliqueAngleOppositeDDouble : 0.0;
    }
    
    // ==================== UI方法 ====================
    /**
     * 显示第一个面板
     */
    private void showPanel1() {
        ((LinearLayout) findViewCached(ViewIds.panel1)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewCached(ViewIds.panel2)).setVisibility(View.GONE);
        ((LinearLayout) findViewCached(ViewIds.panel3)).setVisibility(View.GONE);
    }
    
    /**
     * 显示第二个面板
     */
    private void showPanel2() {
        ((LinearLayout) findViewCached(ViewIds.panel1)).setVisibility(View.GONE);
        ((LinearLayout) findViewCached(ViewIds.panel2)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewCached(ViewIds.panel3)).setVisibility(View.GONE);
    }
    
    /**
     * 显示第三个面板
     */
    private void showPanel3() {
        ((LinearLayout) findViewCached(ViewIds.panel1)).setVisibility(View.GONE);
        ((LinearLayout) findViewCached(ViewIds.panel2)).setVisibility(View.GONE);
        ((LinearLayout) findViewCached(ViewIds.panel3)).setVisibility(View.VISIBLE);
    }
    
    // ==================== 工具方法 ====================
    /**
     * 验证角度输入
     */
    private void validateAngleInput() {
        ((EditText) findViewCached(ViewIds.etAngle)).setError(null);
        // The error is cleared first, so a hint from an earlier bad angle disappears once a value
        // from 0 to 360 inclusive is entered.
        if (angleDegrees < 0 || angleDegrees > 360) {
            ((EditText) findViewCached(ViewIds.etAngle)).setError("请输入0-360之间的角度");
        }
    }
    
    /**
     * 验证直角三角形输入
     */
    private void validateRightTriangleInputs() {
        ((EditText) findViewCached(ViewIds.etSideA)).setError(null);
        ((EditText) findViewCached(ViewIds.etSideB)).setError(null);
        ((EditText) findViewCached(ViewIds.etHypotenuse)).setError(null);
        ((EditText) findViewCached(ViewIds.etAngleOppositeA)).setError(null);
        ((EditText) findViewCached(ViewIds.etAngleOppositeB)).setError(null);
        
        // Each box whose value is zero or negative gets a hint, including a box left empty,
        // because it was read as 0.0.
        if (sideA <= 0) {
            ((EditText) findViewCached(ViewIds.etSideA)).setError("请输入大于0的数值");
        }
        if (sideB <= 0) {
            ((EditText) findViewCached(ViewIds.etSideB)).setError("请输入大于0的数值");
        }
        if (hypotenuse <= 0) {
            ((EditText) findViewCached(ViewIds.etHypotenuse)).setError("请输入大于0的数值");
        }
        // Right-triangle angles must lie strictly between 0 and 90; both 0 and 90 are flagged.
        if (angleOppositeA <= 0 || angleOppositeA >= 90) {
            ((EditText) findViewCached(ViewIds.etAngleOppositeA)).setError("请输入0-90之间的角度");
        }
        if (angleOppositeB <= 0 || angleOppositeB >= 90) {
            ((EditText) findViewCached(ViewIds.etAngleOppositeB)).setError("请输入0-90之间的角度");
        }
    }
    
    /**
     * 验证斜三角形输入
     */
    private void validateObliqueInputs() {
        ((EditText) findViewCached(ViewIds.etObliqueSideB)).setError(null);
        ((EditText) findViewCached(ViewIds.etObliqueSideC)).setError(null);
        ((EditText) findViewCached(ViewIds.etObliqueSideD)).setError(null);
        ((EditText) findViewCached(ViewIds.etObliqueAngleOppositeB)).setError(null);
        ((EditText) findViewCached(ViewIds.etAngleOppositeC)).setError(null);
        ((EditText) findViewCached(ViewIds.etAngleOppositeD)).setError(null);
        
        if (obliqueSideB <= 0) {
            ((EditText) findViewCached(ViewIds.etObliqueSideB)).setError("请输入大于0的数值");
        }
        if (obliqueSideC <= 0) {
            ((EditText) findViewCached(ViewIds.etObliqueSideC)).setError("请输入大于0的数值");
        }
        if (obliqueSideD <= 0) {
            ((EditText) findViewCached(ViewIds.etObliqueSideD)).setError("请输入大于0的数值");
        }
        // Oblique angles must lie strictly between 0 and 180, with both ends excluded.
        if (obliqueAngleOppositeB <= 0 || obliqueAngleOppositeB >= 180) {
            ((EditText) findViewCached(ViewIds.etObliqueAngleOppositeB)).setError("请输入0-180之间的角度");
        }
        if (obliqueAngleOppositeC <= 0 || obliqueAngleOppositeC >= 180) {
            ((EditText) findViewCached(ViewIds.etAngleOppositeC)).setError("请输入0-180之间的角度");
        }
        if (obliqueAngleOppositeD <= 0 || obliqueAngleOppositeD >= 180) {
            ((EditText) findViewCached(ViewIds.etAngleOppositeD)).setError("请输入0-180之间的角度");
        }
    }
    
    /**
     * 格式化数值显示
     * @param value 数值
     * @param decimalPlaces 小数点位数
     * @return 格式化后的字符串
     */
    private String formatValue(double value, int decimalPlaces) {
        // Builds a pattern such as "%.4f", so formatValue(5.0, 4) gives "5.0000". Infinity and NaN
        // print as words. String.format without a Locale uses the device's default locale for the
        // decimal separator.
        return String.format("%." + decimalPlaces + "f", value);
    }
}
