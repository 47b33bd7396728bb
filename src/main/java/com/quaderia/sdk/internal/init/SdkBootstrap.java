/*
 * Entry point that starts the SDK once and returns the SdkCore singleton. initialize stores the
 * app's identifiers, then works on a background thread. There it may download every promotion from
 * the server named by a system property into PromoStorage. It then reports on the main thread,
 * through the Dispatcher, whether any promotion is cached. forActivity and forContext only make
 * sure the application context is recorded.
 */
package com.quaderia.sdk.internal.init;

import android.app.Activity;
import android.content.Context;

import com.quaderia.sdk.XplodeListener;
import com.quaderia.sdk.internal.SdkCore;
import com.quaderia.sdk.internal.app.AppContextHelper;
import com.quaderia.sdk.internal.promo.PromoStorage;
import com.quaderia.sdk.internal.utils.EventBus.Dispatcher;
import com.quaderia.sdk.internal.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Starts the SDK once and hands out the {@link SdkCore} for an activity or a context.
 */
public final class SdkBootstrap {

  /** The system property with the promotion server's base URL, e.g. http://127.0.0.1:8080. */
  public static final String SERVER_PROPERTY = "quaderia.server";

  private SdkBootstrap() { }

  /**
   * Starts the SDK: keeps the values, then in the background fetches the promotions into the
   * cache if preloading is on; the listeners hear onSDKInitialized on the main thread afterwards.
   * Later calls only log.
   */
  public static void initialize(
      final Context context,
      final String appHash,
      final String gcmSenderId,
      final String tag,
      final boolean notifyListeners) {
    final SdkCore sdkCore = SdkCore.getInstance();
    // The check and the set share one lock, so of several concurrent calls only the first goes on;
    // the rest of the work runs outside the lock.
    synchronized (SdkBootstrap.class) {
      if (sdkCore.initialized) {
        Logger.log("SDK already initialized.");
        return;
      }
      sdkCore.initialized = true;
    }
    AppContextHelper.ensureInitialized(context.getApplicationContext());
    sdkCore.appHash = appHash;
    sdkCore.gcmSenderId = gcmSenderId;
    sdkCore.tag = tag;
    // Read before the thread starts, so changing preloadOnLaunch afterwards does not affect this
    // start.
    final boolean preload = sdkCore.preloadOnLaunch;
    // Network and file work run on a separate thread named Xplode-init, not on the caller's
    // thread.
    new Thread(new Runnable() {
      @Override public void run() {
        if (preload) {
          preload(sdkCore);
        }
        // Checked after preloading, so newly fetched promotions count; with preloading off or
        // failed, only files cached earlier count.
        final boolean cached = PromoStorage.getInstance().hasPromotions(sdkCore.appContext);
        Logger.log("SDK initialized, promotions cached: " + cached);
        if (notifyListeners) {
          Dispatcher.getInstance().post(new Runnable() {
            @Override public void run() {
              for (final XplodeListener listener : sdkCore.listenerRegistry.snapshot()) {
                listener.onSDKInitialized(cached);
              }
            }
          });
        }
      }
    }, "Xplode-init").start();
  }

  /** Fetches the list of triggers, then each trigger's promotion into the cache. */
  private static void preload(final SdkCore sdkCore) {
    final String server = System.getProperty(SERVER_PROPERTY);
    // Without the property nothing is fetched, but initialize still reports the cache state.
    if (server == null) {
      Logger.log("No promotion server set in " + SERVER_PROPERTY);
      return;
    }
    try {
      // For app hash "a b", the list URL ends in /promotions?app=a+b, since URLEncoder turns a
      // space into a plus.
      final String app = server + "/promotions?app=" + URLEncoder.encode(sdkCore.appHash, "UTF-8");
      // The reply holds one trigger per line; empty lines, such as the one after a trailing
      // newline, are skipped.
      for (final String trigger : get(app).split("\n")) {
        if (!trigger.isEmpty()) {
          PromoStorage.getInstance().store(sdkCore.appContext, trigger,
              get(app + "&trigger=" + URLEncoder.encode(trigger, "UTF-8")));
        }
      }
    } catch (IOException e) {
      // The first failed request ends the loop; promotions stored before it stay cached.
      Logger.log("Preloading promotions failed: " + e);
    }
  }

  private static String get(final String url) throws IOException {
    final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      // Any status other than 200 becomes an IOException carrying the code and the URL.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
      }
      try (InputStream in = connection.getInputStream()) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
          out.write(buffer, 0, n);
        }
        // The bytes are decoded as UTF-8 only after all chunks are read, so a multibyte character
        // split across two 4096-byte reads stays whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
      }
    } finally {
      connection.disconnect();
    }
  }

  public static boolean isInitialized() {
    return SdkCore.getInstance().initialized;
  }

  public static SdkCore forActivity(final Activity activity) {
    // Only records the application context; it does not initialize the SDK.
    AppContextHelper.ensureInitialized(activity.getApplicationContext());
    return SdkCore.getInstance();
  }

  public static SdkCore forContext(final Context context) {
    AppContextHelper.ensureInitialized(context.getApplicationContext());
    return SdkCore.getInstance();
  }
}
