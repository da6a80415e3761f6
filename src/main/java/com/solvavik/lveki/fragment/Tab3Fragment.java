package com.solvavik.lveki.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.ad.AdFragment;
import com.solvavik.lveki.database.CncDataHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Thread-table tab. Types are loaded off the UI thread, and one tab and one page are then built
 * for each type.
 */
public final class Tab3Fragment
  extends AdFragment
{
  public Map<Integer, View> viewCache = new LinkedHashMap<>();
  
  // Loads the types on a background thread and fills the tabs on the UI thread.
  private final void loadTabTypes()
  {
    new Thread(() -> {
      List<String> types = CncDataHelper.loadThreadTypes();
      // The tabs are touched only on the UI thread. A fragment no longer attached when loading
      // ends has no activity, and the types are dropped.
      Activity activity = getActivity();
      if (activity != null) {
        activity.runOnUiThread(new TabPopulateRunnable(types, Tab3Fragment.this));
      }
    }).start();
  }
  
  public void clearViewCache()
  {
    this.viewCache.clear();
  }
  
  public View findCachedView(int id)
  {
    Map<Integer, View> map = this.viewCache;
    View view = map.get(id);
    if (view == null)
    {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      if (view == null) {
        return null;
      }
      map.put(id, view);
    }
    return view;
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.fragment_tab3;
  }
  
  @Override
  protected void lazyLoad()
  {
    ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).setTitle("螺纹参数表").setTextColor(Color.parseColor("#101828"));
    loadTabTypes();
  }
  
  @Override
  public void onDestroyView()
  {
    // Clearing the cache keeps a recreated view from reusing views of the destroyed one.
    super.onDestroyView();
    clearViewCache();
  }
}
