/*
 * Two-tab calculator screen: one panel turns a chamfer size and a diameter into X and Z
 * coordinates, and the other turns a radius, an angle and a length into X and Z. Each calculate
 * button reads its EditTexts into fields, flags bad values with setError, and writes the result
 * text only when every check passes. Views are fetched through findCachedView, and the tab
 * listener only switches which panel is shown.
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

public final class ChamferCalculationActivity extends BaseActivity {
  /**
   * Last parsed inputs; empty or non-numeric text is stored as 0, which the checks reject.
   */
  private double chamfer, diameter;
  private double radius, angle, length;
  /**
   * Backs findCachedView, keyed by view id.
   */
  public Map<Integer,View> viewCache = new LinkedHashMap<>();
  @Override
  protected int getLayoutId() {
    return R.layout.activity_chamfer_calculation;
  }

  // Looks a view up once and keeps it for later calls
  public View findCachedView(int id) {
    Map<Integer, View> viewCache = this.viewCache;
    View view = viewCache.get(id);
    // A null lookup is not cached, so a missing id is searched again on each call.
    if (view == null)
    {
      view = findViewById(id);
      if (view != null) {
        viewCache.put(id, view);
      }
    }
    return view;
  }

  private final void updateChamferCoords()
  {
    // Same limits as validateChamferInputs; when they fail, the earlier result text stays on
    // screen.
    if ((this.chamfer <= 0) || (this.diameter <= 0) || (this.chamfer >= this.diameter / 2)) {
      return;
    }
    // Example: diameter 20 and chamfer 2 pass (2 < 10) and give X = 16, Z = 2, shown as 16.0000
    // and 2.0000.
    double xCoord = this.diameter - 2 * this.chamfer;
    double zCoord = this.chamfer;
    ((TextView)findCachedView(R.id.chamfer_x_result)).setText("X坐标: " + formatDouble(xCoord, 4) + " mm");
    ((TextView)findCachedView(R.id.chamfer_z_result)).setText("Z坐标: " + formatDouble(zCoord, 4) + " mm");
  }

  private final void updateAngleCoords()
  {
    // The angle must lie strictly between 0 and 90 degrees; otherwise the old results stay.
    if ((this.radius <= 0) || (this.angle <= 0) || (this.angle >= 90) || (this.length <= 0)) {
      return;
    }
    // Example: radius 5, angle 30 and length 40 give X = 40 - 2*5*0.5 = 35.0000 and Z = 5*cos 30°
    // = 4.3301.
    double xCoord = this.length - 2 * this.radius * Math.sin(Math.toRadians(this.angle));
    double zCoord = this.radius * Math.cos(Math.toRadians(this.angle));
    ((TextView)findCachedView(R.id.angle_x_result)).setText("X坐标: " + formatDouble(xCoord, 4) + " mm");
    ((TextView)findCachedView(R.id.angle_z_result)).setText("Z坐标: " + formatDouble(zCoord, 4) + " mm");
  }

  private final String formatDouble(double value, int digits)
  {
    // Formats with the default locale, so some locales print a comma as the decimal separator;
    // formatDouble(4.330127, 4) gives 4.3301 with a dot.
    return String.format("%." + digits + "f", value);
  }

  private final void readChamferInputs()
  {
    Double resultChamfer = StringsKt.toDoubleOrNull(((EditText)findCachedView(R.id.chamfer)).getText().toString());
    this.chamfer = resultChamfer != null ? resultChamfer : 0;
    Double resultDiameter = StringsKt.toDoubleOrNull(((EditText)findCachedView(R.id.diameter)).getText().toString());
    this.diameter = resultDiameter != null ? resultDiameter : 0;
  }

  private final void readAngleInputs()
  {
    Double resultRadius = StringsKt.toDoubleOrNull(((EditText)findCachedView(R.id.radius)).getText().toString());
    this.radius = resultRadius != null ? resultRadius : 0;
    Double resultAngle = StringsKt.toDoubleOrNull(((EditText)findCachedView(R.id.cutting_angle)).getText().toString());
    this.angle = resultAngle != null ? resultAngle : 0;
    Double resultLength = StringsKt.toDoubleOrNull(((EditText)findCachedView(R.id.diameter_depth)).getText().toString());
    this.length = resultLength != null ? resultLength : 0;
  }

  private final void showFirstPanel()
  {
    ((LinearLayout)findCachedView(R.id.chamfer_layout)).setVisibility(View.VISIBLE);
    ((LinearLayout)findCachedView(R.id.angle_layout)).setVisibility(View.GONE);
  }

  private final void showSecondPanel()
  {
    ((LinearLayout)findCachedView(R.id.chamfer_layout)).setVisibility(View.GONE);
    ((LinearLayout)findCachedView(R.id.angle_layout)).setVisibility(View.VISIBLE);
  }

  /**
   * Old errors are cleared first so corrected fields lose their messages. Later checks overwrite
   * earlier ones on the chamfer field: chamfer 0 with diameter 0 fails the > 0 check and also 0 >=
   * 0, so the radius message is the one that shows.
   */
  private final void validateChamferInputs()
  {

    ((EditText)findCachedView(R.id.chamfer)).setError(null);

    ((EditText)findCachedView(R.id.diameter)).setError(null);
    if (this.chamfer <= 0) {
      ((EditText)findCachedView(R.id.chamfer)).setError("请输入大于0的数值");
    }
    if (this.diameter <= 0) {
      ((EditText)findCachedView(R.id.diameter)).setError("请输入大于0的数值");
    }
    if (this.chamfer >= this.diameter / 2) {
      ((EditText)findCachedView(R.id.chamfer)).setError("倒角尺寸不能大于工件半径");
    }
  }

  private final void validateAngleInputs()
  {
    ((EditText)findCachedView(R.id.radius)).setError(null);
    ((EditText)findCachedView(R.id.cutting_angle)).setError(null);
    ((EditText)findCachedView(R.id.diameter_depth)).setError(null);
    if (this.radius <= 0) {
      ((EditText)findCachedView(R.id.radius)).setError("请输入大于0的数值");
    }
    // The values 0 and 90 themselves are rejected.
    if ((this.angle <= 0) || (this.angle >= 90)) {
      ((EditText)findCachedView(R.id.cutting_angle)).setError("请输入0-90之间的角度");
    }
    if (this.length <= 0) {
      ((EditText)findCachedView(R.id.diameter_depth)).setError("请输入大于0的数值");
    }
  }

  private static final void onCloseClick(ChamferCalculationActivity activity, View view)
  {
    activity.finish();
  }

  /**
   * Reading must come first, since validation and calculation both use the fields it sets.
   */
  private static final void onAngleCalculate(ChamferCalculationActivity activity, View view)
  {
    activity.readAngleInputs();
    activity.validateAngleInputs();
    activity.updateAngleCoords();
  }

  private static final void onChamferCalculate(ChamferCalculationActivity activity, View view)
  {
    activity.readChamferInputs();
    activity.validateChamferInputs();
    activity.updateChamferCoords();
  }

  public static final void onFirstTabSelected(ChamferCalculationActivity activity)
  {
    activity.showFirstPanel();
  }

  public static final void onSecondTabSelected(ChamferCalculationActivity activity)
  {
    activity.showSecondPanel();
  }

  @Override
  protected void init() {
    ((QMUITopBarLayout)findCachedView(R.id.topbar)).setTitle("倒角计算");
    ((QMUITopBarLayout)findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(view -> onCloseClick(this, view));
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener()
    {
      @Override
      public void onTabReselected(TabLayout.Tab tab)
      {
      }

      @Override
      public void onTabSelected(TabLayout.Tab tab)
      {
        int pos = tab.getPosition();
        // Positions other than 0 and 1 change nothing.
        if (pos != 0) {
          if (pos == 1)
            onSecondTabSelected(ChamferCalculationActivity.this);
        } else {
          onFirstTabSelected(ChamferCalculationActivity.this);
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab)
      {
      }
    };
    ((TabLayout)findCachedView(R.id.tab_layout)).addOnTabSelectedListener(onTabSelectedListener);
    ((Button)findCachedView(R.id.chamfer_calculate_btn)).setOnClickListener(view -> onChamferCalculate(this, view));
    ((Button)findCachedView(R.id.angle_calculate_btn)).setOnClickListener(view -> onAngleCalculate(this, view));
    // Shows the chamfer panel before any tab event arrives.
    showFirstPanel();
  }
}
