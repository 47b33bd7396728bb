/*
 * Runs the library against a local test server by writing that server's URLs into the library's
 * preferences, then drives Robolectric's main looper in small steps until a condition holds or a
 * deadline passes. start keeps the server in a static field that requests and stop read, so it has
 * to run first. stop clears the listeners and stops the library before it stops the server. The
 * activity and view helpers let a test open what the library launched, then find or tap views in
 * it.
 */
package com.garrorel.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garrorel.android.internal.SdkCore;
import com.garrorel.stub.GarroRelServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Starts the stand-in servers, points the library at them, and runs the main looper while waiting. */
final class StandIn {
    /**
     * Shared by requests and stop, and null until start has run.
     */
    static GarroRelServer server;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The command and event servers come from the preferences the library reads. */
    static GarroRelServer start() throws IOException {
        server = GarroRelServer.start();
        // commit writes synchronously, so both URLs are in place before start returns and before
        // the library reads them.
        app().getSharedPreferences("com.garrorel.android", Context.MODE_PRIVATE).edit()
                .putString("command.server", server.url("/cs"))
                .putString("event.server", server.url("/ac")).commit();
        return server;
    }

    static long requests(String path) {
        // Counts only exact path matches, so asking for "/cs" counts neither "/ac" requests nor
        // other paths that begin with "/cs".
        return server.requests().stream().filter(r -> path.equals(r.get("path"))).count();
    }

    /** Tag requests get no command while the startup request is out, so wait until it is answered. */
    static void awaitStartup() {
        // Both checks are needed, because a zero count seen before any "/cs" request only means
        // the startup request has not gone out yet; the count is read by reflection from a field
        // and unboxed as a Long.
        waitFor(() -> requests("/cs") > 0
                && (Long) ReflectionHelpers.getField(SdkCore.getCommands(), "pendingCount") == 0L);
    }

    static void step() {
        // idleFor moves the looper's clock 50 ms and runs whatever falls due; the short real sleep
        // then gives other threads, such as server replies, time to land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(BooleanSupplier done) {
        final long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // The deadline is checked before each step, so a condition that never holds fails with
            // "timed out" after about 10 s of real time rather than hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
    }

    static void idle(long millis) {
        // Steps until real time, not looper time, has passed; zero or a negative value runs no
        // step at all.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) step();
    }

    static void stop() {
        // Listeners are cleared first so no callback reaches a later test; onStop is then repeated
        // while the library still reports started, and the server is stopped last.
        GarroRel.setOnCommandListener(null);
        GarroRel.setOnCommandResponseListener(null);
        while (SdkCore.isStarted()) GarroRel.onStop(app());
        server.stop();
    }

    /** Runs the next activity the library started. */
    static ActivityController<GarroRelActivity> nextActivity() {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent the peek found, so each call opens the next
        // started activity in turn.
        final Intent intent = shadowOf(app()).getNextStartedActivity();
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(GarroRelActivity.class, intent).setup();
    }

    /**
     * An app screen on view. Robolectric's window manager does not report the window visible to
     * its views, so this plays that part.
     */
    static Activity screen() {
        final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        screen.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        return screen;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth first, checking a view before its children, so the first match in layout order
        // wins; null means no view matched.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    static void tapClose(Activity activity) {
        final ArrayList<View> found = new ArrayList<View>();
        // Matches content descriptions that contain "Close", ignoring case; found.get(0) throws if
        // nothing matches.
        activity.getWindow().getDecorView().findViewsWithText(found, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }
}
