package com.garrorel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrorel.stub.GarroRelServer;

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

/** Interstitial and banner ads from the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageRenderer.class)
public class AdsTest {
    private GarroRelServer server;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        GarroRel.onStart(StandIn.app(), "test-key");
        StandIn.awaitStartup();
    }

    @After
    public void stop() {
        StandIn.stop();
    }

    private Map<String, String> adServer() {
        return Collections.singletonMap("server", server.url("/ad"));
    }

    private InterstitialAd interstitial(boolean showWhenLoaded) {
        final InterstitialAd interstitial = new InterstitialAd(StandIn.app());
        interstitial.setParameters(adServer());
        interstitial.setAdListener(new InterstitialAd.AdListener() {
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
        server.offerAd('i', new JSONObject("{provider_config: {html: '<p>Ad</p>', show_close_delay: 500}}"));
        final InterstitialAd interstitial = interstitial(true);
        final ActivityController<GarroRelActivity> screen = StandIn.nextActivity();
        StandIn.waitFor(() -> calls.contains("shown"));
        assertEquals("[loaded, show true, shown]", calls.toString());
        assertTrue(server.trackerHits().get(0).startsWith("impression/"));
        assertFalse(interstitial.show());
        StandIn.idle(300);
        StandIn.tapClose(screen.get());
        screen.pause().stop().destroy();
        StandIn.waitFor(() -> calls.contains("dismissed"));
        StandIn.waitFor(() -> server.trackerHits().size() == 2);
        assertTrue(server.trackerHits().get(1).startsWith("close/"));
    }

    @Test
    public void aBannerIsFetchedShownAndCountedOnce() throws Exception {
        server.offerAd('b', new JSONObject("{max_age: 600000, provider_config: {html: '<p>Banner</p>'}}"));
        GarroRel.setGender("F");
        GarroRel.setAge(31);
        final BannerAdView banner = banner();
        banner.fetchAd();
        StandIn.waitFor(() -> calls.contains("loaded"));
        assertTrue(banner.isLoaded());
        StandIn.waitFor(() -> server.trackerHits().size() == 1);
        banner.pause();
        banner.resume();
        StandIn.idle(200);
        assertEquals(1, server.trackerHits().size());
        final Map<String, String> request = server.requests().stream().filter(r -> "b".equals(r.get("type"))).findFirst().get();
        assertEquals("F", request.get("u_gender"));
        assertEquals("31", request.get("u_age"));
        banner.fetchAd();
        StandIn.idle(300);
        assertEquals(1, server.requests().stream().filter(r -> "/ad".equals(r.get("path"))).count());
    }

    @Test
    public void aBannerNearItsExpiryIsNotShownAndAnExpiredInterstitialNot() throws Exception {
        server.offerAd('b', new JSONObject("{max_age: 3000, provider_config: {html: '<p>Banner</p>'}}"));
        final BannerAdView banner = banner();
        banner.fetchAd();
        StandIn.waitFor(() -> !calls.isEmpty());
        assertEquals("[failed AdUnloaded]", calls.toString());
        assertFalse(banner.isLoaded());

        calls.clear();
        server.offerAd('i', new JSONObject("{max_age: 1, provider_config: {html: '<p>Ad</p>'}}"));
        final InterstitialAd interstitial = interstitial(false);
        StandIn.waitFor(() -> calls.contains("loaded"));
        Thread.sleep(5);
        assertFalse(interstitial.show());
        assertTrue(server.trackerHits().isEmpty());
    }

    @Test
    public void failuresCarryTheirErrorCodes() throws Exception {
        interstitial(true);
        StandIn.waitFor(() -> !calls.isEmpty());
        server.offerAd('b', new JSONObject("{provider: 'video', provider_config: {}}"));
        banner().fetchAd();
        StandIn.waitFor(() -> calls.size() == 2);
        server.stop();
        interstitial(true);
        StandIn.waitFor(() -> calls.size() == 3);
        assertEquals("[failed InventoryUnavailable, failed ConfigurationError, failed ServerFailure]", calls.toString());
        assertEquals(AdError.Unknown, AdError.fromCode(0x103));
    }
}
