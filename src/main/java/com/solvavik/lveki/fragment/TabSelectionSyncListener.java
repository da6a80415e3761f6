/*
 * Keeps Tab3Fragment's pager on the tab the user selects; reselect and unselect events are
 * ignored.
 */
package com.solvavik.lveki.fragment;

import com.solvavik.lveki.ViewIds;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public final class TabSelectionSyncListener
  implements TabLayout.OnTabSelectedListener
{
  final Tab3Fragment host;

  TabSelectionSyncListener(Tab3Fragment host)
  {
    this.host = host;
  }
  
  @Override
  public void onTabReselected(TabLayout.Tab tab) {}
  
  @Override
  public void onTabSelected(TabLayout.Tab tab)
  {
    int position = ((TabLayout)host.findCachedView(ViewIds.tabLayout)).getSelectedTabPosition();
    // Skips setCurrentItem when the pager already shows that page, as after a swipe, so no extra
    // scroll is started.
    if (((QMUIViewPager)host.findCachedView(ViewIds.viewPager)).getCurrentItem() != position) {
      ((QMUIViewPager)host.findCachedView(ViewIds.viewPager)).setCurrentItem(position, true);
    }
  }
  
  @Override
  public void onTabUnselected(TabLayout.Tab tab) {}
}
