package com.quaderia.sdk.internal.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main thread.
 */
public final class EventBus {

  private EventBus() { }

  /**
   * Runs what is posted later, on the main thread, in the order posted; never inline.
   */
  public static final class Dispatcher {

    private static Dispatcher instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Dispatcher() { }

    public static synchronized Dispatcher getInstance() {
      if (instance == null) {
        instance = new Dispatcher();
      }
      return instance;
    }

    public void post(final Runnable runnable) {
      handler.post(runnable);
    }
  }
}
