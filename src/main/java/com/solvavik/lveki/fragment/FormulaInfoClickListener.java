/*
 * Click handler for the formula button that ignores repeat taps, stores the button id as the
 * host's pending click and calls dispatchPendingClick; handlePendingClick maps that id to the
 * first InfoActivity title.
 */
package com.solvavik.lveki.fragment;

import android.view.View;
import android.widget.Checkable;

import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.view.ViewTagKt;

public final class FormulaInfoClickListener
  implements View.OnClickListener
{
  final View targetView;
  final long delayMillis;
  final Tab2Fragment host;

  public FormulaInfoClickListener(View targetView, long delayMillis, Tab2Fragment host)
  {
    this.targetView = targetView;
    this.delayMillis = delayMillis;
    this.host = host;
  }
  
  @Override
  public final void onClick(View view)
  {
    long now = System.currentTimeMillis();
    // Ignores clicks within delayMillis of the previous one, except on checkable views.
    if ((now - ViewTagKt.getViewTag(targetView) <= delayMillis) && (!(targetView instanceof Checkable))) {
      return;
    }
    // The new time is stored before dispatch, so the next tap is measured from this one.
    ViewTagKt.setViewTag(targetView, now);
    Tab2Fragment.setPendingViewId(host, host.findCachedView(ViewIds.formulaBtn).getId());
    Tab2Fragment.dispatchPendingClick(host);
  }
}
