/*
 * Checks what the native side records when the library calls back, read with NativeEngine.drain as
 * newline-ended lines. Setup resets the library's statics, loads the native library once and
 * serves only "main". It registers the bridge twice, initialises and resumes an activity, yet the
 * expected text still holds each callback once. Status callbacks show up at once, while the
 * numbered event lines are expected only after the main looper idles.
 */
package com.quaderia.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.quaderia.stub.NativeEngine;
import com.quaderia.stub.PromotionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XplodeNativeListenerTest {

  private final Harness.Recorder listener = new Harness.Recorder();
  private PromotionServer server;
  private Activity activity;

  @Before public void start() throws Exception {
    Harness.reset();
    Harness.loadNative();
    server = Harness.serve("main");
    XplodeNativeListener.registerNativeListener();
    XplodeNativeListener.registerNativeListener();
    Harness.initialize(listener);
    activity = Harness.resumedActivity();
  }

  @After public void stop() {
    server.stop();
  }

  @Test public void callbacksReachTheNativeSideAtOnceAndEventsLaterWithTheirCodes() {
    Xplode.showPromotion(activity, "main");
    // Nothing was drained during setup, so the initialisation callback comes first.
    assertEquals(lines("sdkInitialized(true)", "promotionPresent(main)"), NativeEngine.drain());
    final ViewGroup content = Harness.openScreen(activity).findViewById(android.R.id.content);
    content.getChildAt(0).performClick();
    // The close callback and the event lines are expected only once this idle has run the queued
    // work.
    idle();
    assertEquals(lines(events(4, 5, 0, 1), "promotionClosed(main)", events(14, 2, 3)), NativeEngine.drain());
  }

  @Test public void failureAndVetoReachTheNativeSideAsFailLoading() {
    // Drops the setup lines so only this test's lines are compared.
    NativeEngine.drain();
    Xplode.showPromotion(activity, "shop");
    // Set after the "shop" call, so only the "main" presentation is vetoed and cancelled.
    listener.veto = true;
    Xplode.showPromotion(activity, "main");
    assertEquals(lines("promotionFailed(shop)", "promotionPresent(main)", "promotionCancelled(main)"),
        NativeEngine.drain());
    idle();
    assertEquals(lines("promotionNativeEvent(shop, 4)", "promotionNativeEvent(shop, 6)", events(4, 5, 6)),
        NativeEngine.drain());
  }

  @Test public void dockShowAndHideReachTheNativeSide() {
    Xplode.setupPromotionDock(activity, "main", false);
    Xplode.showPromotionDock(activity, 100);
    idle();
    Xplode.hidePromotionDock(activity, 100);
    // Drains the lines from the first show and anything the hide wrote at once, so the next check
    // sees only what this idle delivers.
    NativeEngine.drain();
    idle();
    assertEquals(lines(events(9, 10)), NativeEngine.drain());
    Xplode.showPromotionDock(activity, 100);
    idle();
    assertEquals(lines(events(7, 8)), NativeEngine.drain());
  }

  private static String events(final int... codes) {
    final StringBuilder lines = new StringBuilder();
    // For example events(9, 10) gives "promotionNativeEvent(main, 9)\npromotionNativeEvent(main,
    // 10)", with no trailing newline.
    for (final int code : codes) {
      lines.append(lines.length() == 0 ? "" : "\n").append("promotionNativeEvent(main, ").append(code).append(')');
    }
    return lines.toString();
  }

  private static String lines(final String... lines) {
    // Adds the trailing newline that drain's text ends with, so lines("a", "b") is "a\nb\n".
    return String.join("\n", lines) + "\n";
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
