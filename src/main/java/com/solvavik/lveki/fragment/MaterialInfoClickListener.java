/*
 * Repeat-filtered click handler for the material button; it marks the button as the host's pending
 * click and dispatches it, and handlePendingClick then opens InfoActivity with the third title.
 */
package com.solvavik.lveki.fragment;

import android.view.View;
import android.widget.Checkable;

import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.view.ViewTagKt;

public final class MaterialInfoClickListener
  implements View.OnClickListener
{
  final View targetView;
  final long delayMillis;
  final Tab2Fragment host;

  public MaterialInfoClickListener(View targetView, long delayMillis, Tab2Fragment host)
  {
    this.targetView = targetView;
    this.delayMillis = delayMillis;
    this.host = host;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Timestamps are in milliseconds: with a 200 ms window, a tap 150 ms after the last recorded
    // one returns early.
    long now = System.currentTimeMillis();
    // Ignores clicks within delayMillis of the previous one, except on checkable views.
    if ((now - ViewTagKt.getViewTag(targetView) <= delayMillis) && (!(targetView instanceof Checkable))) {
      return;
    }
    ViewTagKt.setViewTag(targetView, now);
    Tab2Fragment.setPendingViewId(host, host.findCachedView(ViewIds.materialBtn).getId());
    Tab2Fragment.dispatchPendingClick(host);
  }
}
