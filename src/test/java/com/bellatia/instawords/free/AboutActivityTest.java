/*
 * Robolectric tests of the About screen. Each test starts from a reset purchase state and a
 * freshly built activity. The tests then tap views and read the intent the screen started, the
 * pack flags in AppConstant, or whether the screen finished. Restore tests set up paid products
 * signed with a generated key and drain the main looper so the restore's posted work has run
 * before the checks.
 */
package com.bellatia.instawords.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.android.vending.billing.PaidInTests;
import com.appoxee.activities.Inbox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** Job 19: the About screen (upgrade, restore purchases, like, tweet, support, close). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity about;

    @Before
    public void setUp() {
        // Clears paid products, the key and every pack flag, so each test starts with everything
        // locked.
        PaidInTests.reset();
        open();
    }

    private void open() {
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /** Taps the view; returns the address of the page the screen then opened. */
    private String tap(int id) {
        about.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent it returns, so each tap reads only the page
        // it opened.
        return shadowOf(about).getNextStartedActivity().getDataString();
    }

    /**
     * Registers a viewer for this exact URL, so the package manager resolves it.
     */
    private static void handles(ShadowPackageManager pm, String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.View";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void upgradeButtonsOpenTheStorePageMarketElseWeb() {
        String market = "market://details?id=" + AboutActivity.APP_NAME;
        String web = "http://play.google.com/store/apps/details?id=" + AboutActivity.APP_NAME;
        ShadowPackageManager pm = shadowOf(about.getPackageManager());
        // With checking on, starting an intent that nothing resolves throws, so only handled
        // addresses can be opened.
        shadowOf(about.getApplication()).checkActivities(true);
        handles(pm, web);
        // Only the web page resolves, so both buttons open it.
        assertEquals(web, tap(R.id.cart));
        assertEquals(web, tap(R.id.activiateButton));
        handles(pm, market);
        // Once the market address resolves too, both buttons prefer the market page.
        assertEquals(market, tap(R.id.cart));
        assertEquals(market, tap(R.id.activiateButton));
    }

    @Test
    public void restoreSetsThePackFlagsFromTheInventory() throws Exception {
        // The SKUs newyear and colormania are paid and signed with a key whose public half the app
        // now holds.
        PaidInTests.pay("newyear", "colormania");
        AppConstant.isfontmania = true;
        open();
        about.findViewById(R.id.restoreButton).performClick();
        // Runs the work the restore posted to the main looper before the flags are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppConstant.isnewyear_theme && AppConstant.iscolormania);
        // fontmania was set but not paid, so restore clears it; the flags end up matching the
        // inventory.
        assertFalse(AppConstant.isfontmania || AppConstant.isassorted_theme || AppConstant.isassorted_background
                || AppConstant.iscalifornia || AppConstant.isdownunder);
        // A successful restore closes the screen.
        assertTrue(about.isFinishing());
    }

    @Test
    public void aFailedRestoreTakesThePurchasesTheScreensSaved() throws Exception {
        // Saved purchases are fontmania true and california false; downunder has no saved value.
        about.getSharedPreferences(PurchasePack.PREFS, 0).edit()
                .putBoolean("fontmania", true).putBoolean("california", false).commit();
        AppConstant.iscalifornia = AppConstant.isdownunder = true;
        PaidInTests.pay("assorted.themes");
        AppConstant.base64EncodedPublicKey = "";   // no key: the inventory does not verify, the query fails
        open();
        about.findViewById(R.id.restoreButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // fontmania comes from the saved true, downunder keeps its earlier true, california takes
        // the saved false, and the paid but unverified assorted themes stay locked; the screen
        // stays open.
        assertTrue(AppConstant.isfontmania && AppConstant.isdownunder);
        assertFalse(AppConstant.iscalifornia || AppConstant.isassorted_theme || about.isFinishing());
    }

    @Test
    public void likeAndTweetOpenTheAppElseItsStorePage() {
        // With neither app installed, each view opens that app's store page.
        assertEquals("market://details?id=com.facebook.katana", tap(R.id.likeLayout));
        assertEquals("market://details?id=com.twitter.android", tap(R.id.tweetLayout));
        for (String app : new String[]{"com.facebook.katana", "com.twitter.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(about.getPackageManager()).installPackage(info);
        }
        // Once both packages are installed, the views open the pages by web address.
        assertEquals("https://facebook.com/ExamplePage", tap(R.id.likeLayout));
        assertEquals("https://twitter.com/examplepage", tap(R.id.tweetLayout));
    }

    @Test
    public void supportOpensTheInboxAndCloseFinishes() {
        about.findViewById(R.id.supportLine).performClick();
        Intent inbox = shadowOf(about).getNextStartedActivity();
        assertEquals(Inbox.class.getName(), inbox.getComponent().getClassName());
        // The inbox activity must build from the started intent and show its window.
        assertTrue(Robolectric.buildActivity(Inbox.class, inbox).setup().get().getWindow().getDecorView().isShown());
        about.findViewById(R.id.close).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void linkTextsShowWithoutUnderlines() {
        // Each of these three texts must carry exactly one link, drawn without an underline.
        for (int id : new int[]{R.id.tvHurry, R.id.supportLine, R.id.checkOutLine}) {
            Spanned text = (Spanned) ((TextView) about.findViewById(id)).getText();
            URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
            assertEquals(1, links.length);
            TextPaint paint = new TextPaint();
            // updateDrawState applies the span's styling to the paint, so the paint's underline
            // flag shows how the link is drawn.
            links[0].updateDrawState(paint);
            assertFalse(paint.isUnderlineText());
        }
    }
}
