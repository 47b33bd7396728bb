/*
 * Exercises InterstitialAd and BannerAdView against the GarroRelServer that StandIn.start returns.
 * GarroRel is started under a test key before each test, and StandIn is stopped after it. Each
 * test queues an interstitial ('i') or banner ('b') answer with server.offerAd, records the
 * listener callbacks as strings in calls, and compares them, along with the server's tracker hits
 * and request log, with what the ad should have done. The Pages shadow records every web view that
 * is given a client, so a test can check that each one was destroyed.
 */
package com.garrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrorel.stub.GarroRelServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Interstitial and banner ads from the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.Pages.class)
public class AdsTest {
    /** The page renderer, also noting each web view given a client, so a test sees which were released. */
    @Implements(WebView.class)
    public static class Pages extends PageRenderer {
        /**
         * made is static, so it is shared across tests; a test that counts it has to clear it
         * first, as the release test does.
         */
        static final List<WebView> made = new ArrayList<WebView>();
        /**
         * Robolectric injects the WebView this shadow stands for, so the recorded entry is the
         * real view and not the shadow.
         */
        @RealObject WebView page;

        @Implementation
        @Override
        protected void setWebViewClient(WebViewClient client) {
            // Each view that receives a client is recorded before the call goes on to
            // PageRenderer's own handling.
            made.add(page);
            super.setWebViewClient(client);
        }
    }

