package com.solvavik.lveki.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.solvavik.lveki.R
import com.solvavik.lveki.ViewIds
import com.solvavik.lveki.ad.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.util.Locale

class MacroProgramActivity : BaseActivity() {
    /**
     * These string keys are compared literally in the layout, validation and generator methods. A
     * renamed value must change in all of them.
     */
    private var macroType: String = "thread_worm" // 'thread_worm' 或 'other_macro'
    /**
     * The order of checks in the when blocks does not matter, but each key here needs a branch in
     * updateLayoutVisibility and generateThreadWormProgram, or it falls through to their else
     * branches.
     */
    private var threadType: String = "rectangle" // 'rectangle', 'trapezoid', 'metric_worm', 'imperial_worm', 'concave_arc', 'convex_arc', 'wave', 'special'
    private var otherMacroType: String = "deep_hole" // 'deep_hole', 'ellipse', 'pattern', 'parabola', 'figure8'

    // 螺纹参数
    private var diameter: Double = 0.0
    private var pitch: Double = 0.0
    private var threadLength: Double = 0.0
    private var toolRadius: Double = 0.0
    private var leadAngle: Double = 0.0

    // 其他宏程序参数
    private var holeDepth: Double = 0.0        // 孔深
    private var feedRate: Double = 0.0         // 进给速度
    private var stepDepth: Double = 0.0        // 每步深度
    private var majorAxis: Double = 0.0        // 长轴
    private var minorAxis: Double = 0.0        // 短轴
    private var parabolaHeight: Double = 0.0   // 抛物线高度
    private var parabolaWidth: Double = 0.0    // 抛物线宽度
    private var knurlPitch: Double = 0.0       // 网纹螺距
    private var knurlAngle: Double = 0.0       // 网纹角度
    private var slotWidth: Double = 0.0        // 8字油槽宽度
    private var slotHeight: Double = 0.0       // 8字油槽高度

    override fun getLayoutId(): Int = R.layout.activity_macro_program

    override fun init() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("宏程序")
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // 大类型选择监听
        findViewById<RadioGroup>(ViewIds.macroTypeGroup).setOnCheckedChangeListener { _, checkedId ->
            macroType = if (checkedId == R.id.radio_other_macro) "other_macro" else "thread_worm"
            // 清空所有输入数据
            clearAllInputs()
            // Clearing happens before the layout switch. Each setText("") fires that field's
            // watcher, which re-parses the empty text to 0.0 and runs validation and updateOutput
            // against the newly chosen macroType.
            updateLayoutVisibility()
            updateOutput()
        }

        // 螺纹类型选择监听
        findViewById<RadioGroup>(ViewIds.threadTypeGroup).setOnCheckedChangeListener { _, checkedId ->
            threadType = when (checkedId) {
                R.id.radio_trapezoid_thread -> "trapezoid"
                R.id.radio_metric_worm -> "metric_worm"
                R.id.radio_imperial_worm -> "imperial_worm"
                R.id.radio_concave_arc_thread -> "concave_arc"
                R.id.radio_convex_arc_thread -> "convex_arc"
                R.id.radio_wave_thread -> "wave"
                R.id.radio_special_thread -> "special"
                else -> "rectangle"
            }
            // 清空螺纹输入数据
            clearThreadInputs()
            updateLayoutVisibility()
            updateOutput()
        }

        // 其他宏程序类型选择监听
        findViewById<RadioGroup>(ViewIds.otherMacroTypeGroup).setOnCheckedChangeListener { _, checkedId ->
            otherMacroType = when (checkedId) {
                R.id.radio_ellipse -> "ellipse"
                R.id.radio_parabola -> "parabola"
                R.id.radio_pattern -> "pattern"
                R.id.radio_figure8 -> "figure8"
                else -> "deep_hole"
            }
            // 清空其他宏程序输入数据
            clearOtherMacroInputs()
            updateLayoutVisibility()
            updateOutput()
        }

