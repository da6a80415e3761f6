/*
 * Computes the volume and steel weight of seven profile shapes from millimetre inputs, one shape
 * per calculate button, on a screen whose seven tab panels are shown one at a time. Each button
 * runs a fixed chain: a read method parses that shape's text boxes into its double fields, a
 * validate method clears and then re-sets error marks on those boxes, and a show method checks the
 * same limits again and, only when they pass, writes the volume and weight text. The shape fields
 * carry values from one step to the next, so the read step must run first. Every view lookup goes
 * through an id-keyed cache.
 */
package com.solvavik.lveki.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.ad.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MaterialCalculationActivity extends BaseActivity {
    /**
     * Parsed inputs in millimetres, grouped by shape. Each read method overwrites its group on
     * every click, and the matching validate and show methods use only these fields, not the text
     * box contents, so a value holds from one click to the next.
     */
    private double cuboidLength;
    private double cuboidWidth;
    private double cuboidHeight;
    private double squareTubeSide;
    private double squareTubeWall;
    private double squareTubeLength;
    private double rectTubeWidth;
    private double rectTubeHeight;
    private double rectTubeWall;
    private double rectTubeLength;
    private double hexSide;
    private double hexLength;
    private double hexTubeOuter;
    private double hexTubeInner;
    private double hexTubeLength;
    private double cylinderDiameter;
    private double cylinderHeight;
    private double tubeOuterDiameter;
    private double tubeInnerDiameter;
    private double tubeLength;

    /**
     * Id-to-view cache filled by findViewCached; only lookups that found a view are stored in it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();


    /**
     * Parses the two hexagon boxes. Text that does not parse as a number becomes 0.0, which the
     * validate and show steps then treat as an invalid entry.
     */
    private void readHexInputs() {
        EditText etSide = (EditText) findViewCached(ViewIds.hexSideInput);
        Double side = StringsKt.toDoubleOrNull(etSide.getText().toString());
        hexSide = (side != null) ? side : 0.0;

        EditText etLength = (EditText) findViewCached(ViewIds.hexLengthInput);
        Double length = StringsKt.toDoubleOrNull(etLength.getText().toString());
        hexLength = (length != null) ? length : 0.0;
    }

    /**
     * Parses outer side, inner side and length for the hexagonal tube, turning text that does not
     * parse into 0.0 like the other read methods.
     */
    private void readHexTubeInputs() {
        EditText etOuter = (EditText) findViewCached(ViewIds.hexTubeOuterInput);
        Double outer = StringsKt.toDoubleOrNull(etOuter.getText().toString());
        hexTubeOuter = (outer != null) ? outer : 0.0;

        EditText etInner = (EditText) findViewCached(ViewIds.hexTubeInnerInput);
        Double inner = StringsKt.toDoubleOrNull(etInner.getText().toString());
        hexTubeInner = (inner != null) ? inner : 0.0;

        EditText etLength = (EditText) findViewCached(ViewIds.hexTubeLengthInput);
        Double length = StringsKt.toDoubleOrNull(etLength.getText().toString());
        hexTubeLength = (length != null) ? length : 0.0;
    }

    /**
     * Errors on both boxes are cleared first, so a box corrected since the last click loses its
     * old message. Each value not above zero is then marked with the positive-value error.
     */
    private void validateHexInputs() {
        EditText et = (EditText) findViewCached(ViewIds.hexSideInput);
        et.setError(null);
        et = (EditText) findViewCached(ViewIds.hexLengthInput);
        et.setError(null);

        if (hexSide <= 0) ((EditText) findViewCached(ViewIds.hexSideInput)).setError("请输入大于0的数值");
        if (hexLength <= 0) ((EditText) findViewCached(ViewIds.hexLengthInput)).setError("请输入大于0的数值");
    }

    /**
     * All three boxes are cleared before any check, so the marks shown always match the values
     * from this click only.
     */
    private void validateHexTubeInputs() {
        EditText et = (EditText) findViewCached(ViewIds.hexTubeOuterInput);
        et.setError(null);
        et = (EditText) findViewCached(ViewIds.hexTubeInnerInput);
        et.setError(null);
        et = (EditText) findViewCached(ViewIds.hexTubeLengthInput);
        et.setError(null);

        if (hexTubeOuter <= 0) ((EditText) findViewCached(ViewIds.hexTubeOuterInput)).setError("请输入大于0的数值");
        if (hexTubeInner <= 0) ((EditText) findViewCached(ViewIds.hexTubeInnerInput)).setError("请输入大于0的数值");
        if (hexTubeLength <= 0) ((EditText) findViewCached(ViewIds.hexTubeLengthInput)).setError("请输入大于0的数值");
        // Runs after the positive checks on the same box, so its message replaces theirs. For
        // example, outer 0 and inner 5 fails both checks and shows only the
        // outer-must-exceed-inner message.
        if (hexTubeOuter <= hexTubeInner) ((EditText) findViewCached(ViewIds.hexTubeOuterInput)).setError("外边长必须大于内边长");
    }

    /**
     * Parses outer diameter, inner diameter and length for the round tube, with text that does not
     * parse read as 0.0.
     */
    private void readTubeInputs() {
        EditText etOuter = (EditText) findViewCached(ViewIds.tubeOuterDiameterInput);
        Double outer = StringsKt.toDoubleOrNull(etOuter.getText().toString());
        tubeOuterDiameter = (outer != null) ? outer : 0.0;

        EditText etInner = (EditText) findViewCached(ViewIds.tubeInnerDiameterInput);
        Double inner = StringsKt.toDoubleOrNull(etInner.getText().toString());
        tubeInnerDiameter = (inner != null) ? inner : 0.0;

        EditText etLength = (EditText) findViewCached(ViewIds.tubeLengthInput);
        Double length = StringsKt.toDoubleOrNull(etLength.getText().toString());
        tubeLength = (length != null) ? length : 0.0;
    }

    /**
     * Clears all three tube boxes, then marks each value not above zero.
     */
    private void validateTubeInputs() {
        EditText etOuter = (EditText) findViewCached(ViewIds.tubeOuterDiameterInput);
        etOuter.setError(null);
        EditText etInner = (EditText) findViewCached(ViewIds.tubeInnerDiameterInput);
        etInner.setError(null);
        EditText etLength = (EditText) findViewCached(ViewIds.tubeLengthInput);
        etLength.setError(null);

        if (tubeOuterDiameter <= 0) ((EditText) findViewCached(ViewIds.tubeOuterDiameterInput)).setError("请输入大于0的数值");
        if (tubeInnerDiameter <= 0) ((EditText) findViewCached(ViewIds.tubeInnerDiameterInput)).setError("请输入大于0的数值");
        if (tubeLength <= 0) ((EditText) findViewCached(ViewIds.tubeLengthInput)).setError("请输入大于0的数值");
        // Equal diameters leave no wall at all, so equality is rejected along with outer smaller
        // than inner. It is set last on the outer box, which overrides any earlier mark there.
        if (tubeOuterDiameter <= tubeInnerDiameter) ((EditText) findViewCached(ViewIds.tubeOuterDiameterInput)).setError("外直径必须大于内直径");
    }

    /**
     * Parses length, width and height for the solid block, with text that does not parse read as
     * 0.0.
     */
    private void readCuboidInputs() {
        EditText etLength = (EditText) findViewCached(ViewIds.cuboidLengthInput);
        Double length = StringsKt.toDoubleOrNull(etLength.getText().toString());
        cuboidLength = (length != null) ? length : 0.0;

        EditText etWidth = (EditText) findViewCached(ViewIds.cuboidWidthInput);
        Double width = StringsKt.toDoubleOrNull(etWidth.getText().toString());
        cuboidWidth = (width != null) ? width : 0.0;

        EditText etHeight = (EditText) findViewCached(ViewIds.cuboidHeightInput);
        Double height = StringsKt.toDoubleOrNull(etHeight.getText().toString());
        cuboidHeight = (height != null) ? height : 0.0;
    }

    /**
     * The block has no wall or hollow, so the only rule is that each of the three sizes is above
     * zero.
     */
    private void validateCuboidInputs() {
        EditText et = (EditText) findViewCached(ViewIds.cuboidLengthInput);
        et.setError(null);
        et = (EditText) findViewCached(ViewIds.cuboidWidthInput);
        et.setError(null);
        et = (EditText) findViewCached(ViewIds.cuboidHeightInput);
        et.setError(null);

        if (cuboidLength <= 0) ((EditText) findViewCached(ViewIds.cuboidLengthInput)).setError("请输入大于0的数值");
        if (cuboidWidth <= 0) ((EditText) findViewCached(ViewIds.cuboidWidthInput)).setError("请输入大于0的数值");
        if (cuboidHeight <= 0) ((EditText) findViewCached(ViewIds.cuboidHeightInput)).setError("请输入大于0的数值");
    }

    /**
     * Parses side, wall thickness and length for the square tube, with text that does not parse
     * read as 0.0.
     */
    private void readSquareTubeInputs() {
        EditText etSide = (EditText) findViewCached(ViewIds.squareTubeSideInput);
        Double side = StringsKt.toDoubleOrNull(etSide.getText().toString());
        squareTubeSide = (side != null) ? side : 0.0;

        EditText etWall = (EditText) findViewCached(ViewIds.squareTubeWallInput);
        Double wall = StringsKt.toDoubleOrNull(etWall.getText().toString());
        squareTubeWall = (wall != null) ? wall : 0.0;

        EditText etLength = (EditText) findViewCached(ViewIds.squareTubeLengthInput);
        Double length = StringsKt.toDoubleOrNull(etLength.getText().toString());
        squareTubeLength = (length != null) ? length : 0.0;
    }

    private void validateSquareTubeInputs() {
        EditText et = (EditText) findViewCached(ViewIds.squareTubeSideInput);
        et.setError(null);
        et = (EditText) findViewCached(ViewIds.squareTubeWallInput);
        et.setError(null);
        et = (EditText) findViewCached(ViewIds.squareTubeLengthInput);
        et.setError(null);

        if (squareTubeSide <= 0) ((EditText) findViewCached(ViewIds.squareTubeSideInput)).setError("请输入大于0的数值");
        if (squareTubeWall <= 0) ((EditText) findViewCached(ViewIds.squareTubeWallInput)).setError("请输入大于0的数值");
        if (squareTubeLength <= 0) ((EditText) findViewCached(ViewIds.squareTubeLengthInput)).setError("请输入大于0的数值");
        // The side must exceed two walls so that the hollow keeps a positive width. Side 4 with
        // wall 2 leaves a hollow of 0 and is rejected, and this mark replaces any earlier one on
        // the side box.
        if (squareTubeSide <= 2 * squareTubeWall) ((EditText) findViewCached(ViewIds.squareTubeSideInput)).setError("边长必须大于两倍壁厚");
    }

    /**
     * Parses width, height, wall and length for the rectangular tube, with text that does not
     * parse read as 0.0.
     */
    private void readRectTubeInputs() {
        EditText etWidth = (EditText) findViewCached(ViewIds.rectTubeWidthInput);
        Double width = StringsKt.toDoubleOrNull(etWidth.getText().toString());
        rectTubeWidth = (width != null) ? width : 0.0;

        EditText etHeight = (EditText) findViewCached(ViewIds.rectTubeHeightInput);
        Double height = StringsKt.toDoubleOrNull(etHeight.getText().toString());
        rectTubeHeight = (height != null) ? height : 0.0;

        EditText etWall = (EditText) findViewCached(ViewIds.rectTubeWallInput);
        Double wall = StringsKt.toDoubleOrNull(etWall.getText().toString());
        rectTubeWall = (wall != null) ? wall : 0.0;

        EditText etLength = (EditText) findViewCached(ViewIds.rectTubeLengthInput);
        Double length = StringsKt.toDoubleOrNull(etLength.getText().toString());
        rectTubeLength = (length != null) ? length : 0.0;
    }

    private void validateRectTubeInputs() {
        EditText et = (EditText) findViewCached(ViewIds.rectTubeWidthInput);
        et.setError(null);
        et = (EditText) findViewCached(ViewIds.rectTubeHeightInput);
        et.setError(null);
        et = (EditText) findViewCached(ViewIds.rectTubeWallInput);
        et.setError(null);
        et = (EditText) findViewCached(ViewIds.rectTubeLengthInput);
        et.setError(null);

        if (rectTubeWidth <= 0) ((EditText) findViewCached(ViewIds.rectTubeWidthInput)).setError("请输入大于0的数值");
        if (rectTubeHeight <= 0) ((EditText) findViewCached(ViewIds.rectTubeHeightInput)).setError("请输入大于0的数值");
        if (rectTubeWall <= 0) ((EditText) findViewCached(ViewIds.rectTubeWallInput)).setError("请输入大于0的数值");
        if (rectTubeLength <= 0) ((EditText) findViewCached(ViewIds.rectTubeLengthInput)).setError("请输入大于0的数值");
        // Width and height are each checked against two walls. Width 60, height 5 and wall 3 pass
        // on width but fail on height, because 5 is not above 6.
        if (rectTubeWidth <= 2 * rectTubeWall) ((EditText) findViewCached(ViewIds.rectTubeWidthInput)).setError("宽度必须大于两倍壁厚");
        if (rectTubeHeight <= 2 * rectTubeWall) ((EditText) findViewCached(ViewIds.rectTubeHeightInput)).setError("高度必须大于两倍壁厚");
    }

    /**
     * Parses diameter and height for the solid cylinder, with text that does not parse read as
     * 0.0.
     */
    private void readCylinderInputs() {
        EditText etDiameter = (EditText) findViewCached(ViewIds.cylinderDiameterInput);
        Double diameter = StringsKt.toDoubleOrNull(etDiameter.getText().toString());
        cylinderDiameter = (diameter != null) ? diameter : 0.0;

        EditText etHeight = (EditText) findViewCached(ViewIds.cylinderHeightInput);
        Double height = StringsKt.toDoubleOrNull(etHeight.getText().toString());
        cylinderHeight = (height != null) ? height : 0.0;
    }

    /**
     * Clears both cylinder boxes, then marks each value not above zero; a solid shape has no wall
     * rule.
     */
    private void validateCylinderInputs() {
        EditText et = (EditText) findViewCached(ViewIds.cylinderDiameterInput);
        et.setError(null);
        et = (EditText) findViewCached(ViewIds.cylinderHeightInput);
        et.setError(null);

        if (cylinderDiameter <= 0) ((EditText) findViewCached(ViewIds.cylinderDiameterInput)).setError("请输入大于0的数值");
        if (cylinderHeight <= 0) ((EditText) findViewCached(ViewIds.cylinderHeightInput)).setError("请输入大于0的数值");
    }

    /**
     * Each showPanelN sets panel N to visible and all six others to gone, so exactly one panel
     * shows after any call. Adding a panel means updating every one of these methods.
     */
    private void showPanel5() {
        findViewCached(ViewIds.tabPanel0).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel1).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel2).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel3).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel4).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel5).setVisibility(View.VISIBLE);
        findViewCached(ViewIds.tabPanel6).setVisibility(View.GONE);
    }

    /**
     * Same pattern as the other panel methods, with panel 6 visible.
     */
    private void showPanel6() {
        findViewCached(ViewIds.tabPanel0).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel1).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel2).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel3).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel4).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel5).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel6).setVisibility(View.VISIBLE);
    }

    private void showPanel1() {
        findViewCached(ViewIds.tabPanel0).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel1).setVisibility(View.VISIBLE);
        findViewCached(ViewIds.tabPanel2).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel3).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel4).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel5).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel6).setVisibility(View.GONE);
    }

    private void showPanel2() {
        findViewCached(ViewIds.tabPanel0).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel1).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel2).setVisibility(View.VISIBLE);
        findViewCached(ViewIds.tabPanel3).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel4).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel5).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel6).setVisibility(View.GONE);
    }

    private void showPanel4() {
        findViewCached(ViewIds.tabPanel0).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel1).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel2).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel3).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel4).setVisibility(View.VISIBLE);
        findViewCached(ViewIds.tabPanel5).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel6).setVisibility(View.GONE);
    }

    /**
     * Also called at the end of init to set the starting panel.
     */
    private void showPanel0() {
        findViewCached(ViewIds.tabPanel0).setVisibility(View.VISIBLE);
        findViewCached(ViewIds.tabPanel1).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel2).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel3).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel4).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel5).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel6).setVisibility(View.GONE);
    }

    private void showPanel3() {
        findViewCached(ViewIds.tabPanel0).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel1).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel2).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel3).setVisibility(View.VISIBLE);
        findViewCached(ViewIds.tabPanel4).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel5).setVisibility(View.GONE);
        findViewCached(ViewIds.tabPanel6).setVisibility(View.GONE);
    }

    // Inputs are in mm; volumes are shown in cm³ and weights in kg at a density of 7.85 g/cm³.
    private void showHexResult() {
        // These guards repeat the validation rules because validate only marks the boxes. On
        // failure the method returns without touching the result text, so the earlier result stays
        // shown. Example: side 10 mm and length 100 mm become 1 cm and 10 cm, giving an area of
        // 2.598 cm², a volume of 25.9808 cm³ and a weight of 0.2039 kg.
        if (hexSide <= 0 || hexLength <= 0) return;
        double sideCm = hexSide / 10.0, lenCm = hexLength / 10.0;
        // Area of a regular hexagon from its side length, 3√3/2 × s², which is about 2.598 × s².
        double areaCm2 = (3 * Math.sqrt(3) / 2) * sideCm * sideCm;
        double volCm3 = areaCm2 * lenCm;
        // cm³ times g/cm³ gives grams, and dividing by 1000 gives kilograms; every show method
        // uses the same step.
        double kg = volCm3 * 7.85 / 1000;
        ((TextView) findViewCached(ViewIds.hexVolumeText)).setText("体积: " + formatNumber(volCm3, 4) + " cm³");
        ((TextView) findViewCached(ViewIds.hexWeightText)).setText("重量: " + formatNumber(kg, 4) + " kg");
    }

    private void showHexTubeResult() {
        if (hexTubeOuter <= 0 || hexTubeInner <= 0 || hexTubeLength <= 0) return;
        // Equal sides would give zero wall area, so equality returns early just as validate
        // rejects it.
        if (hexTubeOuter <= hexTubeInner) return;
        double outerCm = hexTubeOuter / 10.0, innerCm = hexTubeInner / 10.0;
        double lenCm = hexTubeLength / 10.0;
        double areaCmOuter = (3 * Math.sqrt(3) / 2) * outerCm * outerCm;
        double areaCmInner = (3 * Math.sqrt(3) / 2) * innerCm * innerCm;
        // The cross-section is one full hexagon area minus another, so both inputs are side
        // lengths. Example: outer 20, inner 10 and length 100 mm give (4 − 1) × 2.598 × 10 =
        // 77.9423 cm³ and 0.6118 kg.
        double volCm3 = (areaCmOuter - areaCmInner) * lenCm;
        double kg = volCm3 * 7.85 / 1000;
        ((TextView) findViewCached(ViewIds.hexTubeVolumeText)).setText("体积: " + formatNumber(volCm3, 4) + " cm³");
        ((TextView) findViewCached(ViewIds.hexTubeWeightText)).setText("重量: " + formatNumber(kg, 4) + " kg");
    }

    private void showTubeResult() {
        if (tubeOuterDiameter <= 0 || tubeInnerDiameter <= 0 || tubeLength <= 0) return;
        if (tubeOuterDiameter <= tubeInnerDiameter) return;
        // Each diameter is halved to a radius and then divided by 10 to convert mm to cm.
        double outerRadiusCm = tubeOuterDiameter / 2.0 / 10.0, innerRadiusCm = tubeInnerDiameter / 2.0 / 10.0;
        double lenCm = tubeLength / 10.0;
        // Annulus area π(R² − r²) times length. Example: diameters 20 and 10 mm with length 1000
        // mm give (1 − 0.25) × π × 100 = 235.6194 cm³ and 1.8496 kg.
        double volCm3 = (outerRadiusCm * outerRadiusCm - innerRadiusCm * innerRadiusCm) * Math.PI * lenCm;
        double kg = volCm3 * 7.85 / 1000;
        ((TextView) findViewCached(ViewIds.tubeVolumeText)).setText("体积: " + formatNumber(volCm3, 4) + " cm³");
        ((TextView) findViewCached(ViewIds.tubeWeightText)).setText("重量: " + formatNumber(kg, 4) + " kg");
    }

    private void showCuboidResult() {
        if (cuboidLength <= 0 || cuboidWidth <= 0 || cuboidHeight <= 0) return;
        double lCm = cuboidLength / 10.0, wCm = cuboidWidth / 10.0, hCm = cuboidHeight / 10.0;
        // Example: 100 × 50 × 10 mm becomes 10 × 5 × 1 cm, which is 50 cm³ and 0.3925 kg.
        double volCm3 = lCm * wCm * hCm;
        double kg = volCm3 * 7.85 / 1000;
        ((TextView) findViewCached(ViewIds.cuboidVolumeText)).setText("体积: " + formatNumber(volCm3, 4) + " cm³");
        ((TextView) findViewCached(ViewIds.cuboidWeightText)).setText("重量: " + formatNumber(kg, 4) + " kg");
    }

    private void showRectTubeResult() {
        if (rectTubeWidth <= 0 || rectTubeHeight <= 0 || rectTubeWall <= 0 || rectTubeLength <= 0) return;
        // Both inner dimensions must stay positive, or innerArea below would be zero or come from
        // a negative side.
        if (rectTubeWidth <= 2 * rectTubeWall || rectTubeHeight <= 2 * rectTubeWall) return;
        double wCm = rectTubeWidth / 10.0, hCm = rectTubeHeight / 10.0;
        double tCm = rectTubeWall / 10.0, lenCm = rectTubeLength / 10.0;
        double outerArea = wCm * hCm;
        // The hollow is the outer rectangle shrunk by one wall on each side, hence 2 × wall per
        // dimension. Example: 60 × 40 mm with a 3 mm wall and 1000 mm length gives 24 − 5.4 × 3.4
        // = 5.64 cm², then 564 cm³ and 4.4274 kg.
        double innerArea = (wCm - 2 * tCm) * (hCm - 2 * tCm);
        double volCm3 = (outerArea - innerArea) * lenCm;
        double kg = volCm3 * 7.85 / 1000;
        ((TextView) findViewCached(ViewIds.rectTubeVolumeText)).setText("体积: " + formatNumber(volCm3, 4) + " cm³");
        ((TextView) findViewCached(ViewIds.rectTubeWeightText)).setText("重量: " + formatNumber(kg, 4) + " kg");
    }

    private void showCylinderResult() {
        if (cylinderDiameter <= 0 || cylinderHeight <= 0) return;
        double radCm = (cylinderDiameter / 2.0) / 10.0;
        double hCm = cylinderHeight / 10.0;
        // Example: diameter 20 mm and height 100 mm give radius 1 cm, π × 1 × 10 = 31.4159 cm³ and
        // 0.2466 kg.
        double volCm3 = Math.PI * radCm * radCm * hCm;
        double kg = volCm3 * 7.85 / 1000;
        ((TextView) findViewCached(ViewIds.cylinderVolumeText)).setText("体积: " + formatNumber(volCm3, 4) + " cm³");
        ((TextView) findViewCached(ViewIds.cylinderWeightText)).setText("重量: " + formatNumber(kg, 4) + " kg");
    }

    private void showSquareTubeResult() {
        if (squareTubeSide <= 0 || squareTubeWall <= 0 || squareTubeLength <= 0) return;
        if (squareTubeSide <= 2 * squareTubeWall) return;
        double sCm = squareTubeSide / 10.0, tCm = squareTubeWall / 10.0, lenCm = squareTubeLength / 10.0;
        double outerArea = sCm * sCm;
        // Same inset rule as the rectangular tube. Example: side 40, wall 2 and length 1000 mm
        // give 16 − 3.6² = 3.04 cm², then 304 cm³ and 2.3864 kg.
        double innerArea = (sCm - 2 * tCm) * (sCm - 2 * tCm);
        double volCm3 = (outerArea - innerArea) * lenCm;
        double kg = volCm3 * 7.85 / 1000;
        ((TextView) findViewCached(ViewIds.squareTubeVolumeText)).setText("体积: " + formatNumber(volCm3, 4) + " cm³");
        ((TextView) findViewCached(ViewIds.squareTubeWeightText)).setText("重量: " + formatNumber(kg, 4) + " kg");
    }

    /**
     * Builds a pattern such as "%.4f" and formats with the default locale, so the decimal
     * separator follows the device setting. For example, 0.203949 with 4 decimals becomes 0.2039.
     */
    private String formatNumber(double val, int decimals) {
        return String.format("%." + decimals + "f", val);
    }

    /**
     * Handler for the top bar's back button; it ends this screen with finish().
     */
    private static final void closeActivity(MaterialCalculationActivity activity, View view) {
        activity.finish();
    }

    /**
     * Each calculate handler runs read, validate and show in that order. Validate and show use
     * only the fields that read has just filled, so any other order would mark or compute with the
     * previous click's values.
     */
    private static final void calculateCylinder(MaterialCalculationActivity activity, View view) {
        activity.readCylinderInputs();
        activity.validateCylinderInputs();
        activity.showCylinderResult();
    }

    /**
     * Round-tube button handler, following the same read, validate, show order.
     */
    private static final void calculateTube(MaterialCalculationActivity activity, View view) {
        activity.readTubeInputs();
        activity.validateTubeInputs();
        activity.showTubeResult();
    }

    /**
     * Solid-block button handler, following the same three-step order.
     */
    private static final void calculateCuboid(MaterialCalculationActivity activity, View view) {
        activity.readCuboidInputs();
        activity.validateCuboidInputs();
        activity.showCuboidResult();
    }

    /**
     * Square-tube button handler, following the same three-step order.
     */
    private static final void calculateSquareTube(MaterialCalculationActivity activity, View view) {
        activity.readSquareTubeInputs();
        activity.validateSquareTubeInputs();
        activity.showSquareTubeResult();
    }

    /**
     * Rectangular-tube button handler, following the same three-step order.
     */
    private static final void calculateRectTube(MaterialCalculationActivity activity, View view) {
        activity.readRectTubeInputs();
        activity.validateRectTubeInputs();
        activity.showRectTubeResult();
    }

    /**
     * Solid-hexagon button handler, following the same three-step order.
     */
    private static final void calculateHex(MaterialCalculationActivity activity, View view) {
        activity.readHexInputs();
        activity.validateHexInputs();
        activity.showHexResult();
    }

    /**
     * Hexagonal-tube button handler, following the same three-step order.
     */
    private static final void calculateHexTube(MaterialCalculationActivity activity, View view) {
        activity.readHexTubeInputs();
        activity.validateHexTubeInputs();
        activity.showHexTubeResult();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource that holds the top bar, the tab strip, the seven panels and all the ids
        // used through findViewCached.
        return R.layout.activity_material_calculation;
    }

    // Looks a view up by id and caches it once found.
    public View findViewCached(int id) {
        // A view that is not found is never stored, so a later call searches again. A hit skips
        // findViewById, which otherwise walks the view hierarchy on every one of the many repeated
        // lookups in this class.
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("材料计算");
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(v -> closeActivity(this, v));
        // Tab strip whose selection drives which of the seven panels is visible.
        TabLayout tab = (TabLayout) findViewCached(ViewIds.tabLayout);

        // Only onTabSelected does work. The panel method it calls hides every other panel, so
        // leaving a tab needs no cleanup and reselecting one changes nothing.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps directly to panel index. A position above 6 matches no case
                // and leaves the current panel showing.
                switch (tab.getPosition()) {
                    case 0:
                        MaterialCalculationActivity.this.showPanel0();
                        break;
                    case 1:
                        MaterialCalculationActivity.this.showPanel1();
                        break;
                    case 2:
                        MaterialCalculationActivity.this.showPanel2();
                        break;
                    case 3:
                        MaterialCalculationActivity.this.showPanel3();
                        break;
                    case 4:
                        MaterialCalculationActivity.this.showPanel4();
                        break;
                    case 5:
                        MaterialCalculationActivity.this.showPanel5();
                        break;
                    case 6:
                        MaterialCalculationActivity.this.showPanel6();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        ((Button) findViewCached(ViewIds.calculateCylinderButton)).setOnClickListener(v -> calculateCylinder(this, v));
        ((Button) findViewCached(ViewIds.calculateTubeButton)).setOnClickListener(v -> calculateTube(this, v));
        ((Button) findViewCached(ViewIds.calculateCuboidButton)).setOnClickListener(v -> calculateCuboid(this, v));
        ((Button) findViewCached(ViewIds.calculateSquareTubeButton)).setOnClickListener(v -> calculateSquareTube(this, v));
        ((Button) findViewCached(ViewIds.calculateRectTubeButton)).setOnClickListener(v -> calculateRectTube(this, v));
        ((Button) findViewCached(ViewIds.calculateHexButton)).setOnClickListener(v -> calculateHex(this, v));
        ((Button) findViewCached(ViewIds.calculateHexTubeButton)).setOnClickListener(v -> calculateHexTube(this, v));
        // Sets the starting visibility so that only panel 0 shows before the user picks any tab.
        showPanel0();
    }
}
