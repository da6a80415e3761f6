/*
 * Page-change listener that ignores every callback; TabPopulateRunnable sets it on the pager, so
 * page events run no extra code.
 */
package com.solvavik.lveki.fragment;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeNoOpListener
  implements ViewPager.OnPageChangeListener
{
  PageChangeNoOpListener() {}

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageSelected(int position) {}
  
  @Override
  public void onPageScrollStateChanged(int state) {}
}
