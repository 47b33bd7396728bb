/*
 * Drives each purchase screen that MainActivity opens for a locked pack, under Robolectric. A tap
 * on the pack's tile must start that pack's screen, and its Buy tap makes a round trip through
 * BuyActivity. The test then checks the toast, the status text, the static AppConstant flag, the
 * saved preference and the tile art once the editor resumes. setUp resets PaidInTests and builds a
 * fresh editor before every test, so each test starts with nothing paid. For each pack, open, buy
 * and artOnReturn must run in that order, because each one reads the intent or state the step
 * before it left.
 */
package com.bellatia.instawords.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.vending.billing.BuyActivity;
import com.android.vending.billing.PaidInTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.function.BooleanSupplier;

/** Job 18: the seven purchase screens MainActivity opens for a locked pack. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {

    /** A pack: its tile in the editor, screen, product id, flag, unlocked and locked art. */
    static class Pack {
        /**
         * tile is a view id in the editor, and art and lockedArt are drawable ids, compared later
         * against the resource the tile's background was created from.
         */
        final int tile, art, lockedArt;
        final Class<? extends PurchasePack> screen;
        final String sku;
        /**
         * The supplier reads the static AppConstant field each time it is called, so a check after
         * a purchase sees the current value, not the one held when PACKS was built.
         */
        final BooleanSupplier flag;

        Pack(int tile, Class<? extends PurchasePack> screen, String sku, BooleanSupplier flag, int art, int lockedArt) {
            this.tile = tile;
            this.screen = screen;
            this.sku = sku;
            this.flag = flag;
            this.art = art;
            this.lockedArt = lockedArt;
        }
    }

    /**
     * Order matters: aPurchaseNotSignedForTheAppKeyIsRefused takes PACKS[5] as the fontmania pack.
     * Each sku string is also the key the tests look up in saved.
     */
    static final Pack[] PACKS = {
            new Pack(R.id.assortedTheme, PurchaseAssortedThemes.class, "assorted.themes", () -> AppConstant.isassorted_theme, R.drawable.theme_pack_02, R.drawable.theme_pack_02_lock),
            new Pack(R.id.newYearTheme, PurchaseNewYearThemes.class, "newyear", () -> AppConstant.isnewyear_theme, R.drawable.theme_pack_03, R.drawable.theme_pack_03_lock),
            new Pack(R.id.assortedBackground, PurchaseAssortedBackgrounds.class, "assorted.background", () -> AppConstant.isassorted_background, R.drawable.background_pack_02, R.drawable.background_pack_02_lock),
            new Pack(R.id.california, PurchaseCaliforniabackgrounds.class, "california", () -> AppConstant.iscalifornia, R.drawable.background_pack_03, R.drawable.background_pack_03_lock),
            new Pack(R.id.downUnder, PurchaseDownUnderbackgrounds.class, "downunder", () -> AppConstant.isdownunder, R.drawable.background_pack_04, R.drawable.background_pack_04_lock),
            new Pack(R.id.fontsMania, PurchaseFontsMania.class, "fontmania", () -> AppConstant.isfontmania, R.drawable.font_pack_02, R.drawable.font_pack_02_lock),
            new Pack(R.id.colorMania, PurchaseColorsMania.class, "colormania", () -> AppConstant.iscolormania, R.drawable.color_pack_02, R.drawable.color_pack_02_lock),
    };

    private ActivityController<MainActivity> main;
    private SharedPreferences saved;

    @Before
    public void setUp() {
        PaidInTests.reset();
        // MainActivity is given a "text" extra, the same key StartActivity uses to pass the typed
        // words to the editor.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("text", "Hello")).setup();
        // saved opens the preference file named by PurchasePack.PREFS, so whatever a purchase
        // screen stores there can be read here.
        saved = main.get().getSharedPreferences(PurchasePack.PREFS, Activity.MODE_PRIVATE);
    }

    /** Taps the pack's tile in the editor; returns the purchase screen it opened. */
    private PurchasePack open(Pack p) {
        main.get().findViewById(p.tile).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so a later call
        // sees only activities started after this tap.
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(p.screen.getName(), opened.getComponent().getClassName());
        // The screen is built from the very intent the tile started, so any extras MainActivity
        // put on it reach the screen.
        return Robolectric.buildActivity(p.screen, opened).setup().get();
    }

    /** Taps Buy; the store's purchase screen answers and its result returns to the screen. */
    private static void buy(PurchasePack screen) {
        screen.findViewById(R.id.purchaseBuy).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // BuyActivity is only created, not resumed. Its result code and result intent at that
        // point are handed back to the screen through receiveResult, as if the store had finished.
        Activity store = Robolectric.buildActivity(BuyActivity.class, started).create().get();
        shadowOf(screen).receiveResult(started, shadowOf(store).getResultCode(),
                shadowOf(store).getResultIntent());
    }

    /** Brings the editor back to the front; returns the art its tile for p shows. */
    private int artOnReturn(Pack p) {
        // Pausing and then resuming makes MainActivity run its resume path again; the tests expect
        // the tile backgrounds to reflect the unlock flags after it.
        main.pause().resume();
        // getCreatedFromResId gives the drawable id the background was inflated from, so it can be
        // compared with Pack.art or Pack.lockedArt.
        return shadowOf(main.get().findViewById(p.tile).getBackground()).getCreatedFromResId();
    }

    @Test
    public void notPaidLeavesEachPackLockedAndSaysSo() {
        String notPaid = main.get().getString(R.string.purchase_not_paid);
        for (Pack p : PACKS) {
            PurchasePack screen = open(p);
            buy(screen);
            assertEquals(notPaid, ShadowToast.getTextOfLatestToast());
            assertEquals(notPaid, ((TextView) screen.findViewById(R.id.purchaseStatus)).getText().toString());
            // One check covers three ways an unpaid purchase could leak: the static flag set, the
            // sku saved, or the screen closing itself. The sku is the message, so a failure names
            // the pack.
            assertFalse(p.sku, p.flag.getAsBoolean() || saved.contains(p.sku) || screen.isFinishing());
            assertEquals(p.sku, p.lockedArt, artOnReturn(p));
        }
    }

    @Test
    public void paidUnlocksEachPackOnReturn() throws Exception {
        // All seven skus are marked paid before any screen opens, so every Buy in the loop finds
        // its own pack paid.
        for (Pack p : PACKS) PaidInTests.pay(p.sku);
        for (Pack p : PACKS) {
            PurchasePack screen = open(p);
            buy(screen);
            assertEquals(main.get().getString(R.string.purchase_paid), ShadowToast.getTextOfLatestToast());
            assertTrue(p.sku, p.flag.getAsBoolean() && saved.getBoolean(p.sku, false) && screen.isFinishing());
            assertEquals(p.sku, p.art, artOnReturn(p));
            main.get().findViewById(p.tile).performClick();
            // A null here means a tap on an unlocked tile started no activity, so no purchase
            // screen opens again.
            assertNull("an unlocked pack opens its list", shadowOf(main.get()).getNextStartedActivity());
        }
    }

    @Test
    public void aPurchaseNotSignedForTheAppKeyIsRefused() throws Exception {
        PaidInTests.pay("fontmania");
        String appKey = AppConstant.base64EncodedPublicKey;
        String otherKey = Base64.getEncoder().encodeToString(PaidInTests.newKeys().getPublic().getEncoded());
        // Two keys are tried: an empty one, and a newly generated public key that did not sign the
        // purchase. Each must leave fontmania unflagged, unsaved and its screen still open.
        for (String key : new String[]{"", otherKey}) {
            AppConstant.base64EncodedPublicKey = key;
            PurchasePack screen = open(PACKS[5]);
            buy(screen);
            assertFalse(key, AppConstant.isfontmania || saved.contains("fontmania") || screen.isFinishing());
        }
        // The app key is restored before the last buy, which must then unlock the pack. This shows
        // that the refusals came from the key alone, and it also stops the changed static key from
        // reaching later tests.
        AppConstant.base64EncodedPublicKey = appKey;
        buy(open(PACKS[5]));
        assertTrue(AppConstant.isfontmania);
    }
}
