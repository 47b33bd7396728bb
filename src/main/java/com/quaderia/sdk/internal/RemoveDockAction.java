/*
 * Runnable that drops an activity's dock from the registry map and, when the dock view has a
 * parent, detaches it; an activity with no dock is a no-op.
 */
package com.quaderia.sdk.internal;

import android.app.Activity;
import android.view.ViewGroup;

import com.quaderia.sdk.internal.dock.DockRegistry.DockState;
import com.quaderia.sdk.internal.utils.ActivityKeys;

/**
 * Takes the activity's dock out of the activity and out of the registry.
 */
public final class RemoveDockAction implements Runnable {

  private final SdkCore sdkCore;
  private final Activity activity;

  public RemoveDockAction(final SdkCore sdkCore, final Activity activity) {
    this.sdkCore = sdkCore;
    this.activity = activity;
  }

  @Override public void run() {
    final DockState dock = sdkCore.dockRegistry.docks.remove(ActivityKeys.keyOf(activity));
    if (dock != null && dock.view.getParent() != null) {
      // A cancelled fly skips its end action, so no finished event is posted for the removed dock.
      dock.view.animate().cancel();
      ((ViewGroup) dock.view.getParent()).removeView(dock.view);
    }
  }
}
