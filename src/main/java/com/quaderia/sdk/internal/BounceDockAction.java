/*
 * Finds the dock registered for the activity and, only when it is visible, lifts it 16dp over 150
 * ms and then returns it in another 150 ms.
 */
package com.quaderia.sdk.internal;

import android.app.Activity;

import com.quaderia.sdk.internal.dock.DockRegistry.DockState;

/**
 * Bounces the activity's visible dock: up by 16dp and back.
 */
public final class BounceDockAction implements Runnable {

  static final int DURATION = 150;

  private final SdkCore sdkCore;
  private final Activity activity;

  public BounceDockAction(final SdkCore sdkCore, final Activity activity) {
    this.sdkCore = sdkCore;
    this.activity = activity;
  }

  @Override public void run() {
    final DockState dock = sdkCore.dockRegistry.find(activity);
    if (dock == null || !dock.visible) {
      return;
    }
    // The 16dp is turned into pixels, e.g. density 2.0 gives 32 px.
    final float height = 16 * dock.view.getResources().getDisplayMetrics().density;
    dock.view.animate().translationY(-height).setDuration(DURATION)
        .withEndAction(new Runnable() {
          @Override public void run() {
            // Translation 0 puts the dock back at its layout position.
            dock.view.animate().translationY(0).setDuration(DURATION);
          }
        });
  }
}
