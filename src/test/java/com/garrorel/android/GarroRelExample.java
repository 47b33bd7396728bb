/*
 * Walks through GarroRel's public calls in one test, the way an app would use them, printing each
 * step with an "example: " prefix and asserting almost nothing. It starts a session, sets user
 * data, and records plain, timed and opted-out events. It answers ALERT, WEB, PAYLOAD and
 * INTERSTITIAL commands fetched by tag, loads an interstitial and a banner made by the app, and
 * ends with onStop. Each step waits on the server's event, request, tracker or response count
 * before going on, because the later counts assume the earlier ones are complete.
 */
package com.garrorel.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.webkit.WebView;

import com.garrorel.stub.GarroRelServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The library used as an app would use it, against the stand-in servers. Run it by name:
 * mvn -B test -Dtest=GarroRelExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageRenderer.class)
public class GarroRelExample {
    /**
     * Output goes to standard output, so running this test by name shows the steps in order.
     */
    private static void say(String line) {
        System.out.println("example: " + line);
    }

    /** Event type codes as EventStore writes them. */
    private static String kind(GarroRelServer.Event event) {
        // The table is indexed by event type, and "?" fills codes that have no name here. For
        // example, type 10 prints as CustomStop and type 2 as Shutdown.
        final String[] names = { "?", "Startup", "Shutdown", "Environment", "Custom", "?", "?", "UserData", "Command",
                "CustomStart", "CustomStop", "TagRequest", "?", "?", "AdImpression", "AdClick", "?", "AdClose" };
        // A type at or past the end of the table prints as "?".
        return event.type < names.length ? names[event.type] : "?";
    }

    private static String trackers(GarroRelServer server) {
        // Each tracker path ends in a 36-character id of hex digits and dashes. It is stripped so
        // the printed list reads the same on every run, for example "impression" rather than
        // "impression/" plus the id.
        return String.join(", ", server.trackerHits()).replaceAll("/[-0-9a-f]{36}", "");
    }

