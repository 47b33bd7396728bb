package com.quaderia.sdk.internal.utils;

import android.app.Activity;

/**
 * The key under which the SDK keeps the state of one activity instance.
 */
public final class ActivityKeys {

  private ActivityKeys() { }

  public static String keyOf(final Activity activity) {
    return activity.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(activity));
  }
}
