/*
 * Runnable that hides one activity's promotion dock. It looks the dock up in the SdkCore registry
 * and marks it hidden. It then posts the hide-started event and lets DockRegistry.fly animate the
 * view out and post hide-finished.
 */
package com.quaderia.sdk.internal;

import android.app.Activity;

import com.quaderia.sdk.internal.dock.DockRegistry;
import com.quaderia.sdk.internal.dock.DockRegistry.DockState;
import com.quaderia.sdk.internal.events.PromotionEvents;

/**
 * Flies the activity's dock out over the given milliseconds.
 */
public final class HideDockAction implements Runnable {

  private final SdkCore sdkCore;
  private final Activity activity;
  private final int animation;

  public HideDockAction(final SdkCore sdkCore, final Activity activity, final int animation) {
    this.sdkCore = sdkCore;
    this.activity = activity;
    this.animation = animation;
  }

  @Override public void run() {
    final DockState dock = sdkCore.dockRegistry.find(activity);
    if (dock == null || !dock.visible) {
      return;
    }
    // Cleared before the animation starts, so a second hide during the flight returns at the check
    // above.
    dock.visible = false;
    EventRegistry.getInstance().post(new PromotionEvents.DockHideStarted(dock.trigger));
    DockRegistry.fly(dock, false, animation, new PromotionEvents.DockHideFinished(dock.trigger));
  }
}
