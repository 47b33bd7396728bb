package com.quaderia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quaderia.sdk.internal.EventRegistry;
import com.quaderia.sdk.internal.SdkCore;
import com.quaderia.sdk.internal.init.SdkBootstrap;
import com.quaderia.sdk.internal.promo.PromotionActivity;
import com.quaderia.sdk.internal.utils.Logger;
import com.quaderia.stub.PromotionServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the library against the promotion stand-in, and records what a status listener hears. */
final class Harness {

  private static boolean nativeLoaded;

  private Harness() { }

  /** The library keeps its state in statics, which outlive a Robolectric test: start afresh. */
  static void reset() throws ReflectiveOperationException {
    for (final Class<?> type : new Class<?>[] {SdkCore.class, EventRegistry.class, XplodeNativeListener.class}) {
      final Field field = type.getDeclaredField("instance");
      field.setAccessible(true);
      field.set(null, null);
    }
  }

  /** Loads the native engine stand-in, as the engine would, once per class loader. */
  static void loadNative() {
    if (!nativeLoaded) {
      System.load(System.getProperty("quaderia.native.lib"));
      nativeLoaded = true;
    }
  }

  static String promotion(final String trigger) {
    return "{\"title\":\"Play " + trigger + "\",\"text\":\"A game for " + trigger
        + "\",\"url\":\"https://games.example/" + trigger + "\"}";
  }

  /** Serves a promotion for each trigger and points the library at the server. */
  static PromotionServer serve(final String... triggers) throws Exception {
    final Map<String, String> promotions = new LinkedHashMap<>();
    for (final String trigger : triggers) {
      promotions.put(trigger, promotion(trigger));
    }
    final PromotionServer server = new PromotionServer(promotions);
    System.setProperty(SdkBootstrap.SERVER_PROPERTY, server.url());
    return server;
  }

  /** Initialises with preloading and waits until the listener hears it. */
  static void initialize(final Recorder listener) {
    Xplode.addStatusListener(listener);
    Xplode.preloadPromotionsOnLaunch(true);
    Xplode.initialize(RuntimeEnvironment.getApplication(), "app-hash", "gcm-sender");
    idleUntil(() -> !listener.heard.isEmpty());
  }

  static void idleUntil(final BooleanSupplier condition) {
    final long end = System.currentTimeMillis() + 10000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
        return;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  static Activity resumedActivity() {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Xplode.onResume(activity);
    return activity;
  }

  /** Creates the promotion screen the activity started, as the system would. */
  static PromotionActivity openScreen(final Activity activity) {
    final Intent intent = shadowOf(activity).getNextStartedActivity();
    return Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
  }

  /** The lines the tracker wrote to the log. */
  static List<String> tracked() {
    final List<String> lines = new ArrayList<>();
    for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG)) {
      if (item.msg.startsWith("Tracked")) {
        lines.add(item.msg);
      }
    }
    return lines;
  }

  /** A status listener that writes down what it hears and can veto. */
  static class Recorder extends SimpleXplodeListener {
    final List<String> heard = new ArrayList<>();
    boolean veto;

    @Override public void onSDKInitialized(final boolean cachedInitializationSuccessful) {
      heard.add("initialized " + cachedInitializationSuccessful);
    }

    @Override public boolean onPromotionPresent(final String breakpoint) {
      heard.add("present " + breakpoint);
      return !veto;
    }

    @Override public void onPromotionPresentFailed(final String breakpoint, final PromotionPresentFailedReason reason) {
      heard.add("failed " + breakpoint + " " + reason);
    }

    @Override public void onPromotionPresentCancelled(final String breakpoint) {
      heard.add("cancelled " + breakpoint);
    }

    @Override public void onPromotionClosed(final String breakpoint) {
      heard.add("closed " + breakpoint);
    }
  }
}
