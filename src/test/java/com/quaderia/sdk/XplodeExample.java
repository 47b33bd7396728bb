/*
 * A single walkthrough test that prints each step, with every line prefixed "[example]", instead
 * of asserting. It serves promotions for "main_menu" and "level_end" and loads the native library.
 * It registers the bridge and initialises, then drives one activity through a promotion requested
 * before resume, a tap, a dismissal and a failing trigger. It then takes the dock from setup to
 * removal and ends with event logging and pause. After each stage, heard prints and clears what
 * the status listener and the native side recorded, so each block of output belongs to one stage.
 */
package com.quaderia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quaderia.sdk.internal.SdkCore;
import com.quaderia.sdk.internal.promo.PromotionActivity;
import com.quaderia.stub.NativeEngine;
import com.quaderia.stub.PromotionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

/**
 * The cross-promotion library end to end: the promotion server stand-in serves two promotions,
 * the native engine stand-in is loaded and bridged, and an activity goes through resume and
 * pause, promotions, the dock and event logging. Run: mvn -B test -Dtest=XplodeExample
 */
@RunWith(RobolectricTestRunner.class)
public class XplodeExample {

  /**
   * Prints, then defers to Recorder, which records the call and returns true because veto is never
   * set here.
   */
  private final Harness.Recorder listener = new Harness.Recorder() {
    @Override public boolean onPromotionPresent(final String breakpoint) {
      print("listener: present " + breakpoint + " -> let it show");
      return super.onPromotionPresent(breakpoint);
    }
  };

  @Test public void run() throws Exception {
    final PromotionServer server = Harness.serve("main_menu", "level_end");
    print("promotion server stand-in at " + server.url());
    // Loaded from the path in the system property before the bridge is registered and the library
    // initialised.
    System.load(System.getProperty("quaderia.native.lib"));
    XplodeNativeListener.registerNativeListener();
    Harness.initialize(listener);
    print("initialized: " + Xplode.isInitialized() + ", cached main_menu: "
        + Xplode.isPromotionCached("main_menu") + ", cached shop: " + Xplode.isPromotionCached("shop"));
    heard();

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Xplode.showPromotion(activity, "main_menu");
    // The activity has not been resumed yet, so the request waits in pendingPromotion until
    // onResume below presents it.
    print("showPromotion before onResume, waiting: " + SdkCore.getInstance().pendingPromotion);
    Xplode.onResume(activity);
    // Set before openScreen builds the screen, which is where the printed orientation is read.
    Xplode.setPromotionOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    PromotionActivity screen = Harness.openScreen(activity);
    print("after onResume: open " + Xplode.isPromotionOpen() + ", screen landscape "
        + (screen.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
    ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
    // The tap starts a view intent from the screen; its data is the url field that
    // Harness.promotion builds for "main_menu".
    print("tapped the promotion: opened " + shadowOf(screen).getNextStartedActivity().getData()
        + ", open " + Xplode.isPromotionOpen());
    heard();

    Xplode.showPromotion(activity, "level_end");
    Harness.openScreen(activity);
    Xplode.dismissPromotion();
    print("dismissPromotion: open " + Xplode.isPromotionOpen());
    // "shop" is not served, so this is the failing trigger that the next heard call reports.
    Xplode.showPromotion(activity, "shop");
    heard();

    Xplode.setupPromotionDock(activity, "level_end", true);
    Xplode.showPromotionDock(activity, 200);
    // Advances the looper 300 ms, past the 200 ms given to the show.
    idle(300);
    print("dock: has " + Xplode.hasPromotionDock(activity) + ", visible " + Xplode.isPromotionDockVisible(activity));
    final View dock = SdkCore.getInstance().dockRegistry.find(activity).view;
    final float[] lift = {0};
    // Keeps the largest upward offset seen during the bounce; translationY is negative while the
    // dock sits above its resting place.
    dock.animate().setUpdateListener(animation -> lift[0] = Math.max(lift[0], -dock.getTranslationY()));
    Xplode.bouncePromotionDock(activity);
    idle(300);
    print("dock bounced " + lift[0] + " px up and back to " + dock.getTranslationY());
    dock.performClick();
    // Gives the tap's work 400 ms of looper time; the promotion then opens and the dock is no
    // longer visible.
    idle(400);
    print("tapped the dock: open " + Xplode.isPromotionOpen() + ", dock visible " + Xplode.isPromotionDockVisible(activity));
    Harness.openScreen(activity);
    Xplode.dismissPromotion();
    Xplode.showPromotionDock(activity, 100);
    idle(200);
    Xplode.hidePromotionDock(activity, 100);
    idle(200);
    print("hidePromotionDock: visible " + Xplode.isPromotionDockVisible(activity));
    Xplode.removePromotionDock(activity);
    // Removal is carried out on the looper, so hasPromotionDock stays true until this idle runs
    // it.
    idle(10);
    print("dock hidden and removed: has " + Xplode.hasPromotionDock(activity));
    heard();

    Xplode.logEvent(activity, "level_up", Collections.singletonMap("level", "3"));
    Xplode.logMonetization(activity, "coins_100");
    Xplode.onPause(activity);
    // Tracker lines are read back from Robolectric's captured log under the "Xplode" tag.
    for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Xplode")) {
      if (item.msg.startsWith("Tracked")) {
        print("tracker: " + item.msg);
      }
    }
    server.stop();
  }

  private void heard() {
    // idle(0) runs only tasks already due, flushing queued callbacks without moving the clock.
    idle(0);
    for (final String line : listener.heard) {
      print("listener heard: " + line);
    }
    listener.heard.clear();
    // drain returns the native lines gathered since the last drain; an empty result splits into
    // one empty string, which the check skips.
    for (final String line : NativeEngine.drain().split("\n")) {
      if (!line.isEmpty()) {
        print("native heard:   " + line);
      }
    }
  }

  private static void idle(final long millis) {
    // Moves the looper's clock forward by millis and runs every task due by then.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private static void print(final String line) {
    System.out.println("[example] " + line);
  }
}
