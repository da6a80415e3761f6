/*
 * Builds the text of a looping lathe macro program from a groove type and up to seven numbers the
 * user types, and shows it with a button that copies it to the clipboard. Every edit takes the
 * same path: a TextWatcher parses its field into a Double property, validateInputs marks bad
 * fields, and updateResult picks one build function by grooveType and writes its text to the
 * result view. The groove type keys are plain strings. The radio listener sets them, and
 * updateLayoutVisibility, validateInputs and updateResult each match on them, so a key renamed in
 * one place must be renamed in all four.
 */
package com.solvavik.lveki.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.solvavik.lveki.R
import com.solvavik.lveki.ViewIds
import com.solvavik.lveki.ad.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * All state lives in the mutable properties below. View listeners write them on the main thread,
 * and each change rebuilds the whole program text from scratch.
 */
class GrooveProgrammingActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        // Every view id this class looks up must exist in this layout. A missing one makes
        // findView return null, and that step is then silently skipped through the ?. calls.
        return R.layout.activity_groove_programming
    }

    // 槽型类型
    private var grooveType = "v_groove" // 默认V形槽

    // 槽宽
    private var grooveWidth = 0.0

    // 槽深
    private var grooveDepth = 0.0

    // 刀具半径
    private var toolRadius = 0.0

    // 工件直径
    private var partDiameter = 0.0

    // V形角度
    private var vAngle = 60.0

    // 圆弧半径
    private var arcRadius = 0.0

    // 任意角度V形槽角度
    private var angle = 45.0

    // 缓存findViewById的结果
    private val viewCache = mutableMapOf<Int, View?>()

    // 安全查找视图
    private fun <T : View> findView(id: Int): T? {
        // getOrPut keeps the first lookup for each id, so later calls skip the view-tree search. A
        // null lookup is not kept, because getOrPut treats a stored null as absent and searches
        // again. The cast to T is unchecked, so an id bound to a view of another class fails with
        // ClassCastException where the caller uses the result as T.
        return viewCache.getOrPut(id) { findViewById(id) } as T?
    }

    /**
     * Listeners are attached first and only the row visibility is refreshed at the end.
     * updateResult is not called here, so the result view keeps its layout text until the first
     * edit or type change.
     */
    override fun init() {
        val topBar = findView<QMUITopBarLayout>(ViewIds.topBar)
        topBar?.setTitle("切槽编程")
        // addLeftBackImageButton returns the new button, and clicking it closes this page.
        topBar?.addLeftBackImageButton()?.setOnClickListener { finish() }

        // 槽型类型选择监听
        val radioGroupGrooveType = findView<android.widget.RadioGroup>(ViewIds.grooveTypeRadioGroup)
        // Any id not listed maps to v_groove, the same key the property starts with, so the
        // default type and the fallback agree.
        radioGroupGrooveType?.setOnCheckedChangeListener { _, checkedId ->
            grooveType = when (checkedId) {
                R.id.radio_rectangle_external_groove -> "rectangle_external_groove"
                R.id.radio_bottom_arc_v_groove -> "bottom_arc_v_groove"
                R.id.radio_v_internal_groove -> "v_internal_groove"
                R.id.radio_face_v_groove -> "face_v_groove"
                R.id.radio_arc_groove -> "arc_groove"
                R.id.radio_rectangle_internal_groove -> "rectangle_internal_groove"
                R.id.radio_arbitrary_angle_v_groove -> "arbitrary_angle_v_groove"
                R.id.radio_arc_internal_groove -> "arc_internal_groove"
                R.id.radio_arbitrary_angle_v_internal_groove -> "arbitrary_angle_v_internal_groove"
                else -> "v_groove"
            }
            // grooveType is assigned before resetInputs, so the watcher runs that resetInputs
            // triggers validate and rebuild against the new type. Since every length is then 0,
            // the rebuild returns the invalid-parameter message and the copy button is hidden.
            resetInputs()
            updateLayoutVisibility()
            updateResult()
        }

        // 槽宽输入监听
        findView<EditText>(ViewIds.grooveWidthInput)?.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // An empty or unparsable field becomes 0.0, which validateInputs marks and every
                // build function rejects. Each keystroke revalidates all fields and rebuilds the
                // whole program.
                grooveWidth = s.toString().toDoubleOrNull() ?: 0.0
                validateInputs()
                updateResult()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 槽深输入监听
        findView<EditText>(ViewIds.grooveDepthInput)?.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // The depth becomes #3, the loop bound of the emitted program: passes repeat while
                // the depth counter #1 is below it.
                grooveDepth = s.toString().toDoubleOrNull() ?: 0.0
                validateInputs()
                updateResult()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 刀具半径输入监听
        findView<EditText>(ViewIds.toolRadiusInput)?.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // The tool radius is printed as #4 for every type. Among the motions, only the
                // bottom-arc type uses it, as the G02 radius.
                toolRadius = s.toString().toDoubleOrNull() ?: 0.0
                validateInputs()
                updateResult()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 工件直径输入监听
        findView<EditText>(ViewIds.partDiameterInput)?.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // Half of this diameter becomes #5, the base X of every pass. The diameter plus or
                // minus 10 sets the first rapid X.
                partDiameter = s.toString().toDoubleOrNull() ?: 0.0
                validateInputs()
                updateResult()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // V形角度输入监听
        findView<EditText>(ViewIds.vAngleInput)?.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // An empty or unparsable field falls back to 60, the same default resetInputs
                // writes, so clearing this field never raises the range error.
                vAngle = s.toString().toDoubleOrNull() ?: 60.0
                validateInputs()
                updateResult()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 圆弧半径输入监听
        findView<EditText>(ViewIds.arcRadiusInput)?.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // The arc radius becomes #6 in the two arc types, where it is the R of their G02
                // or G03 move.
                arcRadius = s.toString().toDoubleOrNull() ?: 0.0
                validateInputs()
                updateResult()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 任意角度V形槽角度输入监听
        findView<EditText>(ViewIds.angleInput)?.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // The fallback is 45, matching the default written by resetInputs, so an empty
                // field still yields a valid angle.
                angle = s.toString().toDoubleOrNull() ?: 45.0
                validateInputs()
                updateResult()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 复制按钮监听
        findView<Button>(ViewIds.copyButton)?.setOnClickListener {
            // The text is read back from the view, not rebuilt, so exactly what is shown is
            // copied. Only this one prompt string is excluded here. The other message strings are
            // kept from being copied because updateResult hides the button for them.
            val result = findView<TextView>(ViewIds.resultText)?.text.toString()
            if (result.isNotEmpty() && result != "请输入参数生成切槽程序") {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The first argument is only the clip's label; the pasted content is result.
                val clip = ClipData.newPlainText("切槽程序", result)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "没有可复制的内容", Toast.LENGTH_SHORT).show()
            }
        }

        // With the default v_groove, this shows the V-angle row and hides the angle and arc rows.
        updateLayoutVisibility()
    }

    // 重置输入
    private fun resetInputs() {
        // Both the properties and the fields go to the same defaults: 0 for lengths, and 60 and 45
        // for the two angles. These match the watchers' fallbacks, so the text and the state
        // agree.
        grooveWidth = 0.0
        grooveDepth = 0.0
        toolRadius = 0.0
        partDiameter = 0.0
        vAngle = 60.0
        arcRadius = 0.0
        angle = 45.0
        // Each setText runs that field's TextWatcher, which reparses, validates and rebuilds. The
        // now-empty length fields therefore get error marks during these calls.
        findView<EditText>(ViewIds.grooveWidthInput)?.setText("")
        findView<EditText>(ViewIds.grooveDepthInput)?.setText("")
        findView<EditText>(ViewIds.toolRadiusInput)?.setText("")
        findView<EditText>(ViewIds.partDiameterInput)?.setText("")
        findView<EditText>(ViewIds.vAngleInput)?.setText("60")
        findView<EditText>(ViewIds.arcRadiusInput)?.setText("")
        findView<EditText>(ViewIds.angleInput)?.setText("45")
        // These run after the setText calls so they remove the marks those watcher runs just set,
        // and a newly chosen type starts with no error shown.
        findView<EditText>(ViewIds.grooveWidthInput)?.error = null
        findView<EditText>(ViewIds.grooveDepthInput)?.error = null
        findView<EditText>(ViewIds.toolRadiusInput)?.error = null
        findView<EditText>(ViewIds.partDiameterInput)?.error = null
        findView<EditText>(ViewIds.vAngleInput)?.error = null
        findView<EditText>(ViewIds.arcRadiusInput)?.error = null
        findView<EditText>(ViewIds.angleInput)?.error = null
    }

    // 更新布局可见性
    private fun updateLayoutVisibility() {
        // Every optional row is hidden first and at most one is then shown, so switching type
        // never leaves a stale row visible. The two rectangle types match no branch and show no
        // extra row.
        findView<LinearLayout>(ViewIds.commonParamsLayout)?.visibility = View.VISIBLE
        findView<LinearLayout>(ViewIds.vAngleLayout)?.visibility = View.GONE
        findView<LinearLayout>(ViewIds.angleLayout)?.visibility = View.GONE
        findView<LinearLayout>(ViewIds.arcRadiusLayout)?.visibility = View.GONE
        when (grooveType) {
            "v_internal_groove", "v_groove", "bottom_arc_v_groove", "face_v_groove" -> {
                findView<LinearLayout>(ViewIds.vAngleLayout)?.visibility = View.VISIBLE
            }
            "arbitrary_angle_v_groove", "arbitrary_angle_v_internal_groove" -> {
                findView<LinearLayout>(ViewIds.angleLayout)?.visibility = View.VISIBLE
            }
            "arc_groove", "arc_internal_groove" -> {
                findView<LinearLayout>(ViewIds.arcRadiusLayout)?.visibility = View.VISIBLE
            }
        }
    }

    // 按指定小数位数格式化数值
    private fun formatValue(value: Double, precision: Int): String {
        // The pattern is "#." followed by precision zeros, with HALF_EVEN rounding.
        // formatValue(25.0, 2) gives "25.00", and formatValue(0.5, 3) gives ".500", since "#"
        // prints no leading zero. The separator is always ".", which the controller reads, whatever
        // the device locale.
        val decimalFormat = DecimalFormat("#." + "0".repeat(precision), DecimalFormatSymbols(Locale.US))
        // For example, formatValue(12.3456, 1) gives "12.3" and formatValue(-2.0, 2) gives
        // "-2.00".
        return decimalFormat.format(value)
    }

    // 输入校验
    private fun validateInputs() {
        // Errors are cleared first so each call reflects only the current values, and a field
        // fixed since the last call loses its mark.
        findView<EditText>(ViewIds.grooveWidthInput)?.error = null
        findView<EditText>(ViewIds.grooveDepthInput)?.error = null
        findView<EditText>(ViewIds.toolRadiusInput)?.error = null
        findView<EditText>(ViewIds.partDiameterInput)?.error = null
        findView<EditText>(ViewIds.vAngleInput)?.error = null
        findView<EditText>(ViewIds.arcRadiusInput)?.error = null
        findView<EditText>(ViewIds.angleInput)?.error = null

        // The four common lengths are checked for every type, so typing in one field at once marks
        // the others that are still empty.
        if (grooveWidth <= 0) findView<EditText>(ViewIds.grooveWidthInput)?.error = "请输入大于0的数值"
        if (grooveDepth <= 0) findView<EditText>(ViewIds.grooveDepthInput)?.error = "请输入大于0的数值"
        if (toolRadius <= 0) findView<EditText>(ViewIds.toolRadiusInput)?.error = "请输入大于0的数值"
        if (partDiameter <= 0) findView<EditText>(ViewIds.partDiameterInput)?.error = "请输入大于0的数值"
        // Only the extra value whose row updateLayoutVisibility shows for this type is checked, so
        // a hidden angle or radius never carries an error. Both ends of the angle range are
        // excluded; at 180 the program's TAN[#6/2] would be taken at 90°.
        when (grooveType) {
            "v_groove", "v_internal_groove", "bottom_arc_v_groove", "face_v_groove" -> {
                if (vAngle <= 0 || vAngle >= 180) findView<EditText>(ViewIds.vAngleInput)?.error = "请输入0-180之间的数值"
            }
            "arbitrary_angle_v_groove", "arbitrary_angle_v_internal_groove" -> {
                if (angle <= 0 || angle >= 180) findView<EditText>(ViewIds.angleInput)?.error = "请输入0-180之间的数值"
            }
            "arc_groove", "arc_internal_groove" -> {
                if (arcRadius <= 0) findView<EditText>(ViewIds.arcRadiusInput)?.error = "请输入大于0的数值"
            }
        }
    }

    // 生成切槽程序
    private fun updateResult() {
        // Each key gets its own builder. An unknown key yields the type-selection message instead
        // of a program.
        val result = when (grooveType) {
            "v_groove" -> buildVGroove()
            "v_internal_groove" -> buildVInternalGroove()
            "bottom_arc_v_groove" -> buildBottomArcVGroove()
            "face_v_groove" -> buildFaceVGroove()
            "arc_groove" -> buildArcGroove()
            "arc_internal_groove" -> buildArcInternalGroove()
            "rectangle_external_groove" -> buildRectangleExternalGroove()
            "rectangle_internal_groove" -> buildRectangleInternalGroove()
            "arbitrary_angle_v_groove" -> buildArbitraryVGroove()
            "arbitrary_angle_v_internal_groove" -> buildArbitraryVInternalGroove()
            else -> "请选择槽型类型"
        }
        findView<TextView>(ViewIds.resultText)?.text = result

        // The copy button shows only when the text is none of these three messages. They must stay
        // identical to the literals returned by the builders, returned by the else branch and used
        // in the copy listener.
        if (result.isNotEmpty() && result != "请输入有效的参数" && result != "请选择槽型类型" && result != "请输入参数生成切槽程序") {
            findView<Button>(ViewIds.copyButton)?.visibility = View.VISIBLE
        } else {
            findView<Button>(ViewIds.copyButton)?.visibility = View.GONE
        }
    }

    // V形槽
    private fun buildVGroove(): String {
        // The same checks validateInputs makes for this type, so any marked field yields the
        // invalid-parameter message and hides the copy button.
        if (grooveWidth <= 0 || grooveDepth <= 0 || toolRadius <= 0 || partDiameter <= 0 || vAngle <= 0 || vAngle >= 180) return "请输入有效的参数"
        val formattedWidth = formatValue(grooveWidth, 3)
        val formattedDepth = formatValue(grooveDepth, 3)
        val formattedToolRadius = formatValue(toolRadius, 3)
        val formattedDiameter = formatValue(partDiameter, 3)
        val formattedAngle = formatValue(vAngle, 1)
        // With a 40 mm part, endX is "50.00" and startX is "20.00". The first rapid goes to endX
        // at Z5.0, and the second goes to startX at Z-5.0.
        val endX = formatValue(partDiameter + 10, 2)
        val startX = formatValue(partDiameter / 2, 2)
        val startZ = "-5.0"
        // This is kept as text and written into #7, so it fixes both the plunge size and the pass
        // count of the emitted loop.
        val depthStep = "0.1"

        // In the emitted program, #1 starts at 0 and grows by #7 after each pass while it stays
        // below #3, so a depth of 2.0 takes about 20 passes. Each pass plunges from #1 by #7 over
        // the tangent of half the V angle: at 60° a step of 0.1 gives 0.1 / tan 30° ≈ 0.173. The
        // Z moves are bracketed, as an expression after an address must be. trimIndent drops
        // the first and last blank lines and the common 8-space indent, so the text starts with
        // the heading line.
        return """
        切槽程序生成结果：
        槽型类型：V形槽
        槽宽：$formattedWidth mm
        槽深：$formattedDepth mm
        刀具半径：$formattedToolRadius mm
        工件直径：$formattedDiameter mm
        V形角：$formattedAngle °
        
        % 程序开始
        O1000
        G90 G54 G00 X$endX Z5.0
        M03 S600
        G00 X${startX} Z${startZ}
        #1 = 0.0 (当前深度)
        #2 = ${formatValue(grooveWidth, 3)} (槽宽)
        #3 = ${formatValue(grooveDepth, 3)} (槽深)
        #4 = ${formatValue(toolRadius, 3)} (刀具半径)
        #5 = ${formatValue(partDiameter / 2, 3)} (工件半径)
        #6 = ${formatValue(vAngle, 1)} (V形角)
        #7 = $depthStep (每刀吃刀量)
        N10
        G00 X[#5 - #1]
        G01 Z-[#2/2] F0.1
        G01 X[#5 - #1 - #7 / TAN[#6/2]]
        G01 Z[#2/2]
        G00 X#5
        #1 = #1 + #7
        IF [#1 LT #3] GOTO 10
        G00 X100.0 Z100.0
        M30
        % 程序结束
    """.trimIndent()
    }

    // V内槽
    private fun buildVInternalGroove(): String {
        // This is the bore mirror of buildVGroove: every X term adds where the outer version
        // subtracts, so the passes move outward from #5.
        if (grooveWidth <= 0 || grooveDepth <= 0 || toolRadius <= 0 || partDiameter <= 0 || vAngle <= 0 || vAngle >= 180) return "请输入有效的参数"
        val formattedWidth = formatValue(grooveWidth, 3)
        val formattedDepth = formatValue(grooveDepth, 3)
        val formattedToolRadius = formatValue(toolRadius, 3)
        val formattedDiameter = formatValue(partDiameter, 3)
        val formattedAngle = formatValue(vAngle, 1)
        // For a 40 mm bore, startX is "30.00" and endX is "20.00". Below 10 mm the first X goes
        // negative; a diameter of 8 gives "-2.00".
        val startX = formatValue(partDiameter - 10, 2)
        val endX = formatValue(partDiameter / 2, 2)
        val startZ = "-5.0"
        val depthStep = "0.1" // 每刀吃刀量为0.1mm

        return """
        切槽程序生成结果：
        槽型类型：V形内槽
        槽宽：$formattedWidth mm
        槽深：$formattedDepth mm
        刀具半径：$formattedToolRadius mm
        工件直径：$formattedDiameter mm
        V形角：$formattedAngle °
        
        % 程序开始
        O1001
        G90 G54 G00 X$startX Z5.0
        M03 S600
        G00 X${endX} Z${startZ}
        #1 = 0.0 (当前深度)
        #2 = ${formatValue(grooveWidth, 3)} (槽宽)
        #3 = ${formatValue(grooveDepth, 3)} (槽深)
        #4 = ${formatValue(toolRadius, 3)} (刀具半径)
        #5 = ${formatValue(partDiameter / 2, 3)} (工件半径)
        #6 = ${formatValue(vAngle, 1)} (V形角)
        #7 = $depthStep (每刀吃刀量)
        N10
        G00 X[#5 + #1]
        G01 Z-[#2/2] F0.1
        G01 X[#5 + #1 + #7 / TAN[#6/2]]
        G01 Z[#2/2]
        G00 X#5
        #1 = #1 + #7
        IF [#1 LT #3] GOTO 10
        G00 X100.0 Z100.0
        M30
        % 程序结束
    """.trimIndent()
    }

    // 底部圆弧V形槽
    private fun buildBottomArcVGroove(): String {
        // The guard is identical to the other V types, so the same vAngle range applies.
        if (grooveWidth <= 0 || grooveDepth <= 0 || toolRadius <= 0 || partDiameter <= 0 || vAngle <= 0 || vAngle >= 180) return "请输入有效的参数"
        val formattedWidth = formatValue(grooveWidth, 3)
        val formattedDepth = formatValue(grooveDepth, 3)
        val formattedToolRadius = formatValue(toolRadius, 3)
        val formattedDiameter = formatValue(partDiameter, 3)
        val formattedAngle = formatValue(vAngle, 1)
        val endX = formatValue(partDiameter + 10, 2)
        val startX = formatValue(partDiameter / 2, 2)
        val startZ = "-5.0"
        val depthStep = "0.1"

        // After the taper plunge, this differs from buildVGroove. A G02 arc with R#4, the tool
        // radius, ends at the same X and at Z0, and the pass returns with G01 to X[#5 - #1] with
        // no rapid to #5. At 60° with a 0.1 step, that arc ends at X[#5 - #1 - 0.173].
        return """
        切槽程序生成结果：
        槽型类型：底部圆弧V形槽
        槽宽：$formattedWidth mm
        槽深：$formattedDepth mm
        刀具半径：$formattedToolRadius mm
        工件直径：$formattedDiameter mm
        V形角：$formattedAngle °
        
        % 程序开始
        O1003
        G90 G54 G00 X$endX Z5.0
        M03 S600
        G00 X${startX} Z${startZ}
        #1 = 0.0 (当前深度)
        #2 = ${formatValue(grooveWidth, 3)} (槽宽)
        #3 = ${formatValue(grooveDepth, 3)} (槽深)
        #4 = ${formatValue(toolRadius, 3)} (刀具半径)
        #5 = ${formatValue(partDiameter / 2, 3)} (工件半径)
        #6 = ${formatValue(vAngle, 1)} (V形角)
        #7 = $depthStep (每刀吃刀量)
        N10
        G00 X[#5 - #1]
        G01 Z-[#2/2] F0.1
        G01 X[#5 - #1 - #7 / TAN[#6/2]]
        G02 X[#5 - #1 - #7 / TAN[#6/2]] Z0 R#4
        G01 X[#5 - #1]
        #1 = #1 + #7
        IF [#1 LT #3] GOTO 10
        G00 X100.0 Z100.0
        M30
        % 程序结束
    """.trimIndent()
    }

    // 端面V形槽
    private fun buildFaceVGroove(): String {
        if (grooveWidth <= 0 || grooveDepth <= 0 || toolRadius <= 0 || partDiameter <= 0 || vAngle <= 0 || vAngle >= 180) return "请输入有效的参数"
        val formattedWidth = formatValue(grooveWidth, 3)
        val formattedDepth = formatValue(grooveDepth, 3)
        val formattedToolRadius = formatValue(toolRadius, 3)
        val formattedDiameter = formatValue(partDiameter, 3)
        val formattedAngle = formatValue(vAngle, 1)
        val endX = formatValue(partDiameter + 10, 2)
        val startX = formatValue(partDiameter / 2, 2)
        // startZ is 0.0 here, the face level that each pass leaves with G00 Z-#1 and returns to
        // with G00 Z0.0.
        val startZ = "0.0"
        val depthStep = "0.1"

        // Each pass sweeps X across the groove at depth Z-#1. The taper terms use the full depth
        // #3, not the step, so the X extents are the same on every pass. With #5 at 20, a width of
        // 4, a depth of 2 and 60°, X goes 22, 25.464, 14.536, 18, and Z then returns to 0.0.
        return """
        切槽程序生成结果：
        槽型类型：端面V形槽
        槽宽：$formattedWidth mm
        槽深：$formattedDepth mm
        刀具半径：$formattedToolRadius mm
        工件直径：$formattedDiameter mm
        V形角：$formattedAngle °
        
        % 程序开始
        O1002
        G90 G54 G00 X$endX Z5.0
        M03 S600
        G00 X${startX} Z${startZ}
        #1 = 0.0 (当前深度)
        #2 = ${formatValue(grooveWidth, 3)} (槽宽)
        #3 = ${formatValue(grooveDepth, 3)} (槽深)
        #4 = ${formatValue(toolRadius, 3)} (刀具半径)
        #5 = ${formatValue(partDiameter / 2, 3)} (工件半径)
        #6 = ${formatValue(vAngle, 1)} (V形角)
        #7 = $depthStep (每刀吃刀量)
        N10
        G00 Z-#1
        G01 X[#5 + #2/2] F0.1
        G01 X[#5 + #2/2 + #3 / TAN[#6/2]]
        G01 X[#5 - #2/2 - #3 / TAN[#6/2]]
        G01 X[#5 - #2/2]
        G00 Z0.0
        #1 = #1 + #7
        IF [#1 LT #3] GOTO 10
        G00 X100.0 Z100.0
        M30
        % 程序结束
    """.trimIndent()
    }

    // 圆弧槽
    private fun buildArcGroove(): String {
        // No angle is checked for the arc types; a positive arc radius is required instead,
        // matching validateInputs.
        if (grooveWidth <= 0 || grooveDepth <= 0 || toolRadius <= 0 || partDiameter <= 0 || arcRadius <= 0) return "请输入有效的参数"
        val formattedWidth = formatValue(grooveWidth, 3)
        val formattedDepth = formatValue(grooveDepth, 3)
        val formattedToolRadius = formatValue(toolRadius, 3)
        val formattedDiameter = formatValue(partDiameter, 3)
        val formattedArcRadius = formatValue(arcRadius, 3)
        val endX = formatValue(partDiameter + 10, 2)
        val startX = formatValue(partDiameter / 2, 2)
        val startZ = "-5.0"
        val depthStep = "0.1"

        // The depth cut is a G02 arc of radius #6, the arc radius, to X[#5 - #1 - #7] at Z0.
        return """
        切槽程序生成结果：
        槽型类型：圆弧槽
        槽宽：$formattedWidth mm
        槽深：$formattedDepth mm
        刀具半径：$formattedToolRadius mm
        工件直径：$formattedDiameter mm
        圆弧半径：$formattedArcRadius mm
        
        % 程序开始
        O1008
        G90 G54 G00 X$endX Z5.0
        M03 S600
        G00 X${startX} Z${startZ}
        #1 = 0.0 (当前深度)
        #2 = ${formatValue(grooveWidth, 3)} (槽宽)
        #3 = ${formatValue(grooveDepth, 3)} (槽深)
        #4 = ${formatValue(toolRadius, 3)} (刀具半径)
        #5 = ${formatValue(partDiameter / 2, 3)} (工件半径)
        #6 = ${formatValue(arcRadius, 3)} (圆弧半径)
        #7 = $depthStep (每刀吃刀量)
        N10
        G00 X[#5 - #1]
        G01 Z-[#2/2] F0.1
        G02 X[#5 - #1 - #7] Z0 R#6
        G01 X[#5 - #1]
        G00 X#5
        #1 = #1 + #7
        IF [#1 LT #3] GOTO 10
        G00 X100.0 Z100.0
        M30
        % 程序结束
    """.trimIndent()
    }

    // 圆弧内槽
    private fun buildArcInternalGroove(): String {
        // The guard is the same as buildArcGroove.
        if (grooveWidth <= 0 || grooveDepth <= 0 || toolRadius <= 0 || partDiameter <= 0 || arcRadius <= 0) return "请输入有效的参数"
        val formattedWidth = formatValue(grooveWidth, 3)
        val formattedDepth = formatValue(grooveDepth, 3)
        val formattedToolRadius = formatValue(toolRadius, 3)
        val formattedDiameter = formatValue(partDiameter, 3)
        val formattedArcRadius = formatValue(arcRadius, 3)
        val startX = formatValue(partDiameter - 10, 2)
        val endX = formatValue(partDiameter / 2, 2)
        val startZ = "-5.0"
        val depthStep = "0.1" // 每刀吃刀量为0.1mm

        // This is the inner counterpart of buildArcGroove: the X terms add, so each pass cuts
        // outward to X[#5 + #1 + #7], and the arc is G03 rather than G02.
        return """
        切槽程序生成结果：
        槽型类型：圆弧内槽
        槽宽：$formattedWidth mm
        槽深：$formattedDepth mm
        刀具半径：$formattedToolRadius mm
        工件直径：$formattedDiameter mm
        圆弧半径：$formattedArcRadius mm
        
        % 程序开始
        O1009
        G90 G54 G00 X$startX Z5.0
        M03 S600
        G00 X${endX} Z${startZ}
        #1 = 0.0 (当前深度)
        #2 = ${formatValue(grooveWidth, 3)} (槽宽)
        #3 = ${formatValue(grooveDepth, 3)} (槽深)
        #4 = ${formatValue(toolRadius, 3)} (刀具半径)
        #5 = ${formatValue(partDiameter / 2, 3)} (工件半径)
        #6 = ${formatValue(arcRadius, 3)} (圆弧半径)
        #7 = $depthStep (每刀吃刀量)
        N10
        G00 X[#5 + #1]
        G01 Z-[#2/2] F0.1
        G03 X[#5 + #1 + #7] Z0 R#6
        G01 X[#5 + #1]
        G00 X#5
        #1 = #1 + #7
        IF [#1 LT #3] GOTO 10
        G00 X100.0 Z100.0
        M30
        % 程序结束
    """.trimIndent()
    }

    // 矩形外槽
    private fun buildRectangleExternalGroove(): String {
        // Only the four common lengths are required, because the rectangle types use no angle or
        // arc value.
        if (grooveWidth <= 0 || grooveDepth <= 0 || toolRadius <= 0 || partDiameter <= 0) return "请输入有效的参数"
        val formattedWidth = formatValue(grooveWidth, 3)
        val formattedDepth = formatValue(grooveDepth, 3)
        val formattedToolRadius = formatValue(toolRadius, 3)
        val formattedDiameter = formatValue(partDiameter, 3)
        val endX = formatValue(partDiameter + 10, 2)
        val startX = formatValue(partDiameter / 2, 2)
        val startZ = "-5.0"
        val depthStep = "0.1"

        // No angle or arc value is used, so #6 is not emitted; the depth cut goes straight to X[#5
        // - #1 - #7], one step below the last pass.
        return """
        切槽程序生成结果：
        槽型类型：矩形外槽
        槽宽：$formattedWidth mm
        槽深：$formattedDepth mm
        刀具半径：$formattedToolRadius mm
        工件直径：$formattedDiameter mm
        
        % 程序开始
        O1006
        G90 G54 G00 X$endX Z5.0
        M03 S600
        G00 X${startX} Z${startZ}
        #1 = 0.0 (当前深度)
        #2 = ${formatValue(grooveWidth, 3)} (槽宽)
        #3 = ${formatValue(grooveDepth, 3)} (槽深)
        #4 = ${formatValue(toolRadius, 3)} (刀具半径)
        #5 = ${formatValue(partDiameter / 2, 3)} (工件半径)
        #7 = $depthStep (每刀吃刀量)
        N10
        G00 X[#5 - #1]
        G01 Z-[#2/2] F0.1
        G01 X[#5 - #1 - #7]
        G01 Z[#2/2]
        G01 X[#5 - #1]
        G00 X#5
        #1 = #1 + #7
        IF [#1 LT #3] GOTO 10
        G00 X100.0 Z100.0
        M30
        % 程序结束
    """.trimIndent()
    }

    // 矩形内槽
    private fun buildRectangleInternalGroove(): String {
        // The guard is the same as buildRectangleExternalGroove.
        if (grooveWidth <= 0 || grooveDepth <= 0 || toolRadius <= 0 || partDiameter <= 0) return "请输入有效的参数"
        val formattedWidth = formatValue(grooveWidth, 3)
        val formattedDepth = formatValue(grooveDepth, 3)
        val formattedToolRadius = formatValue(toolRadius, 3)
        val formattedDiameter = formatValue(partDiameter, 3)
        // For a 40 mm bore, the first rapid goes to X30.00 at Z5.0 and the second to X20.00 at
        // Z-5.0.
        val startX = formatValue(partDiameter - 10, 2)
        val endX = formatValue(partDiameter / 2, 2)
        val startZ = "-5.0"
        val depthStep = "0.1"

        // This uses the same moves as buildRectangleExternalGroove with the signs flipped, so each
        // pass cuts to X[#5 + #1 + #7]. Like it, no #6 is written.
        return """
        切槽程序生成结果：
        槽型类型：矩形内槽
        槽宽：$formattedWidth mm
        槽深：$formattedDepth mm
        刀具半径：$formattedToolRadius mm
        工件直径：$formattedDiameter mm
        
        % 程序开始
        O1007
        G90 G54 G00 X$startX Z5.0
        M03 S600
        G00 X${endX} Z${startZ}
        #1 = 0.0 (当前深度)
        #2 = ${formatValue(grooveWidth, 3)} (槽宽)
        #3 = ${formatValue(grooveDepth, 3)} (槽深)
        #4 = ${formatValue(toolRadius, 3)} (刀具半径)
        #5 = ${formatValue(partDiameter / 2, 3)} (工件半径)
        #7 = $depthStep (每刀吃刀量)
        N10
        G00 X[#5 + #1]
        G01 Z-[#2/2] F0.1
        G01 X[#5 + #1 + #7]
        G01 Z[#2/2]
        G01 X[#5 + #1]
        G00 X#5
        #1 = #1 + #7
        IF [#1 LT #3] GOTO 10
        G00 X100.0 Z100.0
        M30
        % 程序结束
    """.trimIndent()
    }

    // 任意角度V形槽
    private fun buildArbitraryVGroove(): String {
        // This tests angle, not vAngle, because this type shows the separate angle row with its
        // default of 45.
        if (grooveWidth <= 0 || grooveDepth <= 0 || toolRadius <= 0 || partDiameter <= 0 || angle <= 0 || angle >= 180) return "请输入有效的参数"
        val formattedWidth = formatValue(grooveWidth, 3)
        val formattedDepth = formatValue(grooveDepth, 3)
        val formattedToolRadius = formatValue(toolRadius, 3)
        val formattedDiameter = formatValue(partDiameter, 3)
        val formattedAngle = formatValue(angle, 1)
        val endX = formatValue(partDiameter + 10, 2)
        val startX = formatValue(partDiameter / 2, 2)
        val startZ = "-5.0"
        val depthStep = "0.1"

        // The motion matches buildVGroove; only the angle source, the heading and the program
        // number differ. At the default 45°, each plunge reaches 0.1 / tan 22.5° ≈ 0.241 past #5 -
        // #1.
        return """
        切槽程序生成结果：
        槽型类型：任意角度V形槽
        槽宽：$formattedWidth mm
        槽深：$formattedDepth mm
        刀具半径：$formattedToolRadius mm
        工件直径：$formattedDiameter mm
        角度：$formattedAngle °
        
        % 程序开始
        O1004
        G90 G54 G00 X$endX Z5.0
        M03 S600
        G00 X${startX} Z${startZ}
        #1 = 0.0 (当前深度)
        #2 = ${formatValue(grooveWidth, 3)} (槽宽)
        #3 = ${formatValue(grooveDepth, 3)} (槽深)
        #4 = ${formatValue(toolRadius, 3)} (刀具半径)
        #5 = ${formatValue(partDiameter / 2, 3)} (工件半径)
        #6 = ${formatValue(angle, 1)} (角度)
        #7 = $depthStep (每刀吃刀量)
        N10
        G00 X[#5 - #1]
        G01 Z-[#2/2] F0.1
        G01 X[#5 - #1 - #7 / TAN[#6/2]]
        G01 Z[#2/2]
        G00 X#5
        #1 = #1 + #7
        IF [#1 LT #3] GOTO 10
        G00 X100.0 Z100.0
        M30
        % 程序结束
    """.trimIndent()
    }

    // 任意角度V内槽
    private fun buildArbitraryVInternalGroove(): String {
        // This uses the same angle-based guard as buildArbitraryVGroove.
        if (grooveWidth <= 0 || grooveDepth <= 0 || toolRadius <= 0 || partDiameter <= 0 || angle <= 0 || angle >= 180) return "请输入有效的参数"
        val formattedWidth = formatValue(grooveWidth, 3)
        val formattedDepth = formatValue(grooveDepth, 3)
        val formattedToolRadius = formatValue(toolRadius, 3)
        val formattedDiameter = formatValue(partDiameter, 3)
        val formattedAngle = formatValue(angle, 1)
        val startX = formatValue(partDiameter - 10, 2)
        val endX = formatValue(partDiameter / 2, 2)
        val startZ = "-5.0"
        val depthStep = "0.1"

        // This is the inner form of buildArbitraryVGroove: the X terms add, so at 45° each plunge
        // reaches about #5 + #1 + 0.241.
        return """
        切槽程序生成结果：
        槽型类型：任意角度V形内槽
        槽宽：$formattedWidth mm
        槽深：$formattedDepth mm
        刀具半径：$formattedToolRadius mm
        工件直径：$formattedDiameter mm
        角度：$formattedAngle °
        
        % 程序开始
        O1005
        G90 G54 G00 X$startX Z5.0
        M03 S600
        G00 X${endX} Z${startZ}
        #1 = 0.0 (当前深度)
        #2 = ${formatValue(grooveWidth, 3)} (槽宽)
        #3 = ${formatValue(grooveDepth, 3)} (槽深)
        #4 = ${formatValue(toolRadius, 3)} (刀具半径)
        #5 = ${formatValue(partDiameter / 2, 3)} (工件半径)
        #6 = ${formatValue(angle, 1)} (角度)
        #7 = $depthStep (每刀吃刀量)
        N10
        G00 X[#5 + #1]
        G01 Z-[#2/2] F0.1
        G01 X[#5 + #1 + #7 / TAN[#6/2]]
        G01 Z[#2/2]
        G00 X#5
        #1 = #1 + #7
        IF [#1 LT #3] GOTO 10
        G00 X100.0 Z100.0
        M30
        % 程序结束
    """.trimIndent()
    }
}
