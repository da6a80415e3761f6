/*
 * Drives each calculator and look-up screen through its real layout with TestSupport's type,
 * click, text and error helpers. The tests check worked results, validation messages and which
 * panel each tab or radio choice shows. Several screens recompute as soon as a field is typed,
 * while others wait for their calculate button, and a failed check leaves the last result on
 * screen. Each main test ends by checking the title and closing the screen with the top bar's back
 * button.
 */
package com.solvavik.lveki;

import static com.solvavik.lveki.TestSupport.click;
import static com.solvavik.lveki.TestSupport.error;
import static com.solvavik.lveki.TestSupport.start;
import static com.solvavik.lveki.TestSupport.text;
import static com.solvavik.lveki.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvavik.lveki.activity.ChamferCalculationActivity;
import com.solvavik.lveki.activity.CodeQueryActivity;
import com.solvavik.lveki.activity.CutPointCalculationActivity;
import com.solvavik.lveki.activity.GrooveProgrammingActivity;
import com.solvavik.lveki.activity.LineSpeedRoughnessActivity;
import com.solvavik.lveki.activity.MacroProgramActivity;
import com.solvavik.lveki.activity.MaterialCalculationActivity;
import com.solvavik.lveki.activity.TaperCalculationActivity;
import com.solvavik.lveki.activity.ThreadCalculationActivity;
import com.solvavik.lveki.activity.ToleranceQueryActivity;
import com.solvavik.lveki.activity.TrigonometryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The eleven calculator and look-up screens, each through its real layout. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {

    /** Checks the title, then closes the screen with the top bar's back button. */
    private static void titledAndClosedByBack(Activity activity, int topBarId, String title) {
        assertEquals(title, TestSupport.title(activity.getWindow().getDecorView(), topBarId));
        // This is the QMUI library's id for the button that addLeftBackImageButton adds, and
        // clicking it must finish the activity.
        click(activity, com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        assertTrue(activity.isFinishing());
    }

    private static void selectTab(Activity activity, int tabLayoutId, int position) {
        ((TabLayout) activity.findViewById(tabLayoutId)).getTabAt(position).select();
    }

    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts, so GONE and INVISIBLE panels both read as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String clipboard(Activity activity) {
        // Reads the first item of the primary clip as text.
        return activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void chamfer() {
        ChamferCalculationActivity a = start(ChamferCalculationActivity.class);
        type(a, R.id.chamfer, "1");
        type(a, R.id.diameter, "20");
        click(a, R.id.chamfer_calculate_btn);
        // For chamfer 1 on diameter 20, X is 20 − 2 × 1 = 18 and Z equals the chamfer, 1.
        assertEquals("X坐标: 18.0000 mm", text(a, R.id.chamfer_x_result));
        assertEquals("Z坐标: 1.0000 mm", text(a, R.id.chamfer_z_result));

        selectTab(a, R.id.tab_layout, 1);
        assertTrue(shown(a, R.id.angle_layout) && !shown(a, R.id.chamfer_layout));
        type(a, R.id.radius, "2");
        type(a, R.id.cutting_angle, "30");
        type(a, R.id.diameter_depth, "20");
        click(a, R.id.angle_calculate_btn);
        assertEquals("X坐标: 18.0000 mm", text(a, R.id.angle_x_result));
        // With radius 2 at 30°, the expected Z, 1.7321, equals 2 × cos 30°, and X is again 18 on
        // diameter 20.
        assertEquals("Z坐标: 1.7321 mm", text(a, R.id.angle_z_result));
        titledAndClosedByBack(a, R.id.topbar, "倒角计算");
    }

    @Test
    public void chamferRejectsBadInputAndKeepsTheLastResult() {
        ChamferCalculationActivity a = start(ChamferCalculationActivity.class);
        type(a, R.id.diameter, "20");
        click(a, R.id.chamfer_calculate_btn);
        // An empty chamfer field gets the must-be-positive message.
        assertEquals("请输入大于0的数值", error(a, R.id.chamfer));
        type(a, R.id.chamfer, "10");
        click(a, R.id.chamfer_calculate_btn);
        // Chamfer 10 on diameter 20 equals the radius and is still refused, so only a chamfer
        // below the radius passes.
        assertEquals("倒角尺寸不能大于工件半径", error(a, R.id.chamfer));
        // No result was ever computed, so the label keeps its bare prefix.
        assertEquals("X坐标: ", text(a, R.id.chamfer_x_result));
        type(a, R.id.radius, "2");
        type(a, R.id.cutting_angle, "90");
        type(a, R.id.diameter_depth, "20");
        click(a, R.id.angle_calculate_btn);
        // 90° is refused, so the angle must lie below 90.
        assertEquals("请输入0-90之间的角度", error(a, R.id.cutting_angle));
        assertEquals("Z坐标: ", text(a, R.id.angle_z_result));
    }

    @Test
    public void codeQueryListsTheCodesOfTheChosenTab() {
        CodeQueryActivity a = start(CodeQueryActivity.class);
        RecyclerView g = a.findViewById(R.id.gCodeList);
        // The three lists hold 31 G codes, 12 M codes and 5 macro entries, and the first G row is
        // G00 with its description.
        assertEquals(31, g.getAdapter().getItemCount());
        assertEquals(12, ((RecyclerView) a.findViewById(R.id.mCodeList)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.macroList)).getAdapter().getItemCount());
        assertEquals("G00", ((android.widget.TextView) g.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("快速定位", ((android.widget.TextView) g.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        assertTrue(shown(a, R.id.gcodePanel) && !shown(a, R.id.mcodePanel) && !shown(a, R.id.macroPanel));
        // Selecting tab 2 before tab 1 shows that each tab displays its own panel and hides both
        // of the others, rather than just toggling one.
        selectTab(a, R.id.tab_layout, 2);
        assertTrue(!shown(a, R.id.gcodePanel) && !shown(a, R.id.mcodePanel) && shown(a, R.id.macroPanel));
        selectTab(a, R.id.tab_layout, 1);
        assertTrue(!shown(a, R.id.gcodePanel) && shown(a, R.id.mcodePanel) && !shown(a, R.id.macroPanel));
        titledAndClosedByBack(a, R.id.topbar, "代码查询");
    }

    @Test
    public void cutPoint() {
        CutPointCalculationActivity a = start(CutPointCalculationActivity.class);
        // Both fields start hidden; only the shape radios below reveal them.
        assertTrue(!shown(a, ViewIds.angleLayout) && !shown(a, ViewIds.arcRadiusLayout));
        type(a, ViewIds.slotWidthInput, "10");
        type(a, ViewIds.slotDepthInput, "5");
        type(a, ViewIds.toolRadiusInput, "2");
        // No button is clicked, because the result updates as each field is typed. Width 10 and
        // tool radius 2 put the side tangent points at ±(10/2 − 2) = ±3, and the bottom at minus
        // the depth, −5.
        assertEquals("切点计算结果：\n左侧切点：X = 3.000, Z = 0\n右侧切点：X = -3.000, Z = 0\n底部切点：X = 0, Z = -5.000\n"
                + "刀具路径：从安全位置快速移动到左侧切点，沿Z轴负方向切削到底部，再沿X轴正方向移动到右侧，最后沿Z轴正方向退刀", text(a, ViewIds.resultText));
        type(a, ViewIds.toolRadiusInput, "5");
        // Radius 5 equals half of the width 10, which leaves no room, so it is refused.
        assertEquals("刀具半径过大，无法加工", text(a, ViewIds.resultText));
        type(a, ViewIds.slotDepthInput, "");
        // Clearing a field replaces the result with the generic invalid-parameters message.
        assertEquals("请输入有效的参数", text(a, ViewIds.resultText));
        click(a, R.id.radio_trapezoid);
        assertTrue(shown(a, ViewIds.angleLayout) && !shown(a, ViewIds.arcRadiusLayout));
        click(a, R.id.radio_arc);
        assertTrue(!shown(a, ViewIds.angleLayout) && shown(a, ViewIds.arcRadiusLayout));
        // A V of depth 2 at 90° is 4 wide at the top, so a 10 wide slot holds it.
        click(a, R.id.radio_v);
        type(a, ViewIds.slotDepthInput, "2");
        type(a, ViewIds.toolRadiusInput, "1");
        type(a, ViewIds.angleInput, "90");
        // The expected left X, 3.586, equals 5 − √2, that is 5 − 1.414.
        assertTrue(text(a, ViewIds.resultText), text(a, ViewIds.resultText).startsWith("切点计算结果：\n左侧切点：X = 3.586, Z = 0\n"));
        type(a, ViewIds.slotDepthInput, "6");
        // At 90°, depth 6 needs a top width of 12, which is more than the slot's 10.
        assertEquals("槽宽过小，无法形成V形", text(a, ViewIds.resultText));
        titledAndClosedByBack(a, ViewIds.topBar, "切点计算");
    }

    @Test
    public void grooveProgramIsShownAndCopied() {
        GrooveProgrammingActivity a = start(GrooveProgrammingActivity.class);
        // The copy button starts GONE and is expected to appear only once a program exists.
        assertEquals(View.GONE, a.findViewById(ViewIds.copyButton).getVisibility());
        type(a, ViewIds.grooveWidthInput, "4");
        type(a, ViewIds.grooveDepthInput, "2");
        type(a, ViewIds.toolRadiusInput, "1");
        type(a, ViewIds.partDiameterInput, "40");
        String program = text(a, ViewIds.resultText);
        // #5 is the part radius, half of the 40 diameter. The program loops at N10, adding #7 =
        // 0.1 to #1 on each pass while #1 is below #3.
        assertTrue(program, program.startsWith("切槽程序生成结果：\n槽型类型：V形槽\n槽宽：4.000 mm\n槽深：2.000 mm\n刀具半径：1.000 mm\n工件直径：40.000 mm\nV形角：60.0 °\n\n% 程序开始\nO1000\nG90 G54 G00 X50.00 Z5.0\n"));
        assertTrue(program, program.endsWith("#5 = 20.000 (工件半径)\n#6 = 60.0 (V形角)\n#7 = 0.1 (每刀吃刀量)\nN10\nG00 X[#5 - #1]\nG01 Z-[#2/2] F0.1\n"
                + "G01 X[#5 - #1 - #7 / TAN[#6/2]]\nG01 Z[#2/2]\nG00 X#5\n#1 = #1 + #7\nIF [#1 LT #3] GOTO 10\nG00 X100.0 Z100.0\nM30\n% 程序结束"));
        click(a, ViewIds.copyButton);
        // The clipboard must hold exactly the text shown.
        assertEquals(program, clipboard(a));
        titledAndClosedByBack(a, ViewIds.topBar, "切槽编程");
    }

    @Test
    public void eachGroovePassCutsOneStepBelowTheLast() {
        GrooveProgrammingActivity a = start(GrooveProgrammingActivity.class);
        Object[][] cases = {{R.id.radio_rectangle_external_groove, "G01 X[#5 - #1 - #7]\n"}, {R.id.radio_rectangle_internal_groove, "G01 X[#5 + #1 + #7]\n"},
                {R.id.radio_arc_groove, "G02 X[#5 - #1 - #7] Z0 R#6\n"}, {R.id.radio_arc_internal_groove, "G03 X[#5 + #1 + #7] Z0 R#6\n"}};
        for (Object[] c : cases) {
            // All fields are typed again on each pass because changing the groove type empties
            // them, as grooveWithoutAProgramHidesTheCopyButton shows.
            click(a, (Integer) c[0]);
            type(a, ViewIds.grooveWidthInput, "4");
            type(a, ViewIds.grooveDepthInput, "2");
            type(a, ViewIds.toolRadiusInput, "1");
            type(a, ViewIds.partDiameterInput, "40");
            type(a, ViewIds.arcRadiusInput, "3");
            // The external types subtract from the radius #5 and the internal ones add to it. The
            // arc types cut with G02 outside and G03 inside, using #6 as the arc radius.
            assertTrue(text(a, ViewIds.resultText), text(a, ViewIds.resultText).contains((String) c[1]));
        }
    }

    @Test
    public void grooveWithoutAProgramHidesTheCopyButton() {
        GrooveProgrammingActivity a = start(GrooveProgrammingActivity.class);
        type(a, ViewIds.grooveWidthInput, "4");
        assertEquals("请输入有效的参数", text(a, ViewIds.resultText));
        // With only the width typed, the result falls back to the generic message and the part
        // diameter gets its own error.
        assertEquals("请输入大于0的数值", error(a, ViewIds.partDiameterInput));
        assertEquals(View.GONE, a.findViewById(ViewIds.copyButton).getVisibility());
        type(a, ViewIds.vAngleInput, "200");
        // 200 is outside the V angle's 0–180 range.
        assertEquals("请输入0-180之间的数值", error(a, ViewIds.vAngleInput));
        click(a, R.id.radio_arc_groove);
        assertTrue(shown(a, ViewIds.arcRadiusLayout) && !shown(a, ViewIds.vAngleLayout));
        // Switching to an arc groove swaps the V-angle field for the arc radius and empties the
        // width typed earlier.
        assertEquals("", text(a, ViewIds.grooveWidthInput));
    }

    @Test
    public void lineSpeedAndRoughness() {
        LineSpeedRoughnessActivity a = start(LineSpeedRoughnessActivity.class);
        type(a, R.id.et_diameter, "50");
        type(a, R.id.et_spindle_rpm, "1000");
        type(a, R.id.et_feed_per_tooth, "0.1");
        type(a, R.id.et_tooth_count, "4");
        click(a, R.id.btn_calculate_turning);
        // Diameter 50 at 1000 rpm gives π × 50 × 1000 / 1000 = 157.08 m/min. The feed is 0.1 per
        // tooth × 4 teeth × 1000 rpm = 400 mm/min.
        assertEquals("切削速度: 157.08 m/min", text(a, R.id.tv_cutting_speed_result));
        assertEquals("进给速度: 400.00 mm/min", text(a, R.id.tv_feed_rate_result));

        selectTab(a, R.id.tab_layout, 1);
        assertTrue(shown(a, R.id.panel_roughness) && !shown(a, R.id.panel_turning));
        type(a, R.id.et_chord_length, "0.8");
        type(a, R.id.et_radius, "0.4");
        click(a, R.id.btn_calculate_roughness);
        // Feed 0.8 and nose radius 0.4 give Rt = 0.8² / (8 × 0.4) = 0.2. The expected Ra and Rz
        // are a quarter and a half of that.
        assertEquals("理论粗糙度Rt: 0.2000 μm", text(a, R.id.tv_rt_result));
        assertEquals("算术平均Ra: 0.0500 μm", text(a, R.id.tv_ra_result));
        assertEquals("最大高度Rz: 0.1000 μm", text(a, R.id.tv_rz_result));
        titledAndClosedByBack(a, R.id.top_bar, "线速度/粗糙度");
    }

    @Test
    public void lineSpeedFlagsAMissingDiameterAndNegativeValues() {
        LineSpeedRoughnessActivity a = start(LineSpeedRoughnessActivity.class);
        type(a, R.id.et_spindle_rpm, "1000");
        type(a, R.id.et_cutting_speed, "-5");
        click(a, R.id.btn_calculate_turning);
        assertEquals("请输入大于0的数值", error(a, R.id.et_diameter));
        // Both fields are flagged in one press, and the cutting speed's message allows 0, unlike
        // the diameter's.
        assertEquals("请输入大于等于0的数值", error(a, R.id.et_cutting_speed));
        assertEquals("切削速度: ", text(a, R.id.tv_cutting_speed_result));
    }

    @Test
    public void macroProgramIsShownAndCopied() {
        MacroProgramActivity a = start(MacroProgramActivity.class);
        type(a, ViewIds.diameterInput, "20");
        type(a, ViewIds.pitchInput, "4");
        type(a, ViewIds.threadLengthInput, "30");
        // Three fields are not enough: the missing tool radius gets its own error, and the result
        // shows the generic message.
        assertEquals("请输入大于0的数值", error(a, ViewIds.toolRadiusInput));
        assertEquals("请输入有效的参数", text(a, ViewIds.outputText));
        // The macro screen hides its copy button as INVISIBLE, while the groove screen uses GONE,
        // and the checks pin each state exactly.
        assertEquals(View.INVISIBLE, a.findViewById(ViewIds.copyButton).getVisibility());
        type(a, ViewIds.toolRadiusInput, "1");
        // In the expected program, #1 counts the cut depth in 0.1 steps while it stays below
        // 2.000, which is half the 4 pitch. The first X, 30.00, equals the 20 diameter plus 10.
        assertEquals("宏程序生成结果：\n宏程序类型：矩形螺纹\n公称直径：20.000 mm\n螺距：4.000 mm\n螺纹长度：30.000 mm\n刀具半径：1.000 mm\n导程角：0.0 °\n\n"
                + "% 宏程序开始\nO1000\nG90 G54 G00 X30.00 Z5.0\nM03 S600\n#1 = 0.0 (当前深度)\n#2 = 4.000 (螺距)\n#3 = 30.000 (螺纹长度)\n#4 = 1.000 (刀具半径)\n"
                + "#7 = 0.1 (每刀吃刀量)\nN10\nG00 X[20.00 - 2 * [#1 + #7]]\nG01 Z-30.0 F0.1\nG00 Z5.0\n#1 = #1 + #7\nIF [#1 LT 2.000] GOTO 10\nG00 X100.0 Z100.0\nM30\n% 宏程序结束",
                text(a, ViewIds.outputText));
        assertEquals(View.VISIBLE, a.findViewById(ViewIds.copyButton).getVisibility());
        click(a, ViewIds.copyButton);
        assertEquals(text(a, ViewIds.outputText), clipboard(a));

        click(a, R.id.radio_other_macro);
        assertTrue(shown(a, ViewIds.otherMacroParamsLayout) && shown(a, ViewIds.deepHoleLayout) && !shown(a, ViewIds.threadParamsLayout));
        // Switching to the other macros empties the thread diameter field.
        assertEquals("", text(a, ViewIds.diameterInput));
        type(a, ViewIds.holeDepthInput, "10");
        type(a, ViewIds.feedRateInput, "100");
        type(a, ViewIds.stepDepthInput, "3");
        // With hole depth 10 in steps of 3, each pass feeds to depth #1, rises rapidly to 5 above
        // it, then rises to Z10.
        assertTrue(text(a, ViewIds.outputText), text(a, ViewIds.outputText).contains("N10\nG01 Z-#1 F#4\nG00 Z[-#1 + 5.0]\nG00 Z10.0\n"));
        titledAndClosedByBack(a, ViewIds.topBar, "宏程序");
    }

    @Test
    public void material() {
        MaterialCalculationActivity a = start(MaterialCalculationActivity.class);
        type(a, ViewIds.cylinderDiameterInput, "20");
        type(a, ViewIds.cylinderHeightInput, "100");
        click(a, ViewIds.calculateCylinderButton);
        // A 20 × 100 cylinder is π × 10² × 100 = 31415.9 mm³, or 31.4159 cm³. Both weights here
        // match a density of 7.85 g/cm³, since 31.4159 × 7.85 = 246.6 g.
        assertEquals("体积: 31.4159 cm³", text(a, ViewIds.cylinderVolumeText));
        assertEquals("重量: 0.2466 kg", text(a, ViewIds.cylinderWeightText));

        selectTab(a, ViewIds.tabLayout, 2);
        assertTrue(shown(a, ViewIds.tabPanel2) && !shown(a, ViewIds.tabPanel0));
        type(a, ViewIds.cuboidLengthInput, "100");
        type(a, ViewIds.cuboidWidthInput, "50");
        type(a, ViewIds.cuboidHeightInput, "10");
        click(a, ViewIds.calculateCuboidButton);
        assertEquals("体积: 50.0000 cm³", text(a, ViewIds.cuboidVolumeText));
        // 100 × 50 × 10 = 50000 mm³, which is 50 cm³, and 50 × 7.85 = 392.5 g.
        assertEquals("重量: 0.3925 kg", text(a, ViewIds.cuboidWeightText));
        titledAndClosedByBack(a, ViewIds.topBar, "材料计算");
    }

    @Test
    public void materialRejectsBadDimensions() {
        MaterialCalculationActivity a = start(MaterialCalculationActivity.class);
        type(a, ViewIds.cylinderHeightInput, "100");
        click(a, ViewIds.calculateCylinderButton);
        assertEquals("请输入大于0的数值", error(a, ViewIds.cylinderDiameterInput));
        type(a, ViewIds.tubeOuterDiameterInput, "10");
        type(a, ViewIds.tubeInnerDiameterInput, "20");
        type(a, ViewIds.tubeLengthInput, "100");
        click(a, ViewIds.calculateTubeButton);
        // An outer diameter of 10, below the inner 20, is refused on the outer field, and the tube
        // result stays empty.
        assertEquals("外直径必须大于内直径", error(a, ViewIds.tubeOuterDiameterInput));
        assertEquals("体积: ", text(a, ViewIds.tubeVolumeText));
    }

    @Test
    public void taper() {
        TaperCalculationActivity a = start(TaperCalculationActivity.class);
        type(a, R.id.et_large_diameter, "30");
        type(a, R.id.et_small_diameter, "20");
        type(a, R.id.et_length, "50");
        click(a, R.id.btn_calculate);
        assertEquals("锥度比: 0.2000", text(a, R.id.tv_taper_ratio));
        assertEquals("角度: 5.7106°", text(a, R.id.tv_angle_result));
        // (30 − 20) / 50 = 0.2, which is shown as 1 : 5 since 1 / 0.2 = 5. The angle 5.7106° is
        // atan(0.1), half of that ratio.
        assertEquals("锥度: 1: 5.0000", text(a, R.id.tv_taper_data));
        type(a, R.id.et_large_diameter, "");
        type(a, R.id.et_angle, "90");
        click(a, R.id.btn_calculate);
        assertEquals("请输入大于0的数值", error(a, R.id.et_large_diameter));
        assertEquals("请输入0-90之间的数值", error(a, R.id.et_angle));
        // Both errors come from one press, and the ratio from the last good calculation stays.
        assertEquals("锥度比: 0.2000", text(a, R.id.tv_taper_ratio));
        titledAndClosedByBack(a, R.id.top_bar, "锥度计算");
    }

    @Test
    public void thread() {
        ThreadCalculationActivity a = start(ThreadCalculationActivity.class);
        type(a, ViewIds.diameterEditText, "10");
        // The result updates as fields are typed, and with only the diameter it shows the generic
        // message.
        assertEquals("请输入有效的参数", text(a, ViewIds.resultTextView));
        type(a, ViewIds.pitchEditText, "1.5");
        // For 10 × 1.5, the expected values equal 0.866 × 1.5 = 1.299 for the thread height, 10 −
        // 0.6495 × 1.5 = 9.026 for the pitch diameter and 10 − 1.0825 × 1.5 = 8.376 for the minor
        // diameter. The crest and root widths are 1.5 / 8 = 0.1875.
        assertEquals("螺纹计算结果：\n螺纹类型：公制粗牙螺纹\n公称直径：10.000 mm\n螺距：1.500 mm\n大径：10.000 mm\n中径：9.026 mm\n小径：8.376 mm\n"
                + "牙型高度：1.299 mm\n工作牙高：0.920 mm\n牙顶宽度：0.188 mm\n牙底宽度：0.188 mm", text(a, ViewIds.resultTextView));
        click(a, R.id.radio_american);
        assertTrue(shown(a, ViewIds.tpiLayout) && shown(a, ViewIds.americanTypeLayout) && !shown(a, ViewIds.pitchLayout));
        type(a, ViewIds.diameterEditText, "0.25");
        type(a, ViewIds.tpiEditText, "20");
        // 20 TPI gives a pitch of 25.4 / 20 = 1.270 mm, and 0.25 in × 25.4 = 6.350 mm is the major
        // diameter.
        assertTrue(text(a, ViewIds.resultTextView).contains("螺纹类型：美制粗牙螺纹 (UNC)\n公称直径：0.250 英寸\n每英寸牙数：20.0 TPI\n螺距：1.270 mm\n大径：6.350 mm"));
        titledAndClosedByBack(a, ViewIds.topBar, "螺纹计算");
    }

    @Test
    public void toleranceOfAShaftAndAHole() {
        ToleranceQueryActivity a = start(ToleranceQueryActivity.class);
        type(a, ViewIds.basicSizeInput, "25");
        click(a, R.id.radio_it7);
        click(a, ViewIds.calculateButton);
        assertEquals("基本尺寸: 25.00 mm", text(a, ViewIds.basicSizeText));
        assertEquals("公差等级: IT7", text(a, ViewIds.gradeText));
        assertEquals("公差类型: 轴", text(a, ViewIds.fitTypeText));
        // Size 25 at IT7 gives 21 μm. A shaft puts the band below zero (0 / −21), and a hole puts
        // it above (+21 / 0).
        assertEquals("公差值: 21.0000 μm", text(a, ViewIds.toleranceText));
        assertEquals("上偏差: 0.0000 μm", text(a, ViewIds.upperDeviationText));
        assertEquals("下偏差: -21.0000 μm", text(a, ViewIds.lowerDeviationText));
        click(a, R.id.radio_hole);
        click(a, ViewIds.calculateButton);
        assertEquals("上偏差: 21.0000 μm", text(a, ViewIds.upperDeviationText));
        assertEquals("下偏差: 0.0000 μm", text(a, ViewIds.lowerDeviationText));
        titledAndClosedByBack(a, ViewIds.topBar, "公差查询");
    }

    @Test
    public void toleranceSizeRowsAndGrades() {
        ToleranceQueryActivity a = start(ToleranceQueryActivity.class);
        // Sizes 3 and 3.01, and 250 and 251, sit on either side of a row edge, so a size equal to
        // an edge belongs to the lower row. These values are taken with the screen's starting
        // grade.
        String[][] cases = {{"3", "6.0000"}, {"3.01", "8.0000"}, {"250", "29.0000"}, {"251", "32.0000"}, {"400", "36.0000"}};
        for (String[] c : cases) {
            type(a, ViewIds.basicSizeInput, c[0]);
            click(a, ViewIds.calculateButton);
            assertEquals(c[0], "公差值: " + c[1] + " μm", text(a, ViewIds.toleranceText));
        }
        click(a, R.id.radio_it9);
        click(a, ViewIds.calculateButton);
        // At IT9, size 400 gives 140 μm.
        assertEquals("公差值: 140.0000 μm", text(a, ViewIds.toleranceText));
        type(a, ViewIds.basicSizeInput, "");
        click(a, ViewIds.calculateButton);
        assertEquals("请输入大于0的数值", error(a, ViewIds.basicSizeInput));
        // A refused size leaves the last tolerance on screen.
        assertEquals("公差值: 140.0000 μm", text(a, ViewIds.toleranceText));
    }

    @Test
    public void trigonometry() {
        TrigonometryActivity a = start(TrigonometryActivity.class);
        type(a, ViewIds.etAngle, "30");
        click(a, ViewIds.btnTrig);
        assertEquals("sin: 0.500000", text(a, ViewIds.tvSin));
        assertEquals("cos: 0.866025", text(a, ViewIds.tvCos));
        assertEquals("tan: 0.577350", text(a, ViewIds.tvTan));
        // At 30°, cot, sec and csc are 1 / tan, 1 / cos and 1 / sin, which are √3, 2 / √3 and 2.
        assertEquals("cot: 1.732051", text(a, ViewIds.tvCot));
        assertEquals("sec: 1.154701", text(a, ViewIds.tvSec));
        assertEquals("csc: 2.000000", text(a, ViewIds.tvCsc));
        type(a, ViewIds.etAngle, "400");
        click(a, ViewIds.btnTrig);
        assertEquals("请输入0-360之间的角度", error(a, ViewIds.etAngle));
        // 400 is outside 0–360, and the sine from 30° stays.
        assertEquals("sin: 0.500000", text(a, ViewIds.tvSin));

        selectTab(a, ViewIds.tabLayout, 1);
        assertTrue(shown(a, ViewIds.panel2) && !shown(a, ViewIds.panel1));
        type(a, ViewIds.etSideA, "3");
        type(a, ViewIds.etSideB, "4");
        click(a, ViewIds.btnRightTriangle);
        // Sides 3 and 4 give hypotenuse 5, and atan(3/4) = 36.8699° leaves 90 − 36.8699 = 53.1301°
        // for the other angle.
        assertEquals("5.0000 36.8699 53.1301", text(a, ViewIds.etHypotenuse) + " " + text(a, ViewIds.etAngleOppositeA) + " " + text(a, ViewIds.etAngleOppositeB));

        selectTab(a, ViewIds.tabLayout, 2);
        type(a, ViewIds.etObliqueSideB, "3");
        type(a, ViewIds.etObliqueSideC, "4");
        type(a, ViewIds.etObliqueSideD, "5");
        click(a, ViewIds.btnOblique);
        // The oblique tab solves the 3-4-5 triangle from its sides alone, giving the same two
        // angles plus 90°.
        assertEquals("36.8699 53.1301 90.0000", text(a, ViewIds.etObliqueAngleOppositeB) + " " + text(a, ViewIds.etAngleOppositeC) + " " + text(a, ViewIds.etAngleOppositeD));
        // Sides 10 and 3 around 60° leave side b opposite an obtuse angle.
        type(a, ViewIds.etObliqueSideB, "10");
        type(a, ViewIds.etObliqueSideC, "3");
        type(a, ViewIds.etObliqueSideD, "");
        type(a, ViewIds.etAngleOppositeD, "60");
        click(a, ViewIds.btnOblique);
        // By the law of cosines, d² = 10² + 3² − 2 × 10 × 3 × cos 60° = 79, so d = 8.8882. Then
        // cos B = (3² + 79 − 10²) / (2 × 3 × 8.8882) ≈ −0.225, which gives 103.0039°, and C = 180
        // − 60 − 103.0039 = 16.9961°.
        assertEquals("8.8882 103.0039 16.9961", text(a, ViewIds.etObliqueSideD) + " " + text(a, ViewIds.etObliqueAngleOppositeB) + " " + text(a, ViewIds.etAngleOppositeC));
        titledAndClosedByBack(a, ViewIds.topBar, "三角函数");
    }

    @Test
    public void rightTriangleNeedsPositiveSides() {
        TrigonometryActivity a = start(TrigonometryActivity.class);
        type(a, ViewIds.etSideA, "3");
        click(a, ViewIds.btnRightTriangle);
        // Only the empty side b is flagged, so validation marks just the field at fault; side a
        // keeps its text and gets no error.
        assertEquals("请输入大于0的数值", error(a, ViewIds.etSideB));
        assertNull(error(a, ViewIds.etSideA));
        assertEquals("3", text(a, ViewIds.etSideA));
    }
}
