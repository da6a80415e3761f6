/*
 * Reference screen for G codes, M codes and macro-program notes, each held in a fixed map and
 * shown in its own RecyclerView on one of three panels switched by a TabLayout. init fills all
 * three lists up front and then shows the G panel, so tab changes only toggle visibility. Each
 * list turns its map into Pair entries, and CodeAdapter writes each entry into the two text rows
 * of an item.
 */
package com.solvavik.lveki.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvavik.lveki.R;
import com.solvavik.lveki.ad.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final   class CodeQueryActivity extends BaseActivity  {
  private  final Map<String, String> gCodes ;

  {
    // Built in an instance initializer. mapOf keeps insertion order, so the 31 rows appear as
    // written here, e.g. G41 and G42 before G40, and a repeated key would keep only its last
    // description.
    gCodes = MapsKt.mapOf(TuplesKt.to("G00", "快速定位"), TuplesKt.to("G01", "直线插补"),
            TuplesKt.to("G02", "顺时针圆弧插补"),
            TuplesKt.to("G03", "逆时针圆弧插补"), TuplesKt.to("G04", "暂停"),
            TuplesKt.to("G20", "英制单位"), TuplesKt.to("G21", "公制单位"),
            TuplesKt.to("G28", "回参考点"), TuplesKt.to("G32", "螺纹切削"),
            TuplesKt.to("G41", "刀尖半径左补偿"),
            TuplesKt.to("G42", "刀尖半径右补偿"), TuplesKt.to("G40", "取消刀尖半径补偿"),
            TuplesKt.to("G50", "坐标系设定"), TuplesKt.to("G54", "工件坐标系1"),
            TuplesKt.to("G55", "工件坐标系2"), TuplesKt.to("G56", "工件坐标系3"),
            TuplesKt.to("G57", "工件坐标系4"), TuplesKt.to("G58", "工件坐标系5"),
            TuplesKt.to("G59", "工件坐标系6"), TuplesKt.to("G70", "精车循环"),
            TuplesKt.to("G71", "粗车外圆循环"),
            TuplesKt.to("G72", "粗车端面循环"), TuplesKt.to("G73", "封闭轮廓循环"),
            TuplesKt.to("G74", "钻孔循环"), TuplesKt.to("G75", "切槽循环"),
            TuplesKt.to("G76", "螺纹切削循环"),
            TuplesKt.to("G92", "螺纹切削固定循环"),
            TuplesKt.to("G96", "恒线速控制"), TuplesKt.to("G97", "取消恒线速控制"),
            TuplesKt.to("G98", "返回初始平面"), TuplesKt.to("G99", "返回R点平面"));
  }

  private  final Map<String, String> mCodes;

  {
    // 12 entries; rows follow this order, so M30 comes after M02 and M06 after M09.
    mCodes = MapsKt.mapOf(TuplesKt.to("M00", "程序暂停"), TuplesKt.to("M01", "选择暂停"),
            TuplesKt.to("M02", "程序结束"),
            TuplesKt.to("M30", "程序结束并返回"), TuplesKt.to("M03", "主轴正转"),
            TuplesKt.to("M04", "主轴反转"),
            TuplesKt.to("M05", "主轴停止"), TuplesKt.to("M08", "冷却液开"),
            TuplesKt.to("M09", "冷却液关"),
            TuplesKt.to("M06", "自动换刀"), TuplesKt.to("M98", "调用子程序"),
            TuplesKt.to("M99", "子程序返回"));
  }

  private  final Map<String, String> macroCodes ;

  {
    // Keys here are macro-system names rather than codes, shown through the same two-line adapter.
    macroCodes = MapsKt.mapOf(TuplesKt.to("A类宏", "FANUC系统，使用G65调用，简单变量"),
            TuplesKt.to("B类宏", "FANUC系统，高级变量、运算、分支"),
            TuplesKt.to("参数编程", "SIEMENS系统，R参数，结构类似"),
            TuplesKt.to("华中宏程序", "兼容FANUC"),
            TuplesKt.to("广数宏程序", "国产系统适配"));
  }

  private final void fillGCodeList()
  {
    // toList turns the map into Pair entries in its iteration order, and they are copied into a
    // mutable list for the adapter.
    List items = CollectionsKt.toMutableList(MapsKt.toList(gCodes));
    // Every list gets its own adapter, so the three lists hold separate data.
    CodeAdapter adapter = new CodeAdapter();
    adapter.setNewInstance(items);
    ((RecyclerView)findCachedView(R.id.gCodeList)).setLayoutManager(new LinearLayoutManager(this));
    ((RecyclerView)findCachedView(R.id.gCodeList)).setAdapter(adapter);
  }


  private  final void fillMCodeList()
  {
    List items = CollectionsKt.toMutableList(MapsKt.toList(mCodes));
    CodeAdapter adapter = new CodeAdapter();
    adapter.setNewInstance(items);
    ((RecyclerView)findCachedView(R.id.mCodeList)).setLayoutManager(new LinearLayoutManager(this));
    ((RecyclerView)findCachedView(R.id.mCodeList)).setAdapter(adapter);
  }

  private  final void fillMacroList()
  {
    List items = CollectionsKt.toMutableList(MapsKt.toList(macroCodes));
    CodeAdapter adapter = new CodeAdapter();
    adapter.setNewInstance(items);
    ((RecyclerView)findCachedView(R.id.macroList)).setLayoutManager(new LinearLayoutManager(this));
    ((RecyclerView)findCachedView(R.id.macroList)).setAdapter(adapter);
  }

  /**
   * Each show method sets all three panels, so exactly one is visible after any call.
   */
  private  final void showGPanel()
  {
    ((LinearLayout)findCachedView(R.id.gcodePanel)).setVisibility(View.VISIBLE);
    ((LinearLayout)findCachedView(R.id.mcodePanel)).setVisibility(View.GONE);
    ((LinearLayout)findCachedView(R.id.macroPanel)).setVisibility(View.GONE);
  }


  private  final void showMPanel()
  {

    ((LinearLayout)findCachedView(R.id.gcodePanel)).setVisibility(View.GONE);
    ((LinearLayout)findCachedView(R.id.mcodePanel)).setVisibility(View.VISIBLE);
    ((LinearLayout)findCachedView(R.id.macroPanel)).setVisibility(View.GONE);
  }

  private  final void showMacroPanel()
  {
    ((LinearLayout)findCachedView(R.id.gcodePanel)).setVisibility(View.GONE);
    ((LinearLayout)findCachedView(R.id.mcodePanel)).setVisibility(View.GONE);
    ((LinearLayout)findCachedView(R.id.macroPanel)).setVisibility(View.VISIBLE);
  }


  private final static void onCloseClick(CodeQueryActivity activity, View view)
  {
    activity.finish();
  }

  public final static void onGTabSelected(CodeQueryActivity activity)
  {
    activity.showGPanel();
  }

  public final static void onMTabSelected(CodeQueryActivity activity)
  {
    activity.showMPanel();
  }

  public final static  void onMacroTabSelected(CodeQueryActivity activity)
  {
    activity.showMacroPanel();
  }
  @Override
  protected int getLayoutId() {
    return R.layout.activity_code_query;
  }

  public Map<Integer,View> viewCache = new LinkedHashMap<>();

  // Looks a view up once and keeps it for later calls
  public View findCachedView(int id) {
    Map<Integer, View> viewCache = this.viewCache;
    View view = viewCache.get(id);
    // Misses are not stored, so an id absent from the layout is looked up again each time.
    if (view == null)
    {
      view = findViewById(id);
      if (view != null) {
        viewCache.put(id, view);
      }
    }
    return view;
  }


  @Override
  protected void init() {
    ((QMUITopBarLayout)findCachedView(R.id.topbar)).setTitle("代码查询");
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
        // Positions outside 0 to 2 are ignored; cases 0, 1 and 2 show the G, M and macro panels.
        switch (tab.getPosition())
        {
          case 2:
            onMacroTabSelected(CodeQueryActivity.this);
            break;
          case 1:
            onMTabSelected(CodeQueryActivity.this);
            break;
          case 0:
            onGTabSelected(CodeQueryActivity.this);
            break;
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab)
      {
      }
    };
    ((TabLayout)findCachedView(R.id.tab_layout)).addOnTabSelectedListener(onTabSelectedListener);
    // All three lists are filled here, so later tab switches need no loading.
    fillGCodeList();
    fillMCodeList();
    fillMacroList();
    // Starts on the G-code panel before any tab event.
    showGPanel();
  }


  /**
   * Each item is cast to Pair. Its getFirst() part fills text1 and its getSecond() part fills text2, so the item
   * layout must contain both of those android ids.
   */
  public final  class CodeAdapter extends BaseQuickAdapter {
    /**
     * The layout is the app's own R.layout.simple_list_item_2, while convertItem writes to
     * android.R.id text1 and text2.
     */
    public CodeAdapter()  {
      super(R.layout.simple_list_item_2);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
      // The raw adapter passes items as Object, and anything other than a Pair fails this cast
      // with ClassCastException.
      convertItem(holder, (Pair) item);
    }

    protected   void convertItem( BaseViewHolder holder,
                                           Pair item)  {
      // The String casts hold for every map in this class, whose keys and descriptions are all
      // strings.
      String key = (String)item.getFirst();
      String value =(String) item.getSecond();

      holder.setText(android.R.id.text1, key);

      holder.setText(android.R.id.text2, value);
    }
  }
}
