/*
 * Throttled click handler for the code-query button: it drops quick repeat taps, records the
 * button's id as the host's pending click, then has the host show its ad and proceed.
 */
package com.solvavik.lveki.fragment;

import android.view.View;
import android.widget.Checkable;

import com.solvavik.lveki.ViewIds;
import com.solvavik.lveki.view.ViewTagKt;

public final class CodeQueryClickListener
  implements View.OnClickListener
{
  final View targetView;
  final long delayMillis;
  final Tab2Fragment host;

  public CodeQueryClickListener(View targetView, long delayMillis, Tab2Fragment host)
  {
    this.targetView = targetView;
    this.delayMillis = delayMillis;
    this.host = host;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Example with delayMillis 200: the last tap is stored at 1000, so a tap at 1150 is dropped
    // and one at 1201 passes.
    long now = System.currentTimeMillis();
    // Ignores clicks within delayMillis of the previous one, except on checkable views.
    if ((now - ViewTagKt.getViewTag(targetView) <= delayMillis) && (!(targetView instanceof Checkable))) {
      return;
    }
    ViewTagKt.setViewTag(targetView, now);
    Tab2Fragment.setPendingViewId(host, host.findCachedView(ViewIds.codeQueryBtn).getId());
    Tab2Fragment.dispatchPendingClick(host);
  }
}