    @Test
    public void run() throws Exception {
        final Application app = StandIn.app();
        final GarroRelServer server = StandIn.start();
        say("stand-in servers at " + server.url(""));
        GarroRel.onStart(app, "example-api-key");
        StandIn.awaitStartup();
        say("onStart: the startup command request was answered");

        GarroRel.setGender("F");
        GarroRel.setAge(31);
        GarroRel.setApplicationName("Instawords Example");
        GarroRel.setApplicationVersion("2.0");
        say("user data saved: app " + GarroRel.getApplicationName() + " " + GarroRel.getApplicationVersion());

        GarroRel.addEvent("poster_shared", Collections.<String, Object>singletonMap("font", "DejaVu Sans"));
        GarroRel.startTimedEvent("editing");
        GarroRel.stopTimedEvent("editing", Collections.<String, Object>singletonMap("words", 3));
        // The event added while opted out is expected to be dropped, and opting back in before
        // flush lets the other events go out.
        GarroRel.setOptedOut(true);
        GarroRel.addEvent("while_opted_out");
        say("opted out: " + GarroRel.isOptedOut() + ", the event meanwhile is dropped");
        GarroRel.setOptedOut(false);
        GarroRel.flush();
        // Waiting for type 10, the timed event's stop, means the events queued above have reached
        // the server before they are listed.
        StandIn.waitFor(() -> server.events().stream().anyMatch(e -> e.type == 10));
        for (GarroRelServer.Event event : server.events())
            if (event.type != 3) say("event server holds " + kind(event) + " " + event.fields);

        final List<String> responses = new ArrayList<String>();
        // The listener receives every completed command. The response is null when the command
        // ended without one, which is printed as "no response".
        GarroRel.setOnCommandResponseListener((command, response) -> {
            final String text = command.type + " " + command.commandId + " -> " + (response == null ? "no response" : response.responseId);
            responses.add(text);
            say("command response: " + text);
        });

        // An ALERT with two buttons, where "later" is the cancel button.
        server.addCommand("rate", new JSONObject("{type: 'ALERT', id: 'alert-1', title: 'Enjoying Instawords?', "
                + "message: 'Tell us what you think', buttons: [{id: 'love', title: 'Love it'}, {id: 'later', title: 'Later', cancel: true}]}"));
        GarroRel.requestCommandsWithTag(app, "rate");
        final ActivityController<GarroRelActivity> alert = StandIn.nextActivity();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        say("ALERT shown: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        // Tapping the positive button answers the alert, and that response is awaited before the
        // screen is torn down.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> responses.size() == 1);
        alert.pause().stop().destroy();

        // The WEB command's page is the server's own /help path.
        server.addCommand("help", new JSONObject().put("type", "WEB").put("id", "web-1").put("url", server.url("/help")));
        GarroRel.requestCommandsWithTag(app, "help");
        final ActivityController<GarroRelActivity> web = StandIn.nextActivity();
        // StandIn.find searches the screen's view tree for the WebView so its last loaded url can
        // be printed.
        say("WEB page opened: " + shadowOf(StandIn.find(web.get().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        StandIn.tapClose(web.get());
        web.pause().stop().destroy();
        StandIn.waitFor(() -> responses.size() == 2);

        server.addCommand("bonus", new JSONObject("{type: 'PAYLOAD', id: 'payload-1', data: {stickers: 5}}"));
        // Returning true claims the command, and only PAYLOAD commands are claimed here. A claimed
        // payload produces its response only once the app calls complete, which gives the third
        // response.
        GarroRel.setOnCommandListener(command -> {
            if (command.type != Command.Type.PAYLOAD) return false;
            say("PAYLOAD claimed by the app's listener: " + command.data);
            ((PayloadCommand) command).complete();
            return true;
        });
        GarroRel.requestCommandsWithTag(app, "bonus");
        StandIn.waitFor(() -> responses.size() == 3);

        server.offerAd('i', new JSONObject().put("provider_config", new JSONObject()
                .put("html", "<html><body><a href='https://example.org/offer'>Offer</a></body></html>")));
        // The INTERSTITIAL command names the ad server in params, and its buttons give "dismissed"
        // as the cancel answer and "opened" as the other.
        server.addCommand("level_end", new JSONObject().put("type", "INTERSTITIAL").put("id", "interstitial-1")
                .put("params", new JSONObject().put("server", server.url("/ad")))
                .put("buttons", new org.json.JSONArray("[{id: 'dismissed', cancel: true}, {id: 'opened'}]")));
        GarroRel.requestCommandsWithTag(app, "level_end");
        final ActivityController<GarroRelActivity> commandAd = StandIn.nextActivity();
        // The first tracker hit is this command ad's impression.
        StandIn.waitFor(() -> server.trackerHits().size() == 1);
        say("INTERSTITIAL command on screen, trackers hit: " + trackers(server));
        StandIn.tapClose(commandAd.get());
        commandAd.pause().stop().destroy();
        // Closing the command ad gives the fourth command response.
        StandIn.waitFor(() -> responses.size() == 4);

        // The show call inside the loaded callback puts this ad on screen as soon as it loads.
        final InterstitialAd interstitial = new InterstitialAd(app);
        interstitial.setParameters(Collections.singletonMap("server", server.url("/ad")));
        interstitial.setAdListener(new InterstitialAd.AdListener() {
            public void onInterstitialLoaded(InterstitialAd ad) { say("InterstitialAd loaded, shown: " + ad.show()); }
            public void onInterstitialFailedToLoad(InterstitialAd ad, AdError error) { say("InterstitialAd failed: " + error); }
            public void onInterstitialShown(InterstitialAd ad) { say("InterstitialAd on screen"); }
            public void onInterstitialDismissed(InterstitialAd ad) { say("InterstitialAd dismissed"); }
            public void onInterstitialClick(InterstitialAd ad) { say("InterstitialAd clicked"); }
        });
        // nextActivity returns the screen that this interstitial's show opened.
        final ActivityController<GarroRelActivity> appAd = StandIn.nextActivity();
        StandIn.idle(200);
        StandIn.tapClose(appAd.get());
        appAd.pause().stop().destroy();
        // Four hits: the command ad's impression and close, then this interstitial's impression
        // and close.
        StandIn.waitFor(() -> server.trackerHits().size() == 4);

        // The banner ad gives a max_age of 600000, a refresh_interval of 30000 and a pheight of 50
        // in its provider config.
        server.offerAd('b', new JSONObject().put("max_age", 600000).put("refresh_interval", 30000).put("provider_config",
                new JSONObject().put("html", "<html><body>Banner</body></html>").put("pheight", 50)));
        final Activity screen = StandIn.screen();
        final BannerAdView banner = new BannerAdView(screen);
        banner.setAutoRefresh(false);
        banner.setParameters(Collections.singletonMap("server", server.url("/ad")));
        banner.setAdListener(new BannerAdView.AdListener() {
            public void onBannerLoaded(BannerAdView adView) { say("BannerAdView loaded and shown"); }
            public void onBannerFailedToLoad(BannerAdView adView, AdError error) { say("BannerAdView failed: " + error); }
            public void onBannerBeginAction(BannerAdView adView) { }
            public void onBannerFinishAction(BannerAdView adView) { }
            public void onBannerClick(BannerAdView adView) { }
        });
        screen.setContentView(banner);
        banner.fetchAd();
        // The fifth tracker hit is the banner's impression.
        StandIn.waitFor(() -> server.trackerHits().size() == 5);
        final Map<String, String> bannerRequest = server.requests().stream().filter(r -> "b".equals(r.get("type"))).findFirst().get();
        say("banner request carried gender " + bannerRequest.get("u_gender") + ", age " + bannerRequest.get("u_age"));
        say("trackers hit: " + trackers(server));
        banner.destroy();

        GarroRel.onStop(app);
        // onStop ends the session, and the test waits for the type 2 Shutdown event before listing
        // everything the server holds.
        StandIn.waitFor(() -> server.events().stream().anyMatch(e -> e.type == 2));
        final StringBuilder kinds = new StringBuilder();
        for (GarroRelServer.Event event : server.events()) kinds.append(' ').append(kind(event));
        say("after onStop the event server holds:" + kinds);
        server.stop();
    }
}
