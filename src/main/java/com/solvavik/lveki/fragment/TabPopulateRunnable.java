/*
 * Fills Tab3Fragment's tab strip and pager from a list of types: one tab and one PitchFragment
 * page per type, an adapter holding both lists, tab strip and pager linked, then a listener that
 * keeps the pager on the selected tab.
 */
package com.solvavik.lveki.fragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.adapter.TabPagerAdapter;
import com.solvavik.lveki.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

public final class TabPopulateRunnable
  implements Runnable
{
  final List<String> types;
  final Tab3Fragment host;

  public TabPopulateRunnable(List<String> types, Tab3Fragment host)
  {
    this.types = types;
    this.host = host;
  }
  
  @Override
  public final void run()
  {
    // A null or empty list leaves the tabs and pager untouched.
    if (types == null || types.isEmpty()) {
      return;
    }
    // A host whose view was destroyed before the types came is filled once its view is created
    // again; a destroyed host drops the observer.
    if (host.getView() == null) {
      // The observer is bound to the host's lifecycle and removes itself on the first non-null
      // owner before rerunning, so run fills the tabs at most once per wait.
      host.getViewLifecycleOwnerLiveData().observe(host, new Observer<LifecycleOwner>() {
        @Override
        public void onChanged(LifecycleOwner owner) {
          if (owner != null) {
            host.getViewLifecycleOwnerLiveData().removeObserver(this);
            run();
          }
        }
      });
      return;
    }
    // fragments stays index-aligned with types, so types A and B give tabs A and B and pages 0 and
    // 1; a repeated type yields a repeated tab.
    List<BaseFragment> fragments = new ArrayList<>();
    for (String type : types)
    {
      TabLayout.Tab tab = ((TabLayout)host.findCachedView(ViewIds.tabLayout)).newTab();
      tab.setText(type);
      ((TabLayout)host.findCachedView(ViewIds.tabLayout)).addTab(tab);
      fragments.add(PitchFragment.newInstance(type));
    }
    ((QMUIViewPager)host.findCachedView(ViewIds.viewPager)).setAdapter(new TabPagerAdapter(host.getChildFragmentManager(), fragments, types));
    ((TabLayout)host.findCachedView(ViewIds.tabLayout)).setupWithViewPager((QMUIViewPager)host.findCachedView(ViewIds.viewPager));
    ((TabLayout)host.findCachedView(ViewIds.tabLayout)).addOnTabSelectedListener(new TabSelectionSyncListener(host));
    ((QMUIViewPager)host.findCachedView(ViewIds.viewPager)).setOnPageChangeListener(new PageChangeNoOpListener());
  }
}
