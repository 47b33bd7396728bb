/*
 * Tests GarroRel's sessions, events, user data and commands against the GarroRelServer from
 * StandIn.start. Before each test a session is started under "test-key" and awaited. A response
 * listener copies each completed command into completed and its response, which may be null, into
 * responses; StandIn is stopped after the test. Events are looked up on the server by numeric type
 * and name with find, and awaitEvent polls until one exists; the numbers follow
 * GarroRelExample.kind, for example 1 Startup, 2 Shutdown, 4 Custom and 8 Command. Commands are
 * queued under a tag with server.addCommand and fetched with requestCommandsWithTag.
 */
package com.garrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;

import com.garrorel.android.internal.SdkCore;
import com.garrorel.stub.GarroRelServer;
import com.garrorel.stub.GarroRelServer.Event;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Sessions, events, user data and the commands, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class GarroRelTest {
    private GarroRelServer server;
    /**
     * responses lines up with completed by index, and an entry is null when a command completed
     * without a response.
     */
    private final List<Command.Response> responses = new ArrayList<Command.Response>();
    private final List<Command<?>> completed = new ArrayList<Command<?>>();

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        GarroRel.onStart(StandIn.app(), "test-key");
        StandIn.awaitStartup();
        GarroRel.setOnCommandResponseListener((command, response) -> {
            completed.add(command);
            responses.add(response);
        });
    }

    @After
    public void stop() {
        StandIn.stop();
    }

    /**
     * The search is run again after the wait so the event itself is returned. It is the first
     * match in the server's order.
     */
    private Event awaitEvent(int type, String name) {
        StandIn.waitFor(() -> find(type, name) != null);
        return find(type, name);
    }

    private Event find(int type, String name) {
        for (Event e : server.events())
            if (e.type == type && (name == null || name.equals(e.name()))) return e;
        return null;
    }

    @Test
    public void aSessionRunsFromTheFirstStartToTheLastStop() {
        // setUp already started one session, so this second onStart nests. The first onStop leaves
        // the session running, and only the second ends it. The one Shutdown must carry the same
        // "#101" value as the one Startup.
        GarroRel.onStart(StandIn.app(), "test-key");
        GarroRel.onStop(StandIn.app());
        assertTrue(SdkCore.isStarted());
        GarroRel.onStop(StandIn.app());
        final Event shutdown = awaitEvent(2, null);
        assertEquals(find(1, null).fields.get("#101"), shutdown.fields.get("#101"));
        assertEquals(1, server.events().stream().filter(e -> e.type == 1).count());
    }

    @Test
    public void aStopWithoutAStartIsOnlyLogged() {
        // setUp's session ends at the first stop, which sends one Shutdown, and the second stop
        // has nothing to stop. The new start gives a second Startup, for two in all, while the
        // Shutdown count stays at one.
        GarroRel.onStop(StandIn.app());
        GarroRel.onStop(StandIn.app());
        assertFalse(SdkCore.isStarted());
        GarroRel.onStart(StandIn.app(), "test-key");
        assertTrue(SdkCore.isStarted());
        GarroRel.flush();
        StandIn.waitFor(() -> server.events().stream().filter(e -> e.type == 1).count() == 2);
        assertEquals(1, server.events().stream().filter(e -> e.type == 2).count());
    }

    @Test
    public void eventsAndTimedEventsReachTheServerOnFlush() {
        // before bounds the custom event's time from below, and the clock read at the check bounds
        // it from above.
        final long before = System.currentTimeMillis();
        // The non-ASCII name and value must reach the server unchanged.
        GarroRel.addEvent("café", Collections.<String, Object>singletonMap("dessert", "crème brûlée"));
        GarroRel.startTimedEvent("editing");
        // A second start of a running timed event and a second stop after it is ended add nothing:
        // the server holds one type 9 and one type 10. Both share an eventId, and the stop carries
        // the words from the first stop.
        GarroRel.startTimedEvent("editing");
        GarroRel.stopTimedEvent("editing", Collections.<String, Object>singletonMap("words", 3));
        GarroRel.stopTimedEvent("editing");
        GarroRel.flush();
        final Event custom = awaitEvent(4, "café");
        assertEquals("crème brûlée", custom.fields.get("dessert"));
        assertTrue(custom.time >= before && custom.time <= System.currentTimeMillis());
        final Event stop = awaitEvent(10, "editing");
        // The integer 3 given as a field arrives on the server as the string "3".
        assertEquals("3", stop.fields.get("words"));
        assertEquals(find(9, "editing").eventId(), stop.eventId());
        assertEquals(1, server.events().stream().filter(e -> e.type == 9).count());
        assertEquals(1, server.events().stream().filter(e -> e.type == 10).count());
    }

    @Test
    public void aCacheWithNoRoomForEventsDropsThemWithoutStoppingTheStore() throws Exception {
        // A plain, empty file named events is placed in the cache directory that the store will
        // use.
        final File cache = new File(StandIn.app().getCacheDir(), "full");
        cache.mkdirs();
        new File(cache, "events").createNewFile();
        // getApplicationContext returns the wrapper itself, so GarroRel cannot get past it to the
        // application's real cache directory.
        GarroRel.onStart(new ContextWrapper(StandIn.app()) {
            @Override public Context getApplicationContext() { return this; }
            @Override public File getCacheDir() { return cache; }
        }, "test-key");
        // The test has no assertion; it passes if neither flush throws.
        GarroRel.flush();
        StandIn.idle(200);
        // A second flush throws if the first one ended the store's thread.
        GarroRel.flush();
    }

    @Test
    public void optOutStopsEventsAndCommands() throws Exception {
        server.addCommand("promo", new JSONObject("{type: 'PAYLOAD', id: 'p'}"));
        final List<String> answered = new ArrayList<String>();
        GarroRel.setOptedOut(true);
        GarroRel.addEvent("hidden");
        // While opted out, the tag callback never runs, and the server still counts a single /cs
        // request in all.
        GarroRel.requestCommandsWithTag(StandIn.app(), "promo", (tag, command) -> answered.add(tag));
        StandIn.idle(300);
        GarroRel.setOptedOut(false);
        GarroRel.addEvent("visible");
        GarroRel.flush();
        awaitEvent(4, "visible");
        assertNull(find(4, "hidden"));
        assertTrue(answered.isEmpty());
        assertEquals(1, StandIn.requests("/cs"));
    }

    @Test
    public void appNameAndVersionDefaultToThePackagesOwn() {
        // With nothing set, the name and version come from the package, "Instawords" and "1.0".
        assertEquals("Instawords", GarroRel.getApplicationName());
        assertEquals("1.0", GarroRel.getApplicationVersion());
        GarroRel.setApplicationName("Poster");
        GarroRel.setApplicationVersion("2.0");
        // Each event file starts with the environment it was opened in.
        GarroRel.flush();
        // The event file opened after the first flush starts with an environment carrying "2.0".
        // In the server's list that environment event sits just before "versioned", hence size
        // minus 2; the first event still shows "1.0".
        GarroRel.addEvent("versioned");
        GarroRel.flush();
        awaitEvent(4, "versioned");
        final List<Event> events = server.events();
        assertEquals("1.0", events.get(0).fields.get("AppVersion"));
        assertEquals("2.0", events.get(events.size() - 2).fields.get("AppVersion"));
        assertEquals("Poster", GarroRel.getApplicationName());
        // Setting the version to null goes back to the package's "1.0".
        GarroRel.setApplicationVersion(null);
        assertEquals("1.0", GarroRel.getApplicationVersion());
    }

    @Test
    public void anAlertButtonTapIsReportedAndItsUrlOpenedOnce() throws Exception {
        // A browser activity is registered for https views, so the button's open_url can resolve
        // to an activity.
        final ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        final ShadowPackageManager pm = shadowOf(StandIn.app().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
        server.addCommand("rate", new JSONObject("{type: 'ALERT', id: 'a1', title: 'Rate us', buttons: ["
                + "{id: 'yes', title: 'Yes', open_url: 'https://example.org/rate'}, {id: 'no', title: 'No', cancel: true}]}"));
        GarroRel.requestCommandsWithTag(StandIn.app(), "rate");
        final ActivityController<GarroRelActivity> alert = StandIn.nextActivity();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate us", shadowOf(dialog).getTitle());
        // The positive button is "Yes", the one that carries open_url.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> responses.size() == 1);
        assertEquals("yes", responses.get(0).responseId);
        assertTrue(alert.get().isFinishing());
        alert.pause().stop().destroy();
        // The url is opened exactly once, so the next queued activity is null.
        assertEquals("https://example.org/rate", shadowOf(StandIn.app()).getNextStartedActivity().getDataString());
        assertNull(shadowOf(StandIn.app()).getNextStartedActivity());
        GarroRel.flush();
        // After a flush, the Command event named "alert" records which button was tapped.
        assertEquals("yes", awaitEvent(8, "alert").fields.get("button_id"));
    }

    @Test
    public void aWebCommandShowsItsPageUntilClosed() throws Exception {
        server.addCommand("help", new JSONObject().put("type", "WEB").put("id", "w1").put("url", "https://example.org/help"));
        GarroRel.requestCommandsWithTag(StandIn.app(), "help");
        final ActivityController<GarroRelActivity> web = StandIn.nextActivity();
        final WebView page = StandIn.find(web.get().getWindow().getDecorView(), WebView.class);
        assertEquals("https://example.org/help", shadowOf(page).getLastLoadedUrl());
        StandIn.tapClose(web.get());
        web.pause().stop().destroy();
        StandIn.waitFor(() -> responses.size() == 1);
        assertEquals(Command.Type.WEB, completed.get(0).type);
        // A WEB command completes with a null response once its page is closed.
        assertNull(responses.get(0));
    }

    @Test
    public void aCommandScreenOutlivesRecreationButTimesOutWhenLeft() throws Exception {
        server.addCommand("help", new JSONObject().put("type", "WEB").put("id", "w2").put("url", "https://example.org/help"));
        GarroRel.requestCommandsWithTag(StandIn.app(), "help");
        final ActivityController<GarroRelActivity> web = StandIn.nextActivity();
        // After recreation and 30 seconds with the screen still resumed, nothing completes. Once
        // it is paused, another 30 seconds is enough for it to time out, finish and report a
        // response.
        web.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(responses.isEmpty());
        assertFalse(web.get().isFinishing());
        web.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, responses.size());
        assertTrue(web.get().isFinishing());
    }

    @Test
    public void aPayloadClaimedByTheAppIsNotShown() throws Exception {
        server.addCommand("bonus", new JSONObject("{type: 'PAYLOAD', id: 'p1', data: {stickers: 5}}"));
        final List<Command<?>> claimed = new ArrayList<Command<?>>();
        // List.add returns true, so this listener claims every command it is given.
        GarroRel.setOnCommandListener(command -> claimed.add(command));
        GarroRel.requestCommandsWithTag(StandIn.app(), "bonus");
        StandIn.waitFor(() -> claimed.size() == 1);
        assertEquals(5, claimed.get(0).data.getInt("stickers"));
        // The claimed command keeps the tag it was requested with.
        assertEquals("bonus", claimed.get(0).requestedTag);
        ((PayloadCommand) claimed.get(0)).complete();
        StandIn.waitFor(() -> responses.size() == 1);
        // A claimed payload opens no screen of its own.
        assertNull(shadowOf(StandIn.app()).getNextStartedActivity());
    }

    /** Answers the tag with an INTERSTITIAL command whose ad comes from that ad server. */
    private void interstitialCommand(String tag, String id, String adServer) throws Exception {
        server.addCommand(tag, new JSONObject().put("type", "INTERSTITIAL").put("id", id)
                .put("params", new JSONObject().put("server", adServer))
                .put("buttons", new org.json.JSONArray("[{id: 'closed', cancel: true}, {id: 'opened'}]")));
    }

    /** A tag request answered with an INTERSTITIAL command whose ad shows that HTML; waits for its impression. */
    private ActivityController<GarroRelActivity> interstitialCommand(String id, String html) throws Exception {
        server.offerAd('i', new JSONObject().put("provider_config", new JSONObject().put("html", html)));
        interstitialCommand("level", id, server.url("/ad"));
        GarroRel.requestCommandsWithTag(StandIn.app(), "level");
        final ActivityController<GarroRelActivity> ad = StandIn.nextActivity();
        // The first tracker hit is the impression, which shows the ad is on screen before the
        // caller goes on.
        StandIn.waitFor(() -> server.trackerHits().size() == 1);
        return ad;
    }

    @Test
    public void anInterstitialCommandIsShownAndReportsItsClose() throws Exception {
        final ActivityController<GarroRelActivity> ad = interstitialCommand("i1", "<p>Ad</p>");
        // No response is sent while the ad is still on screen.
        assertTrue(responses.isEmpty());
        StandIn.tapClose(ad.get());
        ad.pause().stop().destroy();
        StandIn.waitFor(() -> responses.size() == 1);
        // Tapping close answers with the cancel button's id, "closed".
        assertEquals("closed", responses.get(0).responseId);
        StandIn.waitFor(() -> server.trackerHits().size() == 2);
        assertTrue(server.trackerHits().get(1).startsWith("close/"));
    }

    @Test
    public void aSecondTapOnAnInterstitialCommandsAdOpensTheLinkAgainAndCompletesOnce() throws Exception {
        final WebView ad = StandIn.find(interstitialCommand("i2", "<a href=\"http://shop.example/\">Shop</a>")
                .get().getWindow().getDecorView(), WebView.class);
        final List<Intent> opened = new ArrayList<Intent>();
        for (int tap = 1; tap <= 2; tap++) {
            // The link tap is simulated by calling the web view client directly, twice. Each pass
            // waits until that tap's ACTION_VIEW intent has been collected, so opened holds one
            // intent per tap.
            shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://shop.example/");
            final int taps = tap;
            StandIn.waitFor(() -> {
                final Intent next = shadowOf(StandIn.app()).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) opened.add(next);
                return opened.size() == taps;
            });
        }
        // Two opened links still complete the command once, with "opened": after 200 more there is
        // still a single response.
        StandIn.waitFor(() -> responses.size() == 1);
        assertEquals("opened", responses.get(0).responseId);
        StandIn.idle(200);
        assertEquals(1, responses.size());
    }

    @Test
    public void anInterstitialCommandWhoseAdCannotBeShownIsCompletedWithNoResponse() throws Exception {
        // An ad server that answers with an error status and no body.
        final HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A content length of -1 sends the 503 with no body.
        down.createContext("/", exchange -> { exchange.sendResponseHeaders(503, -1); exchange.close(); });
        down.start();
        interstitialCommand("down", "i3", "http://127.0.0.1:" + down.getAddress().getPort() + "/ad");
        GarroRel.requestCommandsWithTag(StandIn.app(), "down");
        // The failed ad completes the first command with a null response.
        StandIn.waitFor(() -> responses.size() == 1);
        down.stop(0);
        // The app leaves the foreground as the command arrives, so its ad loads in the background.
        server.offerAd('i', new JSONObject().put("provider_config", new JSONObject().put("html", "<p>Ad</p>")));
        interstitialCommand("late", "i4", server.url("/ad"));
        // The tag callback stops the app before returning false, so the command's ad has to load
        // with no app in the foreground.
        GarroRel.requestCommandsWithTag(StandIn.app(), "late", (tag, command) -> { GarroRel.onStop(StandIn.app()); return false; });
        StandIn.waitFor(() -> responses.size() == 2);
        // Both commands complete with null responses, and no screen is started.
        assertEquals(Arrays.asList(null, null), responses);
        assertNull(shadowOf(StandIn.app()).getNextStartedActivity());
    }

    @Test
    public void aTagWithNoCommandIsAnsweredWithNull() {
        final List<Command<?>> answers = new ArrayList<Command<?>>();
        // The internal requestTag with a null listener comes before the public request for the
        // same tag.
        SdkCore.getCommands().requestTag("nothing", null);
        GarroRel.requestCommandsWithTag(StandIn.app(), "nothing", (tag, command) -> answers.add(command));
        // The tag has no command, so the listener is called once with null.
        StandIn.waitFor(() -> answers.size() == 1);
        assertNull(answers.get(0));
        // The server counts two /cs requests by the time the public request has been answered.
        assertEquals(2, StandIn.requests("/cs"));
        assertNull(shadowOf(StandIn.app()).getNextStartedActivity());
    }
}
