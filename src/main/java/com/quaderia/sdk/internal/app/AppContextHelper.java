package com.quaderia.sdk.internal.app;

import android.content.Context;

import com.quaderia.sdk.internal.SdkCore;

/**
 * Gives the SDK the application context it works with.
 */
public final class AppContextHelper {

  private AppContextHelper() { }

  /** Keeps the application context unless the SDK already has one. */
  public static void ensureInitialized(final Context appContext) {
    final SdkCore sdkCore = SdkCore.getInstance();
    if (sdkCore.appContext == null) {
      sdkCore.appContext = appContext;
    }
  }
}
