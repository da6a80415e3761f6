/*
 * Tab whose top bar gets a right text button that launches a request through an activity-result
 * launcher registered in initView; the result callback does nothing.
 */
package com.solvavik.lveki.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvavik.lveki.R;
import com.solvavik.lveki.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import e.e.a.i.b.a;

public class Tab4Fragment
  extends AdFragment
{
  @BindView(R.id.list)
  RecyclerView list;
  private ActivityResultLauncher<e.e.a.h.c_2> launcher;
  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.fragment_tab4;
  }
  
  @Override
  protected void initView()
  {
    this.topbar.setTitle("java媒体库调用写法");
    // The launcher is kept in a field so the button's click can launch through the registration
    // made here.
    this.launcher = registerForActivityResult(new a(), new ActivityResultCallback<e.e.a.i.a>() {
      @Override
      public void onActivityResult(e.e.a.i.a result) {}
    });
    this.topbar.addRightTextButton("选择", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view)
      {
        e.e.a.h.c_2 request = new e.e.a.h.c_2();
        request.Y();
        request.c0(1);
        launcher.launch(request);
      }
    });
  }
  
  /**
   * Left empty, so this tab has no deferred click to run.
   */
  @Override
  protected void schedulePendingClick() {}
}
