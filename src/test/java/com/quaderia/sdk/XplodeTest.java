/*
 * Tests the library's public calls end to end under Robolectric against a test server that serves
 * promotions for "main" and "level_end". Each test resets the library's statics and starts a fresh
 * server, and most then initialise through Harness with a Recorder listening. Assertions compare
 * what recorders heard, what the tracker logged, which activities were started and state read from
 * SdkCore. Triggers the server does not serve, such as "shop", are used for uncached promotions.
 * The main looper is idled by hand where the library posts work, and several checks depend on
 * whether that idle has happened yet.
 */
package com.quaderia.sdk;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderia.sdk.internal.SdkCore;
import com.quaderia.sdk.internal.promo.PromoStorage;
import com.quaderia.sdk.internal.promo.PromotionActivity;
import com.quaderia.sdk.internal.utils.ActivityKeys;
import com.quaderia.stub.PromotionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class XplodeTest {

  private final Harness.Recorder listener = new Harness.Recorder();
  private final Context app = RuntimeEnvironment.getApplication();
  private PromotionServer server;

  @Before public void start() throws Exception {
    Harness.reset();
    // Runs after reset before each test, so no promotion or listener survives from the previous
    // one.
    server = Harness.serve("main", "level_end");
  }

  @After public void stop() {
    server.stop();
  }

  @Test public void initializeStartsOnceAndPreloadsEachPromotionUnderItsTrigger() throws Exception {
    Harness.initialize(listener);
    // The second call, with other arguments, must change nothing: one "initialized" callback and
    // the first app hash.
    Xplode.initialize(app, "another-hash", "another-sender", "another-tag");
    // The real sleep and the idle give any second start time to report before the checks.
    Thread.sleep(200);
    idle();
    assertTrue(Xplode.isInitialized());
    assertEquals(singletonList("initialized true"), listener.heard);
    assertEquals("app-hash", SdkCore.getInstance().appHash);
    // The preloaded promotion is stored under its trigger name, byte for byte as served.
    assertEquals(Harness.promotion("level_end"), new String(Files.readAllBytes(
        new File(PromoStorage.directoryFor(app), "level_end").toPath()), StandardCharsets.UTF_8));
    assertTrue(Xplode.isPromotionCached("main"));
    assertFalse(Xplode.isPromotionCached("shop"));
  }

  @Test public void unreachableServerLeavesTheCacheEmpty() {
    // Stopped before initialisation, so the library reports false and caches nothing.
    server.stop();
    Harness.initialize(listener);
    assertEquals(singletonList("initialized false"), listener.heard);
    assertFalse(Xplode.isPromotionCached("main"));
  }

  @Test public void statusListenersHearPresentAndCloseUntilRemoved() {
    Harness.initialize(listener);
    final Harness.Recorder other = new Harness.Recorder();
    // Added after initialisation, so this recorder never hears "initialized".
    Xplode.addStatusListener(other);
    final Activity activity = Harness.resumedActivity();
    Xplode.showPromotion(activity, "main");
    Harness.openScreen(activity);
    Xplode.dismissPromotion();
    Xplode.removeStatusListener(other);
    Xplode.showPromotion(activity, "level_end");
    // Removed before "level_end" was shown, so it holds only the "main" pair, while listener also
    // hears "present level_end".
    assertEquals(asList("present main", "closed main"), other.heard);
    assertEquals(asList("initialized true", "present main", "closed main", "present level_end"), listener.heard);
  }

  @Test public void removeStatusListenerRemovesEveryAdditionOfThatVeryInstance() {
    // Equal to everything, so the check passes only if removal compares listeners by identity;
    // removal by equals would drop this one too, and both additions of listener must go.
    final Harness.Recorder equalToAll = new Harness.Recorder() {
      @Override public boolean equals(final Object other) {
        return true;
      }
    };
    Xplode.addStatusListener(equalToAll);
    Xplode.addStatusListener(listener);
    Xplode.addStatusListener(listener);
    Xplode.removeStatusListener(listener);
    assertEquals(singletonList(equalToAll), SdkCore.getInstance().listenerRegistry.listeners);
  }

  @Test public void resumeAndPauseAreTrackedAndResumePresentsTheWaitingPromotion() {
    Harness.initialize(listener);
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final String key = ActivityKeys.keyOf(activity);
    Xplode.onResume(activity);
    Xplode.onPause(activity);
    // A paused activity stays in the map with false rather than being removed.
    assertEquals(false, SdkCore.getInstance().resumedActivities.get(key));
    Xplode.showPromotion(activity, "main");
    // Showing on a paused activity starts nothing; the next onResume presents it and clears the
    // waiting promotion.
    assertNull(shadowOf(activity).peekNextStartedActivity());
    Xplode.onResume(activity);
    assertEquals("main", Harness.openScreen(activity).getIntent().getStringExtra(PromotionActivity.EXTRA_TRIGGER));
    assertTrue(Xplode.isPromotionOpen());
    assertNull(SdkCore.getInstance().pendingPromotion);
    // Each resume and pause is logged once, in call order, under the activity's key.
    assertEquals(asList("Tracked resume of " + key, "Tracked pause of " + key, "Tracked resume of " + key),
        Harness.tracked());
  }

  @Test public void showPromotionShowsTheCachedPromotionInItsOrientationUntilClosed() {
    Harness.initialize(listener);
    final Activity activity = Harness.resumedActivity();
    // Set before showing, and the opened screen requests landscape.
    Xplode.setPromotionOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    Xplode.showPromotion(activity, "level_end");
    final PromotionActivity screen = Harness.openScreen(activity);
    assertTrue(Xplode.isPromotionOpen());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
    final ViewGroup layout = layout(screen);
    // Child 0 shows the title built by Harness.promotion; clicking child 2 closes the promotion
    // and finishes the screen.
    assertEquals("Play level_end", ((TextView) layout.getChildAt(0)).getText().toString());
    layout.getChildAt(2).performClick();
    assertFalse(Xplode.isPromotionOpen());
    assertTrue(screen.isFinishing());
    assertEquals(asList("initialized true", "present level_end", "closed level_end"), listener.heard);
  }

  @Test public void tappingThePromotionOpensItsLinkAndClosesIt() {
    Harness.initialize(listener);
    final Activity activity = Harness.resumedActivity();
    Xplode.showPromotion(activity, "main");
    final PromotionActivity screen = Harness.openScreen(activity);
    // Clicking the whole layout, not one of its children, opens the link.
    layout(screen).performClick();
    final Intent link = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals("https://games.example/main", link.getDataString());
    assertFalse(Xplode.isPromotionOpen());
    // Index 2 follows "initialized true" and "present main".
    assertEquals("closed main", listener.heard.get(2));
  }

  @Test public void aVetoCancelsThePromotionForEveryListener() {
    Harness.initialize(listener);
    final Harness.Recorder vetoing = new Harness.Recorder();
    // One vetoing listener cancels the promotion for all of them: no screen opens, and listener,
    // added first, hears present and then the cancellation.
    vetoing.veto = true;
    Xplode.addStatusListener(vetoing);
    final Activity activity = Harness.resumedActivity();
    Xplode.showPromotion(activity, "main");
    assertNull(shadowOf(activity).peekNextStartedActivity());
    assertFalse(Xplode.isPromotionOpen());
    assertEquals(asList("present main", "cancelled main"), vetoing.heard);
    assertEquals(asList("initialized true", "present main", "cancelled main"), listener.heard);
  }

  @Test public void promotionsThatCannotShowReportWhy() throws Exception {
    Harness.initialize(listener);
    // Text that is not JSON in the storage directory makes "broken" fail with LOAD_FAILED, while
    // "shop" has no stored file and fails with NOT_CACHED.
    Files.write(new File(PromoStorage.directoryFor(app), "broken").toPath(), "no json".getBytes());
    final Activity activity = Harness.resumedActivity();
    Xplode.showPromotion(activity, "shop");
    Xplode.showPromotion(activity, "broken");
    // Neither failure starts an activity.
    assertNull(shadowOf(activity).peekNextStartedActivity());
    Xplode.showPromotion(activity, "main");
    // "main" is still open, so "level_end" fails with ALREADY_OPEN.
    Xplode.showPromotion(activity, "level_end");
    assertEquals(asList("initialized true", "failed shop NOT_CACHED", "failed broken LOAD_FAILED",
        "present main", "failed level_end ALREADY_OPEN"), listener.heard);
  }

  @Test public void dismissPromotionClosesWhatIsOpen() {
    Harness.initialize(listener);
    final Activity activity = Harness.resumedActivity();
    Xplode.showPromotion(activity, "main");
    final PromotionActivity screen = Harness.openScreen(activity);
    Xplode.dismissPromotion();
    assertTrue(screen.isFinishing());
    assertFalse(Xplode.isPromotionOpen());
    // A second dismiss with nothing open adds no callback.
    Xplode.dismissPromotion();
    assertEquals(asList("initialized true", "present main", "closed main"), listener.heard);
  }

  @Test public void dockFliesInBouncesOutAndPresentsItsPromotion() {
    Harness.initialize(listener);
    final Activity activity = Harness.resumedActivity();
    Xplode.setupPromotionDock(activity, "level_end", true);
    assertTrue(Xplode.hasPromotionDock(activity));
    // Setup adds the dock to the content view but leaves it hidden.
    assertFalse(Xplode.isPromotionDockVisible(activity));
    final TextView dock = (TextView) SdkCore.getInstance().dockRegistry.find(activity).view;
    assertSame(activity.findViewById(android.R.id.content), dock.getParent());
    assertEquals("Play level_end", dock.getText().toString());

    Xplode.showPromotionDock(activity, 200);
    idle();
    assertTrue(Xplode.isPromotionDockVisible(activity));
    assertEquals(View.VISIBLE, dock.getVisibility());
    final float[] highest = {0};
    dock.animate().setUpdateListener(animation -> highest[0] = Math.min(highest[0], dock.getTranslationY()));
    Xplode.bouncePromotionDock(activity);
    idle();
    // The bounce lifts the dock 16 dp; at a density of 1.5 that is -24 px, checked to within half
    // a pixel.
    assertEquals(-16 * app.getResources().getDisplayMetrics().density, highest[0], 0.5f);
    assertEquals(0f, dock.getTranslationY(), 0f);

    Xplode.hidePromotionDock(activity, 100);
    // Hiding takes effect only when the looper runs it, so the dock still reads visible until the
    // idle.
    assertTrue(Xplode.isPromotionDockVisible(activity));
    idle();
    assertFalse(Xplode.isPromotionDockVisible(activity));
    assertEquals(View.INVISIBLE, dock.getVisibility());

    Xplode.showPromotionDock(activity, 0);
    idle();
    // Clicking the dock presents its promotion and hides the dock.
    dock.performClick();
    idle();
    assertTrue(Xplode.isPromotionOpen());
    assertFalse(Xplode.isPromotionDockVisible(activity));
    Xplode.removePromotionDock(activity);
    // Removal is deferred in the same way: the dock stays registered until the idle, then is
    // detached from its parent.
    assertTrue(Xplode.hasPromotionDock(activity));
    idle();
    assertFalse(Xplode.hasPromotionDock(activity));
    assertNull(dock.getParent());
  }

  @Test public void eachActivityHasItsOwnDock() {
    Harness.initialize(listener);
    final Activity first = Harness.resumedActivity();
    final Activity second = Harness.resumedActivity();
    Xplode.setupPromotionDock(first, "main", false);
    // second has no dock yet, so this creates none, and showing first's dock does not give second
    // one either.
    Xplode.showPromotionDock(second, 0);
    Xplode.showPromotionDock(first, 0);
    idle();
    assertFalse(Xplode.hasPromotionDock(second));
    assertFalse(Xplode.isPromotionDockVisible(second));
    Xplode.setupPromotionDock(second, "level_end", false);
    Xplode.removePromotionDock(first);
    idle();
    assertTrue(Xplode.hasPromotionDock(second));
    assertFalse(Xplode.hasPromotionDock(first));
    SdkCore.getInstance().dockRegistry.find(second).view.performClick();
    // The click presents second's own trigger; index 1 follows "initialized true".
    assertEquals("present level_end", listener.heard.get(1));
  }

  @Test public void eventsAndMonetizationAreTracked() {
    // Runs without initialize; the tracker logs the params map in Map toString form, "{level=3}".
    Xplode.logEvent(app, "level_up", Collections.singletonMap("level", "3"));
    Xplode.logEvent(app, "start");
    Xplode.logMonetization(app, "coins_100");
    assertEquals(asList("Tracked event level_up {level=3}", "Tracked event start", "Tracked monetization coins_100"),
        Harness.tracked());
  }

  @Test public void nullArgumentsAreRejectedOrAnswered() {
    Harness.initialize(listener);
    for (final ThrowingRunnable call : asList(
        (ThrowingRunnable) () -> Xplode.onResume(null),
        () -> Xplode.onPause(null),
        () -> Xplode.removePromotionDock(null),
        () -> Xplode.bouncePromotionDock(null),
        () -> Xplode.hidePromotionDock(null, 0),
        () -> Xplode.isPromotionDockVisible(null),
        () -> Xplode.hasPromotionDock(null),
        () -> Xplode.logEvent(null, "start"),
        () -> Xplode.logEvent(null, "start", Collections.emptyMap()))) {
      // Every one of these calls with a null activity or context must throw
      // IllegalArgumentException.
      assertThrows(IllegalArgumentException.class, call);
    }
    // A null trigger is answered rather than rejected: it is not cached, and showPromotion reports
    // it as a NOT_CACHED failure with "null" in the text.
    assertFalse(Xplode.isPromotionCached(null));
    Xplode.showPromotion(Harness.resumedActivity(), null);
    assertEquals("failed null NOT_CACHED", listener.heard.get(1));
  }

  private static ViewGroup layout(final Activity screen) {
    // The screen's first content child is its layout, whose children the tests index.
    return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
  }

  private static void idle() {
    // Runs only tasks already due, without moving the looper's clock.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
