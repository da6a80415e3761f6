/*
 * Debounced click handler for the tolerance button; it saves the tap time on the button, makes the
 * button's id the host's pending click and dispatches it, and handlePendingClick maps that id to
 * ToleranceQueryActivity.
 */
package com.solvavik.lveki.fragment;

import android.view.View;
import android.widget.Checkable;

import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.view.ViewTagKt;

public final class ToleranceClickListener
  implements View.OnClickListener
{
  final View targetView;
  final long delayMillis;
  final Tab2Fragment host;

  public ToleranceClickListener(View targetView, long delayMillis, Tab2Fragment host)
  {
    this.targetView = targetView;
    this.delayMillis = delayMillis;
    this.host = host;
  }
  
  @Override
  public final void onClick(View view)
  {
    // With delayMillis 200, a tap exactly 200 ms after the last is still dropped, since the check
    // uses <=.
    long now = System.currentTimeMillis();
    // Ignores clicks within delayMillis of the previous one, except on checkable views.
    if ((now - ViewTagKt.getViewTag(targetView) <= delayMillis) && (!(targetView instanceof Checkable))) {
      return;
    }
    ViewTagKt.setViewTag(targetView, now);
    Tab2Fragment.setPendingViewId(host, host.findCachedView(ViewIds.toleranceBtn).getId());
    Tab2Fragment.dispatchPendingClick(host);
  }
}
