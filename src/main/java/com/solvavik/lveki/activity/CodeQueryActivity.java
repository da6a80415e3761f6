package com.solvavik.lveki.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvavik.lveki.R;
import com.solvavik.lveki.ad.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import g.i_2;
import g.m;
import g.r.z;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookup screen with three lists: G codes, M codes and macro types. Only one list is shown at a
 * time, switched by tab.
 */
public final   class CodeQueryActivity extends BaseActivity  {
  private  final Map<String, String> gCodes ;

  {
    // Each entry pairs a code with its description. Both sides must be Strings, because
    // CodeAdapter casts them to String.
    gCodes = z.f(m.a("G00", "快速定位"), m.a("G01", "直线插补"),
            m.a("G02", "顺时针圆弧插补"),
            m.a("G03", "逆时针圆弧插补"), m.a("G04", "暂停"),
            m.a("G20", "英制单位"), m.a("G21", "公制单位"),
            m.a("G28", "回参考点"), m.a("G32", "螺纹切削"),
            m.a("G41", "刀尖半径左补偿"),
            m.a("G42", "刀尖半径右补偿"), m.a("G40", "取消刀尖半径补偿"),
            m.a("G50", "坐标系设定"), m.a("G54", "工件坐标系1"),
            m.a("G55", "工件坐标系2"), m.a("G56", "工件坐标系3"),
            m.a("G57", "工件坐标系4"), m.a("G58", "工件坐标系5"),
            m.a("G59", "工件坐标系6"), m.a("G70", "精车循环"),
            m.a("G71", "粗车外圆循环"),
            m.a("G72", "粗车端面循环"), m.a("G73", "封闭轮廓循环"),
            m.a("G74", "钻孔循环"), m.a("G75", "切槽循环"),
            m.a("G76", "螺纹切削循环"),
            m.a("G92", "螺纹切削固定循环"),
            m.a("G96", "恒线速控制"), m.a("G97", "取消恒线速控制"),
            m.a("G98", "返回初始平面"), m.a("G99", "返回R点平面"));
  }

  private  final Map<String, String> mCodes;

  {
    mCodes = z.f(m.a("M00", "程序暂停"), m.a("M01", "选择暂停"),
            m.a("M02", "程序结束"),
            m.a("M30", "程序结束并返回"), m.a("M03", "主轴正转"),
            m.a("M04", "主轴反转"),
            m.a("M05", "主轴停止"), m.a("M08", "冷却液开"),
            m.a("M09", "冷却液关"),
            m.a("M06", "自动换刀"), m.a("M98", "调用子程序"),
            m.a("M99", "子程序返回"));
  }

  private  final Map<String, String> macroCodes ;

  {
    macroCodes = z.f(m.a("A类宏", "FANUC系统，使用G65调用，简单变量"),
            m.a("B类宏", "FANUC系统，高级变量、运算、分支"),
            m.a("参数编程", "SIEMENS系统，R参数，结构类似"),
            m.a("华中宏程序", "兼容FANUC"),
            m.a("广数宏程序", "国产系统适配"));
  }