        // 添加输入监听器
        findViewById<EditText>(ViewIds.diameterInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text becomes 0.0, which the "<= 0" checks then reject, so a
                // half-typed value such as "-" or "." counts as missing.
                diameter = s.toString().toDoubleOrNull() ?: 0.0
                validateThreadInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.pitchInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                pitch = s.toString().toDoubleOrNull() ?: 0.0
                validateThreadInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.threadLengthInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                threadLength = s.toString().toDoubleOrNull() ?: 0.0
                validateThreadInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.toolRadiusInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                toolRadius = s.toString().toDoubleOrNull() ?: 0.0
                validateThreadInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 导程角参数监听器
        findViewById<EditText>(ViewIds.leadAngleInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                leadAngle = s.toString().toDoubleOrNull() ?: 0.0
                validateThreadInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 其他宏程序参数监听器
        findViewById<EditText>(ViewIds.holeDepthInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                holeDepth = s.toString().toDoubleOrNull() ?: 0.0
                validateOtherMacroInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.feedRateInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                feedRate = s.toString().toDoubleOrNull() ?: 0.0
                validateOtherMacroInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.stepDepthInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                stepDepth = s.toString().toDoubleOrNull() ?: 0.0
                validateOtherMacroInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.majorAxisInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                majorAxis = s.toString().toDoubleOrNull() ?: 0.0
                validateOtherMacroInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.minorAxisInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                minorAxis = s.toString().toDoubleOrNull() ?: 0.0
                validateOtherMacroInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.parabolaHeightInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                parabolaHeight = s.toString().toDoubleOrNull() ?: 0.0
                validateOtherMacroInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.parabolaWidthInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                parabolaWidth = s.toString().toDoubleOrNull() ?: 0.0
                validateOtherMacroInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.knurlPitchInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                knurlPitch = s.toString().toDoubleOrNull() ?: 0.0
                validateOtherMacroInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.knurlAngleInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                knurlAngle = s.toString().toDoubleOrNull() ?: 0.0
                validateOtherMacroInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.slotWidthInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                slotWidth = s.toString().toDoubleOrNull() ?: 0.0
                validateOtherMacroInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(ViewIds.slotHeightInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                slotHeight = s.toString().toDoubleOrNull() ?: 0.0
                validateOtherMacroInputs()
                updateOutput()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 复制按钮
        findViewById<Button>(ViewIds.copyButton).setOnClickListener {
            val text = findViewById<TextView>(ViewIds.outputText).text.toString()
            // Only an empty output or this one placeholder is refused here. The other placeholder
            // messages rely on updateOutput having made the button invisible.
            val message = if (text.isNotEmpty() && text != "请输入参数生成宏程序") {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("宏程序", text)
                clipboard.setPrimaryClip(clip)
                "复制成功"
            } else {
                "没有可复制的内容"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        // 初始状态
        updateLayoutVisibility()
    }

    private fun clearAllInputs() {
        // 清空螺纹参数
        diameter = 0.0
        pitch = 0.0
        threadLength = 0.0
        toolRadius = 0.0
        leadAngle = 0.0
        
        // 清空其他宏程序参数
        holeDepth = 0.0
        feedRate = 0.0
        stepDepth = 0.0
        majorAxis = 0.0
        minorAxis = 0.0
        parabolaHeight = 0.0
        parabolaWidth = 0.0
        knurlPitch = 0.0
        knurlAngle = 0.0
        slotWidth = 0.0
        slotHeight = 0.0
        
        // 清空界面输入框
        findViewById<EditText>(ViewIds.diameterInput).setText("")
        findViewById<EditText>(ViewIds.pitchInput).setText("")
        findViewById<EditText>(ViewIds.threadLengthInput).setText("")
        findViewById<EditText>(ViewIds.toolRadiusInput).setText("")
        findViewById<EditText>(ViewIds.leadAngleInput).setText("")
        findViewById<EditText>(ViewIds.holeDepthInput).setText("")
        findViewById<EditText>(ViewIds.feedRateInput).setText("")
        findViewById<EditText>(ViewIds.stepDepthInput).setText("")
        findViewById<EditText>(ViewIds.majorAxisInput).setText("")
        findViewById<EditText>(ViewIds.minorAxisInput).setText("")
        findViewById<EditText>(ViewIds.parabolaHeightInput).setText("")
        findViewById<EditText>(ViewIds.parabolaWidthInput).setText("")
        findViewById<EditText>(ViewIds.knurlPitchInput).setText("")
        findViewById<EditText>(ViewIds.knurlAngleInput).setText("")
        findViewById<EditText>(ViewIds.slotWidthInput).setText("")
        findViewById<EditText>(ViewIds.slotHeightInput).setText("")
    }

    private fun clearThreadInputs() {
        // 清空螺纹相关参数
        diameter = 0.0
        pitch = 0.0
        threadLength = 0.0
        toolRadius = 0.0
        leadAngle = 0.0
        
        // 清空螺纹输入框
        findViewById<EditText>(ViewIds.diameterInput).setText("")
        findViewById<EditText>(ViewIds.pitchInput).setText("")
        findViewById<EditText>(ViewIds.threadLengthInput).setText("")
        findViewById<EditText>(ViewIds.toolRadiusInput).setText("")
        findViewById<EditText>(ViewIds.leadAngleInput).setText("")
    }

    private fun clearOtherMacroInputs() {
        // 清空其他宏程序参数
        holeDepth = 0.0
        feedRate = 0.0
        stepDepth = 0.0
        majorAxis = 0.0
        minorAxis = 0.0
        parabolaHeight = 0.0
        parabolaWidth = 0.0
        knurlPitch = 0.0
        knurlAngle = 0.0
        slotWidth = 0.0
        slotHeight = 0.0
        
        // 清空其他宏程序输入框
        findViewById<EditText>(ViewIds.holeDepthInput).setText("")
        findViewById<EditText>(ViewIds.feedRateInput).setText("")
        findViewById<EditText>(ViewIds.stepDepthInput).setText("")
        findViewById<EditText>(ViewIds.majorAxisInput).setText("")
        findViewById<EditText>(ViewIds.minorAxisInput).setText("")
        findViewById<EditText>(ViewIds.parabolaHeightInput).setText("")
        findViewById<EditText>(ViewIds.parabolaWidthInput).setText("")
        findViewById<EditText>(ViewIds.knurlPitchInput).setText("")
        findViewById<EditText>(ViewIds.knurlAngleInput).setText("")
        findViewById<EditText>(ViewIds.slotWidthInput).setText("")
        findViewById<EditText>(ViewIds.slotHeightInput).setText("")
    }

    private fun updateLayoutVisibility() {
        if (macroType == "thread_worm") {
            // 螺纹类型显示
            findViewById<LinearLayout>(ViewIds.threadTypeLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.threadParamsLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.otherMacroTypeLayout).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.otherMacroParamsLayout).visibility = View.GONE
            // threadCommonLayout is set visible here. The other_macro branch below does not change
            // it.
            findViewById<LinearLayout>(ViewIds.threadCommonLayout).visibility = View.VISIBLE
            
            // 根据螺纹类型显示/隐藏参数
            when (threadType) {
                "rectangle" -> {
                    findViewById<LinearLayout>(ViewIds.rectangleLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.trapezoidLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.specialLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.wormLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.arcLayout).visibility = View.GONE
                }
                "trapezoid" -> {
                    findViewById<LinearLayout>(ViewIds.rectangleLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.trapezoidLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.specialLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.wormLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.arcLayout).visibility = View.GONE
                }
                "metric_worm", "imperial_worm" -> {
                    findViewById<LinearLayout>(ViewIds.rectangleLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.trapezoidLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.specialLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.wormLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.arcLayout).visibility = View.GONE
                }
                "concave_arc", "convex_arc" -> {
                    findViewById<LinearLayout>(ViewIds.rectangleLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.trapezoidLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.specialLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.wormLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.arcLayout).visibility = View.VISIBLE
                }
                "wave" -> {
                    findViewById<LinearLayout>(ViewIds.rectangleLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.trapezoidLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.specialLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.wormLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.arcLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.waveLayout).visibility = View.VISIBLE
                    // Returning here skips the shared line below that hides waveLayout, so the
                    // wave layout stays visible only for the wave type and is hidden for every
                    // other thread type.
                    return
                }
                "special" -> {
                    findViewById<LinearLayout>(ViewIds.rectangleLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.trapezoidLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.specialLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.wormLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.arcLayout).visibility = View.GONE
                }
                else -> {
                    findViewById<LinearLayout>(ViewIds.rectangleLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.trapezoidLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.specialLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.wormLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.arcLayout).visibility = View.GONE
                }
            }
            // Runs for every thread type except wave, whose branch returns early, so waveLayout
            // ends up hidden whenever another thread type is selected.
            findViewById<LinearLayout>(ViewIds.waveLayout).visibility = View.GONE
        } else if (macroType == "other_macro") {
            // 其他宏程序显示
            findViewById<LinearLayout>(ViewIds.threadTypeLayout).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.threadParamsLayout).visibility = View.GONE
            findViewById<LinearLayout>(ViewIds.otherMacroTypeLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(ViewIds.otherMacroParamsLayout).visibility = View.VISIBLE
            
            // 根据宏程序类型显示/隐藏参数
            when (otherMacroType) {
                "deep_hole" -> {
                    findViewById<LinearLayout>(ViewIds.deepHoleLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.ellipseLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.parabolaLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.patternLayout).visibility = View.GONE
                }
                "ellipse" -> {
                    findViewById<LinearLayout>(ViewIds.deepHoleLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.ellipseLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.parabolaLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.patternLayout).visibility = View.GONE
                }
                "parabola" -> {
                    findViewById<LinearLayout>(ViewIds.deepHoleLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.ellipseLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.parabolaLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(ViewIds.patternLayout).visibility = View.GONE
                }
                "pattern" -> {
                    findViewById<LinearLayout>(ViewIds.deepHoleLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.ellipseLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.parabolaLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.patternLayout).visibility = View.VISIBLE
                }
                "figure8" -> {
                    findViewById<LinearLayout>(ViewIds.deepHoleLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.ellipseLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.parabolaLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.patternLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.figure8Layout).visibility = View.VISIBLE
                    // Returning here skips the shared line below that hides figure8Layout, so it
                    // stays visible only for figure8 and is hidden for the other four types.
                    return
                }
                else -> return
            }
            findViewById<LinearLayout>(ViewIds.figure8Layout).visibility = View.GONE
        }
    }

    /**
     * All errors are cleared first, so a message left on a field of the previously selected type
     * does not linger after switching types.
     */
    private fun validateOtherMacroInputs() {
        // 清除所有错误信息
        findViewById<EditText>(ViewIds.holeDepthInput).error = null
        findViewById<EditText>(ViewIds.feedRateInput).error = null
        findViewById<EditText>(ViewIds.stepDepthInput).error = null
        findViewById<EditText>(ViewIds.majorAxisInput).error = null
        findViewById<EditText>(ViewIds.minorAxisInput).error = null
        findViewById<EditText>(ViewIds.parabolaHeightInput).error = null
        findViewById<EditText>(ViewIds.parabolaWidthInput).error = null
        findViewById<EditText>(ViewIds.knurlPitchInput).error = null
        findViewById<EditText>(ViewIds.knurlAngleInput).error = null
        findViewById<EditText>(ViewIds.slotWidthInput).error = null
        findViewById<EditText>(ViewIds.slotHeightInput).error = null

        // Only the fields of the current type are checked. Fields of other types stay free of
        // errors even when they are zero.
        when (otherMacroType) {
            "deep_hole" -> {
                if (holeDepth <= 0) findViewById<EditText>(ViewIds.holeDepthInput).error = "请输入大于0的数值"
                if (feedRate <= 0) findViewById<EditText>(ViewIds.feedRateInput).error = "请输入大于0的数值"
                if (stepDepth <= 0) findViewById<EditText>(ViewIds.stepDepthInput).error = "请输入大于0的数值"
            }
            "ellipse" -> {
                if (majorAxis <= 0) findViewById<EditText>(ViewIds.majorAxisInput).error = "请输入大于0的数值"
                if (minorAxis <= 0) findViewById<EditText>(ViewIds.minorAxisInput).error = "请输入大于0的数值"
            }
            "parabola" -> {
                if (parabolaHeight <= 0) findViewById<EditText>(ViewIds.parabolaHeightInput).error = "请输入大于0的数值"
                if (parabolaWidth <= 0) findViewById<EditText>(ViewIds.parabolaWidthInput).error = "请输入大于0的数值"
            }
            "pattern" -> {
                if (knurlPitch <= 0) findViewById<EditText>(ViewIds.knurlPitchInput).error = "请输入大于0的数值"
                if (knurlAngle <= 0) findViewById<EditText>(ViewIds.knurlAngleInput).error = "请输入大于0的数值"
            }
            "figure8" -> {
                if (slotWidth <= 0) findViewById<EditText>(ViewIds.slotWidthInput).error = "请输入大于0的数值"
                if (slotHeight <= 0) findViewById<EditText>(ViewIds.slotHeightInput).error = "请输入大于0的数值"
            }
        }
    }

    /**
     * leadAngle is neither cleared nor checked here, matching generateThreadWormProgram, which
     * does not require it.
     */
    private fun validateThreadInputs() {
        // 清除所有错误信息
        findViewById<EditText>(ViewIds.diameterInput).error = null
        findViewById<EditText>(ViewIds.pitchInput).error = null
        findViewById<EditText>(ViewIds.threadLengthInput).error = null
        findViewById<EditText>(ViewIds.toolRadiusInput).error = null

        // Every thread type shares these four required fields, so the check does not depend on
        // threadType.
        if (diameter <= 0) findViewById<EditText>(ViewIds.diameterInput).error = "请输入大于0的数值"
        if (pitch <= 0) findViewById<EditText>(ViewIds.pitchInput).error = "请输入大于0的数值"
        if (threadLength <= 0) findViewById<EditText>(ViewIds.threadLengthInput).error = "请输入大于0的数值"
        if (toolRadius <= 0) findViewById<EditText>(ViewIds.toolRadiusInput).error = "请输入大于0的数值"
    }

    private fun formatNumber(value: Double, digits: Int): String {
        // Uses half-up rounding. For example, (1.2345, 3) gives "1.235" and (30.0, 2) gives
        // "30.00". Locale.US keeps the decimal separator a ".", which the controller reads.
        return String.format(Locale.US, "%." + digits + "f", value)
    }

    private fun updateOutput() {
        // macroType is only ever set to one of these two keys, so the final message appears only
        // if that rule changes.
        val program = if (macroType == "thread_worm") {
            generateThreadWormProgram()
        } else if (macroType == "other_macro") {
            generateOtherMacroProgram()
        } else {
            "请选择宏程序类型"
        }

        findViewById<TextView>(ViewIds.outputText).text = program

        // 显示或隐藏复制按钮
        if (program.isNotEmpty() && program != "请输入有效的参数" && program != "请选择宏程序类型" && program != "请输入参数生成宏程序") {
            findViewById<Button>(ViewIds.copyButton).visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE, so the button keeps its space and the layout does not
            // shift as inputs become valid or invalid.
            findViewById<Button>(ViewIds.copyButton).visibility = View.INVISIBLE
        }
    }

    private fun generateOtherMacroProgram(): String {
        return when (otherMacroType) {
            "deep_hole" -> {
                // These early returns leave the whole function, not just the when branch. The
                // checks repeat the rules in validateOtherMacroInputs so that no program is built
                // from a zero or negative value.
                if (holeDepth <= 0 || feedRate <= 0 || stepDepth <= 0) {
                    return "请输入有效的参数"
                }
                // Peck loop: #1 starts at 0 and grows by #3 while it stays below #2, then a final
                // cut goes to full depth. Example: depth 10, step 3 pecks at 0, 3, 6 and 9, then
                // cuts to 10.
                return """宏程序生成结果：
        |宏程序类型：钻深孔
        |孔深：${formatNumber(holeDepth, 3)} mm
        |进给速度：${formatNumber(feedRate, 3)} mm/min
        |每步深度：${formatNumber(stepDepth, 3)} mm
        |
        |% 宏程序开始
        |O2000
        |G90 G54 G00 X0 Y0
        |M03 S800
        |#1 = 0.0 (当前深度)
        |#2 = ${formatNumber(holeDepth, 3)} (孔深)
        |#3 = ${formatNumber(stepDepth, 3)} (每步深度)
        |#4 = ${formatNumber(feedRate, 3)} (进给速度)
        |N10
        |G01 Z-#1 F#4
        |G00 Z[-#1 + 5.0]
        |G00 Z10.0
        |#1 = #1 + #3
        |IF [#1 LT #2] GOTO 10
        |G01 Z-#2 F#4
        |G00 Z100.0
        |M30
        |% 宏程序结束
        """.trimMargin()
            }
            "ellipse" -> {
                if (majorAxis <= 0 || minorAxis <= 0) {
                    return "请输入有效的参数"
                }
                // The fields hold full axis lengths and the program needs semi-axes, so both are
                // halved. Example: 40 by 20 gives #2 = 20.000 and #3 = 10.000. The angle steps by
                // 0.1 up to just under 360, which is 3600 points.
                return """宏程序生成结果：
        |宏程序类型：椭圆
        |长轴：${formatNumber(majorAxis, 3)} mm
        |短轴：${formatNumber(minorAxis, 3)} mm
        |
        |% 宏程序开始
        |O3000
        |G90 G54 G00 X0 Y0 Z5.0
        |M03 S1000
        |#1 = 0.0 (角度)
        |#2 = ${formatNumber(majorAxis / 2, 3)} (长半轴)
        |#3 = ${formatNumber(minorAxis / 2, 3)} (短半轴)
        |#4 = 0.1 (角度增量)
        |N10
        |#5 = #2 * COS[#1]
        |#6 = #3 * SIN[#1]
        |G01 X#5 Y#6 F0.1
        |#1 = #1 + #4
        |IF [#1 LT 360] GOTO 10
        |G00 Z100.0
        |M30
        |% 宏程序结束
        """.trimMargin()
            }
            "parabola" -> {
                if (parabolaHeight <= 0 || parabolaWidth <= 0) {
                    return "请输入有效的参数"
                }
                // The path runs from X = -width / 2 to width / 2 and Y = -height * x² / (width /
                // 2)². Example: width 40, height 10 starts at with depth 10 at both edges
                // and 0 at the centre. The rapid start uses 2 decimals while #1 uses 3.
                return """宏程序生成结果：
        |宏程序类型：抛物线
        |高度：${formatNumber(parabolaHeight, 3)} mm
        |宽度：${formatNumber(parabolaWidth, 3)} mm
        |
        |% 宏程序开始
        |O4000
        |G90 G54 G00 X${formatNumber(-parabolaWidth / 2, 2)} Y0 Z5.0
        |M03 S1000
        |#1 = ${formatNumber(-parabolaWidth / 2, 3)} (当前X坐标)
        |#2 = ${formatNumber(parabolaWidth, 3)} (宽度)
        |#3 = ${formatNumber(parabolaHeight, 3)} (高度)
        |#4 = 0.1 (X增量)
        |N10
        |#5 = #3 * (#1 * #1) / ((#2 / 2) * (#2 / 2))
        |G01 X#1 Y-#5 F0.1
        |#1 = #1 + #4
        |IF [#1 LT ${formatNumber(parabolaWidth / 2, 3)}] GOTO 10
        |G00 Z100.0
        |M30
        |% 宏程序结束
        """.trimMargin()
            }
            "pattern" -> {
                if (knurlPitch <= 0 || knurlAngle <= 0) {
                    return "请输入有效的参数"
                }
                // The range #4 is fixed at 20.0, so pass count depends only on the pitch. Example:
                // pitch 2 gives 10 passes along X, then 10 along Y.
                return """宏程序生成结果：
        |宏程序类型：网纹
        |螺距：${formatNumber(knurlPitch, 3)} mm
        |角度：${formatNumber(knurlAngle, 1)} °
        |
        |% 宏程序开始
        |O5000
        |G90 G54 G00 X0 Y0 Z5.0
        |M03 S1200
        |#1 = 0.0 (当前位置)
        |#2 = ${formatNumber(knurlPitch, 3)} (螺距)
        |#3 = ${formatNumber(knurlAngle, 1)} (角度)
        |#4 = 20.0 (加工范围)
        |#5 = 0.1 (进给速度)
        |N10
        |G01 X#4 Y#1 F#5
        |G00 X-#4
        |#1 = #1 + #2
        |IF [#1 LT #4] GOTO 10
        |G00 X0 Y0
        |#1 = 0.0
        |N20
        |G01 Y#4 X#1 F#5
        |G00 Y-#4
        |#1 = #1 + #2
        |IF [#1 LT #4] GOTO 20
        |G00 Z100.0
        |M30
        |% 宏程序结束
        """.trimMargin()
            }
            "figure8" -> {
                if (slotWidth <= 0 || slotHeight <= 0) {
                    return "请输入有效的参数"
                }
                // Two loops of radius width / 4 are centred at +width / 4 and -width / 4, so
                // together they span the full width. Example: width 40, height 20 gives #2 =
                // 10.000 and #3 = 10.000, with X from -20 to 20 and Y within ±10.
                return """宏程序生成结果：
        |宏程序类型：8字油槽
        |宽度：${formatNumber(slotWidth, 3)} mm
        |高度：${formatNumber(slotHeight, 3)} mm
        |
        |% 宏程序开始
        |O6000
        |G90 G54 G00 X0 Y0 Z5.0
        |M03 S1000
        |#1 = 0.0 (角度)
        |#2 = ${formatNumber(slotWidth / 4, 3)} (半径1)
        |#3 = ${formatNumber(slotHeight / 2, 3)} (半径2)
        |#4 = 0.1 (角度增量)
        |N10
        |#5 = #2 * COS[#1] + #2
        |#6 = #3 * SIN[#1]
        |G01 X#5 Y#6 F0.1
        |#1 = #1 + #4
        |IF [#1 LT 360] GOTO 10
        |#1 = 0.0
        |N20
        |#5 = -#2 * COS[#1] - #2
        |#6 = #3 * SIN[#1]
        |G01 X#5 Y#6 F0.1
        |#1 = #1 + #4
        |IF [#1 LT 360] GOTO 20
        |G00 Z100.0
        |M30
        |% 宏程序结束
        """.trimMargin()
            }
            else -> "请选择宏程序类型"
        }
    }

    private fun generateThreadWormProgram(): String {
        // leadAngle is not part of this check, and a zero lead angle still produces a program. It
        // is only echoed in the header.
        if (diameter <= 0 || pitch <= 0 || threadLength <= 0 || toolRadius <= 0) {
            return "请输入有效的参数"
        }
        // The display name appears only in the header. The program body itself is selected by the
        // when block below.
        val typeName = when (threadType) {
            "rectangle" -> "矩形螺纹"
            "trapezoid" -> "梯形螺纹"
            "metric_worm" -> "公制蜗杆"
            "imperial_worm" -> "英制蜗杆"
            "concave_arc" -> "凹圆弧螺纹"
            "convex_arc" -> "凸圆弧螺纹"
            "wave" -> "波形螺纹"
            "special" -> "异形螺纹"
            else -> "螺纹"
        }

        // 生成宏程序代码
        val programNumber: String
        val spindleSpeed: String
        // This local shadows the property of the same name, which holds the other-macro feed rate.
        // Inside this method feedRate is the fixed per-type string, never the user's input.
        val feedRate: String
        val cutStep: String
        // The four vals are declared without initialisers, so every branch, including else, must
        // assign all four or the code will not compile.
        when (threadType) {
            "rectangle" -> {
                programNumber = "1000"
                spindleSpeed = "600"
                feedRate = "0.1"
                cutStep = "0.1"
            }
            "trapezoid" -> {
                programNumber = "1001"
                spindleSpeed = "500"
                feedRate = "0.1"
                cutStep = "0.1"
            }
            "special" -> {
                programNumber = "1002"
                spindleSpeed = "400"
                feedRate = "0.08"
                cutStep = "0.05"
            }
            "metric_worm" -> {
                programNumber = "1003"
                spindleSpeed = "300"
                feedRate = "0.06"
                cutStep = "0.08"
            }
            "imperial_worm" -> {
                programNumber = "1004"
                spindleSpeed = "300"
                feedRate = "0.06"
                cutStep = "0.08"
            }
            "concave_arc" -> {
                programNumber = "1005"
                spindleSpeed = "450"
                feedRate = "0.09"
                cutStep = "0.06"
            }
            "convex_arc" -> {
                programNumber = "1006"
                spindleSpeed = "450"
                feedRate = "0.09"
                cutStep = "0.06"
            }
            "wave" -> {
                programNumber = "1007"
                spindleSpeed = "350"
                feedRate = "0.07"
                cutStep = "0.05"
            }
            else -> {
                // Mirrors the rectangle settings, so an unrecognised threadType produces a
                // rectangle-style program under the generic name "螺纹".
                programNumber = "1000"
                spindleSpeed = "600"
                feedRate = "0.1"
                cutStep = "0.1"
            }
        }
        // Example: diameter 20, pitch 4, length 30, rectangle gives "X30.00" for the approach,
        // "X[20.00 - 2 * [#1 + #7]]" for each pass, the diameter less twice its depth, one step
        // below the last pass, and "Z-30.0" for the cut. The Z value is interpolated raw, not
        // through formatNumber, so it keeps Kotlin's default Double text. The loop repeats until
        // #1 reaches pitch / 2 (here 2.000), so the last pass cuts to about that depth, in some 20
        // passes at a step of 0.1.
        val program = """% 宏程序开始
        |O$programNumber
        |G90 G54 G00 X${formatNumber(diameter + 10, 2)} Z5.0
        |M03 S$spindleSpeed
        |#1 = 0.0 (当前深度)
        |#2 = ${formatNumber(pitch, 3)} (螺距)
        |#3 = ${formatNumber(threadLength, 3)} (螺纹长度)
        |#4 = ${formatNumber(toolRadius, 3)} (刀具半径)
        |#7 = $cutStep (每刀吃刀量)
        |N10
        |G00 X[${formatNumber(diameter, 2)} - 2 * [#1 + #7]]
        |G01 Z-$threadLength F$feedRate
        |G00 Z5.0
        |#1 = #1 + #7
        |IF [#1 LT ${formatNumber(pitch / 2, 3)}] GOTO 10
        |G00 X100.0 Z100.0
        |M30
        |% 宏程序结束""".trimMargin()
        // The interpolated program is already margin-trimmed. Its lines carry no "|" prefix, so
        // the outer trimMargin leaves them unchanged and only strips the header lines.
        val fullProgram = """宏程序生成结果：
        |宏程序类型：${typeName}
        |公称直径：${formatNumber(diameter, 3)} mm
        |螺距：${formatNumber(pitch, 3)} mm
        |螺纹长度：${formatNumber(threadLength, 3)} mm
        |刀具半径：${formatNumber(toolRadius, 3)} mm
        |导程角：${formatNumber(leadAngle, 1)} °
        |
        |${program}
        """.trimMargin()
        return fullProgram
    }
}