    private GarroRelServer server;
    /**
     * JUnit builds a new test instance for every test, so calls starts empty each time.
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        GarroRel.onStart(StandIn.app(), "test-key");
        // Tests begin only after awaitStartup returns, the point GarroRelExample reports as the
        // startup command request being answered.
        StandIn.awaitStartup();
    }

    @After
    public void stop() {
        StandIn.stop();
    }

    private Map<String, String> adServer() {
        // The "server" parameter sends each ad request to the server's /ad path.
        return Collections.singletonMap("server", server.url("/ad"));
    }

    private InterstitialAd interstitial(boolean showWhenLoaded) {
        final InterstitialAd interstitial = new InterstitialAd(StandIn.app());
        interstitial.setParameters(adServer());
        interstitial.setAdListener(new InterstitialAd.AdListener() {
            // With showWhenLoaded, show is called from inside the loaded callback and its result
            // is recorded, so the first test expects "show true" straight after "loaded".
            public void onInterstitialLoaded(InterstitialAd ad) { calls.add("loaded"); if (showWhenLoaded) calls.add("show " + ad.show()); }
            public void onInterstitialFailedToLoad(InterstitialAd ad, AdError error) { calls.add("failed " + error); }
            public void onInterstitialShown(InterstitialAd ad) { calls.add("shown"); }
            public void onInterstitialDismissed(InterstitialAd ad) { calls.add("dismissed"); }
            public void onInterstitialClick(InterstitialAd ad) { calls.add("click"); }
        });
        return interstitial;
    }

    private BannerAdView banner() {
        final BannerAdView banner = new BannerAdView(StandIn.screen());
        // Auto refresh is off, so the /ad request counts in the tests come only from the explicit
        // fetchAd calls.
        banner.setAutoRefresh(false);
        banner.setParameters(adServer());
        banner.setAdListener(new BannerAdView.AdListener() {
            public void onBannerLoaded(BannerAdView adView) { calls.add("loaded"); }
            public void onBannerFailedToLoad(BannerAdView adView, AdError error) { calls.add("failed " + error); }
            public void onBannerBeginAction(BannerAdView adView) { calls.add("begin"); }
            public void onBannerFinishAction(BannerAdView adView) { calls.add("finish"); }
            public void onBannerClick(BannerAdView adView) { calls.add("click"); }
        });
        ((android.app.Activity) banner.getContext()).setContentView(banner);
        return banner;
    }

    @Test
    public void anInterstitialIsShownUntilItsCloseControlIsTapped() throws Exception {
        // The ad asks for a close delay of 500; the test idles 300 before tapping close.
        server.offerAd('i', new JSONObject("{provider_config: {html: '<p>Ad</p>', show_close_delay: 500}}"));
        final InterstitialAd interstitial = interstitial(true);
        final ActivityController<GarroRelActivity> screen = StandIn.nextActivity();
        StandIn.waitFor(() -> calls.contains("shown"));
        assertEquals("[loaded, show true, shown]", calls.toString());
        // The first tracker hit for a shown interstitial is its impression.
        assertTrue(server.trackerHits().get(0).startsWith("impression/"));
        // A second show on an interstitial that is already on screen returns false.
        assertFalse(interstitial.show());
        StandIn.idle(300);
        StandIn.tapClose(screen.get());
        // The command screen is taken through pause, stop and destroy by hand. "dismissed" and the
        // second tracker hit, which starts with close/, are only awaited after that.
        screen.pause().stop().destroy();
        StandIn.waitFor(() -> calls.contains("dismissed"));
        StandIn.waitFor(() -> server.trackerHits().size() == 2);
        assertTrue(server.trackerHits().get(1).startsWith("close/"));
    }

    @Test
    public void aBannerIsFetchedShownAndCountedOnce() throws Exception {
        // The refresh_interval of 10000 is the interval that the timing check at the end of this
        // test works against.
        server.offerAd('b', new JSONObject("{max_age: 600000, refresh_interval: 10000, provider_config: {html: '<p>Banner</p>'}}"));
        GarroRel.setGender("F");
        GarroRel.setAge(31);
        final BannerAdView banner = banner();
        banner.fetchAd();
        StandIn.waitFor(() -> calls.contains("loaded"));
        assertTrue(banner.isLoaded());
        StandIn.waitFor(() -> server.trackerHits().size() == 1);
        // Pausing and resuming a loaded banner must not count a new impression: after 200 more the
        // server still holds exactly one tracker hit.
        banner.pause();
        banner.resume();
        StandIn.idle(200);
        assertEquals(1, server.trackerHits().size());
        // The first banner-type request carries the user data set before the fetch, with gender
        // "F" and age "31", both as strings.
        final Map<String, String> request = server.requests().stream().filter(r -> "b".equals(r.get("type"))).findFirst().get();
        assertEquals("F", request.get("u_gender"));
        assertEquals("31", request.get("u_age"));
        // A second fetchAd straight after the load must not reach the server: only one /ad request
        // is counted after 300.
        banner.fetchAd();
        StandIn.idle(300);
        assertEquals(1, server.requests().stream().filter(r -> "/ad".equals(r.get("path"))).count());

        // Given less height than it asks for, the banner keeps its width and says it is too small.
        banner.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST));
        // The exact width of 200 is kept. The height keeps the allowed 10 and has
        // MEASURED_STATE_TOO_SMALL set.
        assertEquals(200, banner.getMeasuredWidthAndState());
        assertEquals(View.MEASURED_STATE_TOO_SMALL | 10, banner.getMeasuredHeightAndState());

        // Half the interval on, a fetch by hand loads at once and the next refresh waits a whole interval.
        Thread.sleep(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        banner.fetchAd();
        StandIn.waitFor(() -> calls.size() == 2);
        // Another 9500 on the looper makes 14500 since the first load but only 9500 since the hand
        // fetch. A refresh timed from the first load would have fired at 10000, so exactly two /ad
        // requests shows the timer restarted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
        Thread.sleep(300);
        assertEquals(2, StandIn.requests("/ad"));
    }

    @Test
    public void aBannerThatFailsOrArrivesAfterDestroyIsReleased() throws Exception {
        Pages.made.clear();
        // An ad with an empty provider_config must fail with ServerFailure, as the next assertion
        // checks.
        server.offerAd('b', new JSONObject("{provider_config: {}}"));
        banner().fetchAd();
        StandIn.waitFor(() -> !calls.isEmpty());
        assertEquals("[failed ServerFailure]", calls.toString());
        server.offerAd('b', new JSONObject("{provider_config: {html: '<p>Banner</p>'}}"));
        final BannerAdView banner = banner();
        StandIn.step();
        banner.fetchAd();
        // destroy follows fetchAd at once, so the answer arrives after the banner is gone. The
        // test waits until the server has seen both /ad requests, then idles 500 so that late
        // answer is handled.
        banner.destroy();
        StandIn.waitFor(() -> StandIn.requests("/ad") == 2);
        StandIn.idle(500);
        assertFalse(banner.isLoaded());
        // Each banner made one web view, the one that failed and the one destroyed early, and both
        // must have been destroyed.
        assertEquals(2, Pages.made.size());
        for (WebView page : Pages.made) assertTrue(shadowOf(page).wasDestroyCalled());
    }

    @Test
    public void aBannerNearItsExpiryIsNotShownAndAnExpiredInterstitialNot() throws Exception {
        // With a max_age of 3000 the banner reports AdUnloaded instead of loading, and isLoaded
        // stays false.
        server.offerAd('b', new JSONObject("{max_age: 3000, provider_config: {html: '<p>Banner</p>'}}"));
        final BannerAdView banner = banner();
        banner.fetchAd();
        StandIn.waitFor(() -> !calls.isEmpty());
        assertEquals("[failed AdUnloaded]", calls.toString());
        assertFalse(banner.isLoaded());

        calls.clear();
        // With a max_age of 1 and a 5 sleep, the loaded interstitial has expired by the time show
        // is called. show returns false and no tracker is hit.
        server.offerAd('i', new JSONObject("{max_age: 1, provider_config: {html: '<p>Ad</p>'}}"));
        final InterstitialAd interstitial = interstitial(false);
        StandIn.waitFor(() -> calls.contains("loaded"));
        Thread.sleep(5);
        assertFalse(interstitial.show());
        assertTrue(server.trackerHits().isEmpty());
    }

    @Test
    public void failuresCarryTheirErrorCodes() throws Exception {
        // No ad is offered yet, so this first interstitial fails with InventoryUnavailable.
        interstitial(true);
        StandIn.waitFor(() -> !calls.isEmpty());
        // A banner whose provider is 'video' fails with ConfigurationError.
        server.offerAd('b', new JSONObject("{provider: 'video', provider_config: {}}"));
        banner().fetchAd();
        StandIn.waitFor(() -> calls.size() == 2);
        // Once the server is stopped, the third request fails with ServerFailure.
        server.stop();
        interstitial(true);
        StandIn.waitFor(() -> calls.size() == 3);
        assertEquals("[failed InventoryUnavailable, failed ConfigurationError, failed ServerFailure]", calls.toString());
        // An unmatched code such as 0x103 maps to AdError.Unknown.
        assertEquals(AdError.Unknown, AdError.fromCode(0x103));
    }
}