  private final void fillGCodeList()
  {
    // Each fill method takes the same steps: items built from its map, a new adapter, then a
    // vertical LinearLayoutManager on that panel's RecyclerView.
    List tempitems =z.o(gCodes);
    List items = g.r.j.L(tempitems);
    // Each list gets its own adapter instance; the three RecyclerViews share none.
    e.a.a.c.a.a adapter = (e.a.a.c.a.a) new CodeAdapter();
    adapter.n0(items);
    int gCodeList_id = R.id.gCodeList;
    ((RecyclerView)CodeQueryActivity.this.findCachedView(gCodeList_id)).setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(CodeQueryActivity.this));
    ((RecyclerView)CodeQueryActivity.this.findCachedView(gCodeList_id)).setAdapter(adapter);
  }


  private  final void fillMCodeList()
  {
    List tempItems=z.o(mCodes);
    List items = g.r.j.L(tempItems);
    e.a.a.c.a.a adapter = (e.a.a.c.a.a) new CodeAdapter();
    adapter.n0(items);
    int mCodeList_id = R.id.mCodeList;
    ((RecyclerView)CodeQueryActivity.this.findCachedView(mCodeList_id)).setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(CodeQueryActivity.this));
    ((RecyclerView)CodeQueryActivity.this.findCachedView(mCodeList_id)).setAdapter(adapter);
  }

  private  final void fillMacroList()
  {
    List tempItems = z.o(macroCodes);
    List items = g.r.j.L(tempItems);
    e.a.a.c.a.a adapter = (e.a.a.c.a.a) new CodeAdapter();
    adapter.n0(items);
    int macroList_id = R.id.macroList;
    ((RecyclerView)CodeQueryActivity.this.findCachedView(macroList_id)).setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(CodeQueryActivity.this));
    ((RecyclerView)CodeQueryActivity.this.findCachedView(macroList_id)).setAdapter(adapter);
  }

  /**
   * After each show method exactly one of the three panels is VISIBLE. The other two are GONE and
   * take no space.
   */
  private  final void showGPanel()
  {
    int gcodePanel = R.id.gcodePanel;
    ((LinearLayout)CodeQueryActivity.this.findCachedView(gcodePanel)).setVisibility(View.VISIBLE);
    ((LinearLayout)CodeQueryActivity.this.findCachedView(R.id.mcodePanel)).setVisibility(View.GONE);
    ((LinearLayout)CodeQueryActivity.this.findCachedView(R.id.macroPanel)).setVisibility(View.GONE);
  }


  private  final void showMPanel()
  {

    int gcodePanel = R.id.gcodePanel;
    ((LinearLayout)CodeQueryActivity.this.findCachedView(gcodePanel)).setVisibility(View.GONE);
    ((LinearLayout)CodeQueryActivity.this.findCachedView(R.id.mcodePanel)).setVisibility(View.VISIBLE);
    ((LinearLayout)CodeQueryActivity.this.findCachedView(R.id.macroPanel)).setVisibility(View.GONE);
  }

  private  final void showMacroPanel()
  {
    int gcodePanel = R.id.gcodePanel;
    ((LinearLayout)CodeQueryActivity.this.findCachedView(gcodePanel)).setVisibility(View.GONE);
    ((LinearLayout)CodeQueryActivity.this.findCachedView(R.id.mcodePanel)).setVisibility(View.GONE);
    ((LinearLayout)CodeQueryActivity.this.findCachedView(R.id.macroPanel)).setVisibility(View.VISIBLE);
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
    // Null lookups are not cached, so a missing id is searched again on each call.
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
    TabLayout.d_2 onTabSelectedListener = new TabLayout.d_2()
    {
      @Override
      public void a(TabLayout.g_2 tab)
      {
      }

      @Override
      public void b(TabLayout.g_2 tab)
      {
        // Values 0, 1 and 2 map to the G, M and macro panels. Other values are ignored.
        switch (tab.f())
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
      public void c(TabLayout.g_2 tab)
      {
      }
    };
    ((TabLayout)findCachedView(R.id.tab_layout)).c(onTabSelectedListener);
    // All three lists are filled once here, so switching tabs only changes visibility. showGPanel
    // then makes the G list the starting view.
    fillGCodeList();
    fillMCodeList();
    fillMacroList();
    showGPanel();
  }


  /**
   * Each item is cast to i_2. Its a() part fills text1 and its b() part fills text2, so the item
   * layout must contain both of those android ids.
   */
  public final  class CodeAdapter extends e.a.a.c.a.a {
    public CodeAdapter()  {
      super(R.layout.simple_list_item_2, null, 2, null);
    }

    @Override
    public void G(BaseViewHolder holder, Object item) {
      convertItem(holder, (i_2) item);
    }

    protected   void convertItem( BaseViewHolder holder,
                                           i_2 item)  {
      // Both parts are cast to String. An entry holding any other type fails here with a
      // ClassCastException.
      String key = (String)item.a();
      String value =(String) item.b();

      holder.setText(android.R.id.text1, key);

      holder.setText(android.R.id.text2, value);
    }
  }
}
