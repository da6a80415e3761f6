/*
 * Main screen that pairs a QMUI tab segment with a four-page view pager and adds an optional
 * banner ad. init builds the tabs first, then creates the fragments and the adapter and links the
 * segment to the pager, then sets up the banner. setupWithViewPager gets false for its
 * adapter-title flag, so the labels and icons built in setupTabs are kept, and their order must
 * match the fragment order in setupViewPager.
 */
package com.solvavik.lveki;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.solvavik.lveki.ad.AdConfig;
import com.solvavik.lveki.ad.AdManager;
import com.solvavik.lveki.ad.BaseActivity;
import com.solvavik.lveki.adapter.TabPagerAdapter;
import com.solvavik.lveki.base.BaseFragment;
import com.solvavik.lveki.fragment.MainFragment;
import com.solvavik.lveki.fragment.SettingFragment;
import com.solvavik.lveki.fragment.Tab2Fragment;
import com.solvavik.lveki.fragment.Tab3Fragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

  /**
   * Filled from the layout by MainActivity_ViewBinding; bannerView is the container handed to
   * loadBanner.
   */
  @BindView(R.id.pager)
  QMUIViewPager viewPager;
  @BindView(R.id.tabs)
  QMUITabSegment tabSegment;
  @BindView(R.id.bannerView)
  FrameLayout bannerView;

  /**
   * Page order is MainFragment, Tab2Fragment, Tab3Fragment, SettingFragment, lined up with tabs 0
   * to 3.
   */
  private ArrayList<BaseFragment> fragments;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void onPostInit() {
    super.onPostInit();
  }

  @Override
  protected void init() {
    // Applies the fade animations as this activity's transition.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    setupTabs();
    setupViewPager();
    setupBanner();
  }

  private void setupViewPager() {
    fragments = new ArrayList<>();
    fragments.add(new MainFragment());
    fragments.add(new Tab2Fragment());
    fragments.add(new Tab3Fragment());
    fragments.add(new SettingFragment());

    TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(tabPagerAdapter);
    // With swiping off, pages change only through the tab segment.
    viewPager.setSwipeable(false);
    tabSegment.setupWithViewPager(viewPager, false);
  }

  private void setupTabs() {
    // One builder is reused for all four tabs. The bold typeface, icon scale and 13sp text size
    // set here carry over to each tab, while each block below replaces the drawables and the text
    // before build.
    QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
    tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
    tabBuilder.setSelectedIconScale(1f);
    tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
    tabBuilder.setDynamicChangeIconColor(false);

    tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
    tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
    tabBuilder.setText("首页");
    tabBuilder.setDynamicChangeIconColor(false);
    tabBuilder.skinChangeWithTintColor(false);
    QMUITab tab1 = tabBuilder.build(this);

    tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
    tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
    tabBuilder.setText("工具箱");
    tabBuilder.setDynamicChangeIconColor(false);
    tabBuilder.skinChangeWithTintColor(false);
    QMUITab tab2 = tabBuilder.build(this);

    tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
    tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
    tabBuilder.setText("螺纹表");
    tabBuilder.setDynamicChangeIconColor(false);
    tabBuilder.skinChangeWithTintColor(false);
    QMUITab tab3 = tabBuilder.build(this);

    // The fourth tab uses the tab5 drawables.
    tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
    tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
    tabBuilder.setText("我的");
    tabBuilder.setDynamicChangeIconColor(false);
    tabBuilder.skinChangeWithTintColor(false);
    QMUITab tab4 = tabBuilder.build(this);

    tabSegment.addTab(tab1);
    tabSegment.addTab(tab2);
    tabSegment.addTab(tab3);
    tabSegment.addTab(tab4);
    // Refreshes the segment once the four tabs are added.
    tabSegment.notifyDataChanged();
  }

  private void setupBanner() {
    // No banner at all while ads are switched off
    if (AdConfig.adsDisabled) return;
    // In ad mode 2 the shared AdManager is bound to this activity and switched off before the
    // banner loads.
    if (AdConfig.adMode == 2) {
        AdManager adManager = AdManager.getInstance();
        adManager.bindActivity(this);
        adManager.setEnabled(false);
    }

    loadBanner(bannerView);
  }
}
