/*
 * ButterKnife binding that sets Tab4Fragment's list and topbar from the inflated layout, throwing
 * if either id is missing or has the wrong type; unbind clears nothing.
 */
package com.solvavik.lveki.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvavik.lveki.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment_ViewBinding
  implements Unbinder
{
  public Tab4Fragment_ViewBinding(Tab4Fragment target, View source)
  {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind()
  {
  }
}
