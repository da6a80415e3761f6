/*
 * Handles taps on the process button: a tap too soon after the last is ignored, otherwise the
 * button id becomes the host's pending click and dispatchPendingClick runs; handlePendingClick
 * maps it to the second InfoActivity title.
 */
package com.solvavik.lveki.fragment;

import android.view.View;
import android.widget.Checkable;

import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.view.ViewTagKt;

public final class ProcessInfoClickListener
  implements View.OnClickListener
{
  final View targetView;
  final long delayMillis;
  final Tab2Fragment host;

  public ProcessInfoClickListener(View targetView, long delayMillis, Tab2Fragment host)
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
    ViewTagKt.setViewTag(targetView, now);
    // Requires the host's view, as findCachedView returns null without one.
    Tab2Fragment.setPendingViewId(host, host.findCachedView(ViewIds.processBtn).getId());
    Tab2Fragment.dispatchPendingClick(host);
  }
}
