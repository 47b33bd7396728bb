/*
 * Map of promotion docks keyed by ActivityKeys, plus the animation that shows or hides a dock. The
 * animation moves the dock's view vertically by one screen height and posts a finished event when
 * the move completes.
 */
package com.quaderia.sdk.internal.dock;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.quaderia.sdk.internal.EventRegistry;
import com.quaderia.sdk.internal.utils.ActivityKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * The promotion docks, one per activity, under {@link ActivityKeys#keyOf(Activity)}.
 */
public final class DockRegistry {

  /**
   * Used by setupPromotionDock when it is given position 0.
   */
  public static final int DEFAULT_POSITION = Gravity.BOTTOM | Gravity.END;
  public static final int DEFAULT_DURATION = 300;

  public final Map<String, DockState> docks = new HashMap<>();

  public DockState find(final Activity activity) {
    return docks.get(ActivityKeys.keyOf(activity));
  }

  /**
   * Flies the dock in from below the screen or out below it over the given milliseconds, then
   * posts the finished event.
   */
  public static void fly(final DockState dock, final boolean in, final int duration, final Object finished) {
    // One full screen height in pixels; on a 1920-pixel-tall screen, a shown dock starts at
    // translationY 1920 and ends at 0.
    final float away = dock.view.getResources().getDisplayMetrics().heightPixels;
    if (in) {
      dock.view.setTranslationY(away);
      dock.view.setVisibility(View.VISIBLE);
    }
    // Cancelling a running move drops its end action, so a half-done hide cannot make the view
    // invisible or post its finished event after a new show.
    dock.view.animate().cancel();
    dock.view.animate().translationY(in ? 0 : away).setDuration(duration).withEndAction(new Runnable() {
      @Override public void run() {
        if (!in) {
          dock.view.setVisibility(View.INVISIBLE);
        }
        EventRegistry.getInstance().post(finished);
      }
    });
  }

  public static final class DockState {
    public final String trigger;
    public final View view;
    public final boolean autoHide;
    /**
     * Flipped by the show and hide calls before their animation starts.
     */
    public boolean visible;

    public DockState(final String trigger, final View view, final boolean autoHide) {
      this.trigger = trigger;
      this.view = view;
      this.autoHide = autoHide;
    }
  }
}
