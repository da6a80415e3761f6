/*
 * Tools tab with five buttons. Each button's listener stores that button's id in pendingViewId and
 * calls showAdAndProceed; schedulePendingClick posts handlePendingClick on the top bar, which
 * opens the screen matching the stored id and resets it to -1. Views are looked up through
 * viewCache, which onDestroyView empties.
 */
package com.solvavik.lveki.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.activity.CodeQueryActivity;
import com.solvavik.lveki.activity.InfoActivity;
import com.solvavik.lveki.activity.ToleranceQueryActivity;
import com.solvavik.lveki.ad.AdFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Tab2Fragment
  extends AdFragment
{
  public Map<Integer, View> viewCache = new LinkedHashMap<>();
  
  /**
   * -1 marks no pending click; handlePendingClick resets to it after each run.
   */
  private int pendingViewId = -1;
  
  public static final void setPendingViewId(Tab2Fragment fragment, int id)
  {
    fragment.pendingViewId = id;
  }
  
  public static final void dispatchPendingClick(Tab2Fragment fragment)
  {
    fragment.showAdAndProceed();
  }
  
  // Opens the screen that belongs to the last clicked button, then clears it.
  private static final void handlePendingClick(Tab2Fragment self)
  {
    int i = self.pendingViewId;
    // Checks run in order and the first button whose id matches wins; for example, after a tap on
    // codeQueryBtn the second branch opens CodeQueryActivity.
    if (i == self.findCachedView(ViewIds.toleranceBtn).getId())
    {
      self.startActivity(new Intent(self.requireContext(), ToleranceQueryActivity.class));
    }
    else if (i == self.findCachedView(ViewIds.codeQueryBtn).getId())
    {
      self.startActivity(new Intent(self.requireContext(), CodeQueryActivity.class));
    }
    else if (i == self.findCachedView(ViewIds.formulaBtn).getId())
    {
      // The three info buttons all open InfoActivity and differ only in the title string passed.
      InfoActivity.start(self.activity, "车削公式");
    }
    else if (i == self.findCachedView(ViewIds.processBtn).getId())
    {
      InfoActivity.start(self.activity, "铣削公式");
    }
    else if (i == self.findCachedView(ViewIds.materialBtn).getId())
    {
      InfoActivity.start(self.activity, "钻孔公式");
    }
    self.pendingViewId = -1;
  }
  
  public void clearViewCache()
  {
    this.viewCache.clear();
  }
  
  public View findCachedView(int id)
  {
    // A cache hit returns at once; on a miss the root view is searched and only a found view is
    // cached. The method returns null when the fragment has no view or the id is absent, and that
    // null is not cached, so a later call tries again.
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
    return R.layout.fragment_tab2;
  }
  
  @Override
  protected void lazyLoad()
  {
    ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).setTitle("实用工具").setTextColor(Color.parseColor("#101828"));
    bindAdContainer((FrameLayout)findCachedView(ViewIds.adContainer));
    QMUIAlphaImageButton button = (QMUIAlphaImageButton)findCachedView(ViewIds.toleranceBtn);
    // Every button gets its own listener with a 200 ms repeat window, tied to this fragment as
    // host.
    button.setOnClickListener(new ToleranceClickListener(button, 200L, this));
    button = (QMUIAlphaImageButton)findCachedView(ViewIds.codeQueryBtn);
    button.setOnClickListener(new CodeQueryClickListener(button, 200L, this));
    button = (QMUIAlphaImageButton)findCachedView(ViewIds.formulaBtn);
    button.setOnClickListener(new FormulaInfoClickListener(button, 200L, this));
    button = (QMUIAlphaImageButton)findCachedView(ViewIds.processBtn);
    button.setOnClickListener(new ProcessInfoClickListener(button, 200L, this));
    button = (QMUIAlphaImageButton)findCachedView(ViewIds.materialBtn);
    button.setOnClickListener(new MaterialInfoClickListener(button, 200L, this));
  }
  
  /**
   * post defers handlePendingClick to a later pass of the UI thread's queue, after the current
   * callback finishes.
   */
  @Override
  protected void schedulePendingClick()
  {
    ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).post(() -> { handlePendingClick(this); });
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Dropping cached views here keeps a recreated view hierarchy from being served views of the
    // destroyed one.
    clearViewCache();
  }
}
