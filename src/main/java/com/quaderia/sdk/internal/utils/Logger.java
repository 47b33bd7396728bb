package com.quaderia.sdk.internal.utils;

import android.util.Log;

/**
 * The SDK's log, under the tag "Xplode".
 */
public final class Logger {

  public static final String TAG = "Xplode";

  private Logger() { }

  public static void log(final String message) {
    Log.d(TAG, message);
  }
}
