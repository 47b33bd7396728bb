package com.quaderia.sdk.internal.app;

import android.app.Activity;

import com.quaderia.sdk.internal.utils.ActivityKeys;
import com.quaderia.sdk.internal.utils.Logger;

import java.util.Map;

/**
 * Records the activity life cycle and the app's events through the {@link Logger}.
 */
public final class SdkTracker {

  private SdkTracker() { }

  public static void trackResumed(final Activity activity) {
    Logger.log("Tracked resume of " + ActivityKeys.keyOf(activity));
  }

  public static void trackPaused(final Activity activity) {
    Logger.log("Tracked pause of " + ActivityKeys.keyOf(activity));
  }

  /**
   * @param monetization {@code true} for a purchase, whose name is the product SKU
   */
  public static void trackEvent(final String name, final Map<String, String> values, final boolean monetization) {
    Logger.log("Tracked " + (monetization ? "monetization " : "event ") + name
        + (values == null ? "" : " " + values));
  }
}
