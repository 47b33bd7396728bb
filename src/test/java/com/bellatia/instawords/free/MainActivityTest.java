/*
 * Opens MainActivity the way StartActivity's create button starts it, then checks each editor
 * feature through clicks, seek bars, dialogs and activity results, reading the outcome from views
 * and from AppConstant's static fields. Those statics outlive any one activity and are read back
 * on resume, so each test first resets them to the editor's defaults and then opens a fresh
 * editor; restore tests destroy one instance and open another. Pictures load asynchronously, so
 * checks on the poster poll the main looper and compare the centre pixel of what is shown with the
 * centre pixel of the expected resource. Two nested ContentProviders answer the gallery's path
 * query and the media store's scan call.
 */
package com.bellatia.instawords.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bellatia.instawords.free.extra.ColorDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/** The editor's jobs, each through the real MainActivity as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Kept so a test can pause, stop, restart or destroy the editor later.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Re-fetched on each open, since a reopened editor is a new instance with new views.
     */
    private TextView tvName;
    private ImageView image;

    @Before
    public void setUp() {
        // Resetting must come first: the editor reads AppConstant while it opens, so stale values
        // from an earlier test would leak into it.
        resetStatics();
        open();
    }

    /**
     * AppConstant fields are static and keep whatever an earlier test or editor left in them;
     * these values are the defaults the default-poster tests expect.
     */
    private void resetStatics() {
        AppConstant.isassorted_theme = AppConstant.isnewyear_theme = AppConstant.isassorted_background = false;
        AppConstant.iscalifornia = AppConstant.isdownunder = AppConstant.isfontmania = AppConstant.iscolormania = false;
        // The tests use "drawable" for a resource picture on the poster, "image" for a picked
        // picture, and "both" for a theme picture with a picked overlay.
        AppConstant.imageType = "drawable";
        AppConstant.selectedDrawable = R.drawable.theme_06;
        AppConstant.selectedTypeface = null;
        AppConstant.selectedTextColor = 0xffebe8e8;
        AppConstant.selectedTextSize = 30;
        AppConstant.gravityType = null;
        AppConstant.locationX = AppConstant.locationY = 0;
        AppConstant.radius = AppConstant.shadow_x = AppConstant.shadow_y = 0;
        AppConstant.tint = 0;
    }

    private void open() {
        open("Hello words");
    }

    /** The editor as the launcher opens it, for the words typed there. */
    private void open(String words) {
        // The words go in through StartActivity, whose create button fires the intent, so
        // MainActivity receives exactly the extras the real flow sends.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.words)).setText(words);
        start.findViewById(R.id.create).performClick();
        // getNextStartedActivity removes the intent from the queue, so it cannot be seen again
        // through nextStarted.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        activity = controller.get();
        tvName = find(R.id.tvName);
        image = find(R.id.image);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        // The unchecked cast lets callers assign to any View subtype; a wrong type only fails with
        // ClassCastException where the result is assigned.
        return (T) activity.findViewById(id);
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so this also fails for a view
        // that has no handler.
        assertTrue(find(id).performClick());
    }

    private boolean shown(int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both read as hidden, and parents' visibility is
        // not checked.
        return find(id).getVisibility() == View.VISIBLE;
    }

    /** The colour in the middle of a shown picture; each placeholder art has its own. */
    private static int middle(Drawable d) {
        // Throws ClassCastException if the view shows anything other than a BitmapDrawable.
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private void assertIcon(int drawable, int id) {
        // assertIcon compares an ImageView's own drawable, while assertArt compares a view's
        // background.
        assertEquals(colorOf(drawable), middle(((ImageView) find(id)).getDrawable()));
    }

    private void assertArt(int drawable, int id) {
        assertEquals(colorOf(drawable), middle(find(id).getBackground()));
    }

    private Intent nextStarted() {
        // Each call takes the next started intent off the queue and returns null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the image loader has shown a picture of about that colour. */
    private static void assertShows(int expected, ImageView view) {
        int shown = 0;
        // Up to 250 rounds with a 20 ms sleep each, about five seconds in all; idling runs
        // callbacks posted back to the main thread, and the sleep gives the loader's background
        // work time to finish.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            Drawable d = view.getDrawable();
            if (d instanceof BitmapDrawable) {
                shown = middle(d);
                if (near(expected, shown)) {
                    return;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reports the last colour seen, or 0 when no bitmap was shown at all.
        throw new AssertionError("shows " + Integer.toHexString(shown) + ", not " + Integer.toHexString(expected));
    }

    /** JPEG keeps a colour only nearly. */
    private static boolean near(int expected, int actual) {
        // Shifts 0, 8 and 16 pick the blue, green and red bytes; alpha is ignored. For 0xff20c040
        // against 0xff1ec543 the differences are 3, 5 and 2, all within 12, so the colours count
        // as near.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) > 12) {
                return false;
            }
        }
        return true;
    }

    private int colorOf(int drawable) {
        // Decoded at the activity's density; since both sides sample the centre pixel, a
        // difference in scale does not change the result.
        Bitmap b = BitmapFactory.decodeResource(activity.getResources(), drawable);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void opensWithTheWordsOnThePosterAndEveryPreviewInItsOwnFont() {
        assertEquals("Hello words", tvName.getText().toString());
        assertEquals(0xffebe8e8, tvName.getCurrentTextColor());
        // The poster's tag holds the resource id of the picture it shows.
        assertEquals(R.drawable.theme_06, image.getTag());
        assertShows(colorOf(R.drawable.theme_06), image);

        // Each row gives an id-name prefix and a count, for 15 + 10 + 15 + 15 + 15 = 70 previews;
        // a name with no id makes getIdentifier return 0 and the lookup fail.
        String[][] previews = {{"essentialTheme", "15"}, {"assortedTheme", "10"}, {"newYearTheme", "15"},
                {"essentialFont", "15"}, {"fontsMania", "15"}};
        // Keyed by identity, so two equal but separately loaded Typeface objects would count
        // twice.
        IdentityHashMap<Typeface, Boolean> faces = new IdentityHashMap<>();
        for (String[] set : previews) {
            for (int i = 1; i <= Integer.parseInt(set[1]); i++) {
                int id = activity.getResources().getIdentifier(set[0] + i, "id", activity.getPackageName());
                TextView preview = find(id);
                assertEquals(set[0] + i, "Hello words", preview.getText().toString());
                assertNotNull(preview.getTypeface());
                faces.put(preview.getTypeface(), true);
            }
        }
        // Themes 6 and 13 share one font file, which Typeface loads once.
        assertEquals(69, faces.size());
    }

    @Test
    public void tabsShowTheirPanelAndBlueIconAndTheCameraTabPicksFromTheGallery() {
        // Each row is the tab button, its panel, its logo and the logo's blue icon.
        int[][] tabs = {
                {R.id.backgroundLayout, R.id.background, R.id.backgroundLogo, R.drawable.backgrounds_blue},
                {R.id.fontsLayout, R.id.fonts, R.id.fontsLogo, R.drawable.font_color_blue},
                {R.id.finalTouchLayout, R.id.finalTouch, R.id.finalTouchLogo, R.drawable.final_touch_blue},
                {R.id.themeLayout, R.id.theme, R.id.themeLogo, R.drawable.themes_blue}};
        for (int[] tab : tabs) {
            click(tab[0]);
            assertTrue(shown(tab[1]));
            assertIcon(tab[3], tab[2]);
            for (int[] other : tabs) {
                if (other != tab) {
                    assertFalse(shown(other[1]));
                }
            }
        }
        // After the last tab is opened, the background logo has returned to its plain icon, so
        // leaving a tab resets its icon.
        assertIcon(R.drawable.backgrounds, R.id.backgroundLogo);

        click(R.id.cameraLayout);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Request code 1 is the one pickFromGallery later answers with.
        assertEquals(1, pick.requestCode);
    }

    @Test
    public void themePacksOpenTheirListsOrTheirPurchaseScreens() {
        click(R.id.essentialTheme);
        assertTrue(shown(R.id.essentialThemesList));
        assertFalse(shown(R.id.theme));

        // With the assorted flag false, the click must start the purchase screen and leave the
        // list hidden.
        click(R.id.assortedTheme);
        assertEquals(PurchaseAssortedThemes.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(shown(R.id.assortedThemesList));
        click(R.id.newYearTheme);
        assertEquals(PurchaseNewYearThemes.class.getName(), nextStarted().getComponent().getClassName());

        // The flags are set without reopening the editor, so the check has to happen at click
        // time.
        AppConstant.isassorted_theme = AppConstant.isnewyear_theme = true;
        click(R.id.assortedTheme);
        assertTrue(shown(R.id.assortedThemesList));
        click(R.id.newYearTheme);
        assertTrue(shown(R.id.newYearThemesList));
        assertFalse(shown(R.id.assortedThemesList));
        // The purchase intents were already taken off the queue, so null shows that unlocked packs
        // start no activity.
        assertNull(nextStarted());
    }

    @Test
    public void applyingAThemeSetsPictureFontAndColour() {
        // Each row is the preview button, the picture it sets and the text colour it sets.
        Object[][] themes = {
                {R.id.essentialTheme3, R.drawable.theme_03, "#130907"},
                {R.id.assortedTheme2, R.drawable.theme_asso_02, "#c9d419"},
                {R.id.newYearTheme11, R.drawable.newyear_11, "#f02060"}};
        for (Object[] theme : themes) {
            click((Integer) theme[0]);
            assertEquals(theme[1], image.getTag());
            assertEquals(Color.parseColor((String) theme[2]), tvName.getCurrentTextColor());
            // Same object, not just an equal face: the theme's preview TextView and the poster
            // must share one Typeface.
            assertSame(((TextView) find((Integer) theme[0])).getTypeface(), tvName.getTypeface());
            assertEquals(theme[1], AppConstant.selectedDrawable);
            assertSame(tvName.getTypeface(), AppConstant.selectedTypeface);
            assertEquals("drawable", AppConstant.imageType);
        }
        // Only the last theme's picture is waited for; the earlier ones may still be loading when
        // the next is applied.
        assertShows(colorOf(R.drawable.newyear_11), image);
    }

    @Test
    public void backgroundPacksAreGatedAndABackgroundReplacesThePicture() {
        click(R.id.essentialBackground);
        assertTrue(shown(R.id.essentialBackgroundList));
        int[][] packs = {
                {R.id.assortedBackground, R.id.assortedBackgroundList},
                {R.id.california, R.id.californiaList},
                {R.id.downUnder, R.id.downUnderList}};
        // Runs parallel to packs: each locked pack must open its own purchase screen.
        Class<?>[] screens = {PurchaseAssortedBackgrounds.class, PurchaseCaliforniabackgrounds.class,
                PurchaseDownUnderbackgrounds.class};
        for (int i = 0; i < packs.length; i++) {
            click(packs[i][0]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
            assertFalse(shown(packs[i][1]));
        }
        AppConstant.isassorted_background = AppConstant.iscalifornia = AppConstant.isdownunder = true;
        for (int[] pack : packs) {
            click(pack[0]);
            assertTrue(shown(pack[1]));
        }
        // A background sets the picture only; colour and font are not checked here.
        click(R.id.downUnder7);
        assertEquals(R.drawable.down_07, image.getTag());
        assertEquals(R.drawable.down_07, AppConstant.selectedDrawable);
        assertShows(colorOf(R.drawable.down_07), image);
    }

    /** A gallery whose one picture is a solid JPEG file; it answers the path query the editor makes. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; set before each registration.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The single-value row fits only a one-column projection; MatrixCursor rejects a row
            // whose length differs from the column count. The Uri, selection and arguments are
            // ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The media store's answer to a scan: a content Uri for the scanned file. */
    public static class MediaScanner extends Gallery {
        /**
         * takePhoto expects the capture intent to carry exactly this Uri as its output.
         */
        static final Uri uri = Uri.parse("content://media/external/images/media/7");
        /**
         * The file the editor asked the media store about, later read back as the photo the camera
         * is to fill.
         */
        static File scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The argument is taken as a file path; what the editor sends is recorded and the
            // fixed Uri comes back under EXTRA_STREAM.
            scanned = new File(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, uri);
            return out;
        }
    }

    private File solidJpeg(int color) throws Exception {
        // A 40 x 40 block of one colour, so the centre pixel is that colour apart from JPEG loss.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The gallery's answer to a pick, as Android hands it back (request code 1). */
    private void pickFromGallery(File picture) {
        // The path must be set before the query the result triggers.
        Gallery.path = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        // The result is delivered straight to onActivityResult, so it works whether or not a pick
        // intent was fired first.
        activity.onActivityResult(1, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.test/images/1")));
    }

    @Test
    public void aPickedPictureReplacesThePosterOrFillsTheOverlayAfterTheme10() throws Exception {
        File green = solidJpeg(0xff20c040);
        click(R.id.cameraLayout);
        pickFromGallery(green);
        // A plain pick swaps the poster picture and keeps the overlay hidden.
        assertEquals("image", AppConstant.imageType);
        assertEquals(green.getPath(), AppConstant.selectedImagePath);
        assertEquals(View.GONE, find(R.id.imageMicro).getVisibility());
        assertShows(0xff20c040, image);

        // After theme 10 a pick from the picture's action sheet fills the overlay.
        click(R.id.essentialTheme10);
        File red = solidJpeg(0xffd02020);
        pickFromGallery(red);
        // After theme 10 the same pick fills the overlay while the theme picture stays underneath.
        assertEquals("both", AppConstant.imageType);
        ImageView overlay = find(R.id.imageMicro);
        assertTrue(overlay.getVisibility() == View.VISIBLE);
        assertShows(0xffd02020, overlay);
        assertEquals(R.drawable.theme_10, image.getTag());
    }

    /** Take photo on the action sheet, with a camera app there; returns the file the camera is to fill. */
    private File takePhoto() {
        // The media store hands the camera a content Uri for the app's file.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // Without a ResolveInfo for ACTION_IMAGE_CAPTURE the package manager finds no camera app,
        // so the editor would have nothing to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(R.id.image);
        sheetItem(R.id.tvTake).performClick();
        Intent take = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        assertEquals(MediaScanner.uri, take.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Null if the editor never called the media store provider.
        return MediaScanner.scanned;
    }

    private TextView sheetItem(int id) {
        // The action sheet is the latest dialog, and it must still be showing for its items to
        // count.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return (TextView) sheet.findViewById(id);
    }

    @Test
    public void theActionSheetOnThePictureRemovesPicksTakesOrCancels() throws Exception {
        click(R.id.essentialTheme10);
        pickFromGallery(solidJpeg(Color.BLUE));
        ImageView overlay = find(R.id.imageMicro);
        assertShows(Color.BLUE, overlay);

        click(R.id.image);
        sheetItem(R.id.tvDelete).performClick();
        // Delete removes the overlay picture and closes the sheet.
        assertNull(overlay.getDrawable());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(R.id.image);
        sheetItem(R.id.tvChooseGallary).performClick();
        assertEquals(Intent.ACTION_PICK, nextStarted().getAction());

        File photo = takePhoto();
        // The editor has already created the file in an "Instawords" folder before the camera
        // writes to it.
        assertEquals("Instawords", photo.getParentFile().getName());
        assertTrue(photo.exists());
        Bitmap taken = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        taken.eraseColor(0xffe0a000);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            taken.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Request code 0 with no data: the camera returns nothing, so the editor must read the
        // file it handed out.
        activity.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals("both", AppConstant.imageType);
        assertEquals(photo.getAbsolutePath(), AppConstant.selectedImagePath);
        assertShows(0xffe0a000, overlay);

        click(R.id.image);
        sheetItem(R.id.tvCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancel only closes the sheet; nothing is started.
        assertNull(nextStarted());
    }

    @Test
    public void fontListsAreGatedAndAFontAppliesToTheWords() {
        click(R.id.fontsLayout);
        // The font list is reached in two steps: the fonts tab, then the style button that shows
        // the pack choice.
        click(R.id.fontStyle);
        assertTrue(shown(R.id.fontType));
        click(R.id.essentialFonts);
        assertTrue(shown(R.id.essentialFontsList));
        click(R.id.essentialFont4);
        assertSame(((TextView) find(R.id.essentialFont4)).getTypeface(), tvName.getTypeface());
        assertSame(tvName.getTypeface(), AppConstant.selectedTypeface);

        click(R.id.fontsMania);
        // With isfontmania false the pack opens its purchase screen and keeps its list hidden.
        assertEquals(PurchaseFontsMania.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(shown(R.id.fontsManiaList));
        AppConstant.isfontmania = true;
        click(R.id.fontsMania);
        assertTrue(shown(R.id.fontsManiaList));
        click(R.id.fontsMania12);
        assertSame(((TextView) find(R.id.fontsMania12)).getTypeface(), tvName.getTypeface());
    }

    @Test
    public void colourListsAreGatedAndThePickerAppliesOnOkOnly() {
        click(R.id.fontsLayout);
        click(R.id.fontColor);
        assertTrue(shown(R.id.fontColorType));
        click(R.id.essentialColors);
        assertTrue(shown(R.id.essentialColorList));
        click(R.id.color3);
        // Essential colour 3 gives opaque red.
        assertEquals(0xffff0000, tvName.getCurrentTextColor());
        assertEquals(0xffff0000, AppConstant.selectedTextColor);

        click(R.id.colorMania);
        assertEquals(PurchaseColorsMania.class.getName(), nextStarted().getComponent().getClassName());
        AppConstant.iscolormania = true;
        click(R.id.colorMania);
        assertTrue(shown(R.id.colorManiaList));
        click(R.id.mania6);
        assertEquals(0xff006666, tvName.getCurrentTextColor());

        click(R.id.colorSelector);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorDialog);
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are delivered through a posted message, so the looper must run
        // before the colour changes; Cancel leaves the mania colour in place.
        ShadowLooper.idleMainLooper();
        assertEquals(0xff006666, tvName.getCurrentTextColor());

        click(R.id.colorSelector);
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = new ArrayList<>();
        // Bars are gathered depth-first in child order; the values below assume that order is
        // alpha, red, green, blue.
        collectBars(picker.getWindow().getDecorView(), bars);
        assertEquals(4, bars.size());
        // 0x80, 0x11, 0x22, 0x33 pack into 0x80112233, a half-transparent dark blue-grey.
        int[] argb = {0x80, 0x11, 0x22, 0x33};
        for (int i = 0; i < 4; i++) {
            bars.get(i).setProgress(argb[i]);
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0x80112233, tvName.getCurrentTextColor());
        assertEquals(0x80112233, AppConstant.selectedTextColor);
    }

    private static void collectBars(View view, List<SeekBar> bars) {
        // A SeekBar is taken as a leaf; anything else that is a ViewGroup is searched through each
        // child.
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBars(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }

    @Test
    public void alignmentButtonsAlignTheWords() {
        click(R.id.finalTouchLayout);
        click(R.id.left);
        // The mask keeps only horizontal bits, since vertical gravity may be set as well.
        assertEquals(Gravity.LEFT, tvName.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("left", AppConstant.gravityType);
        click(R.id.right);
        assertEquals(Gravity.RIGHT, tvName.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.center);
        assertEquals(Gravity.CENTER_HORIZONTAL, tvName.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("center", AppConstant.gravityType);
    }

    @Test
    public void shadowAndTintBarsApplyAndResetButtonsClearThem() {
        click(R.id.finalTouchLayout);
        click(R.id.dropShadow);
        assertTrue(shown(R.id.dropShadowLayout));
        SeekBar shadow = find(R.id.seekBarShadow);
        // Progress 4 sets both offsets to 4 with a black shadow.
        shadow.setProgress(4);
        assertEquals(4f, tvName.getShadowDx(), 0);
        assertEquals(4f, tvName.getShadowDy(), 0);
        assertEquals(Color.BLACK, tvName.getShadowColor());
        // Reset returns the bar to 0, which clears the offsets.
        click(R.id.shadowButton);
        assertEquals(0, shadow.getProgress());
        assertEquals(0f, tvName.getShadowDx(), 0);

        // Back to the final-touch panel so the tint button can be opened from there.
        click(R.id.dropShadowBack);
        click(R.id.tint);
        assertTrue(shown(R.id.tintLayout));
        SeekBar tint = find(R.id.seekBartint);
        tint.setProgress(50);
        // Any tint above 0 shows as a colour filter on the poster.
        assertNotNull(image.getColorFilter());
        assertEquals(50, AppConstant.tint);
        click(R.id.tintButton);
        assertEquals(0, AppConstant.tint);
    }

    @Test
    public void theSizeBarShrinksTheWordsAndGrowsThemAgain() {
        SeekBar size = find(R.id.seekBar);
        size.setProgress(12);
        ShadowLooper.idleMainLooper();
        // Progress is taken as sp: 12 becomes 12 times the sp-to-px factor of the test display.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, activity.getResources().getDisplayMetrics());
        assertEquals(12 * sp, tvName.getTextSize(), 0.01);
        size.setProgress(40);
        ShadowLooper.idleMainLooper();
        assertEquals(40 * sp, tvName.getTextSize(), 0.01);
        // AppConstant keeps the sp value, not pixels.
        assertEquals(40f, AppConstant.selectedTextSize, 0);
    }

    private void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are in the view's own space; the move at half the distance lets a drag that
        // tracks ACTION_MOVE update along the way.
        float x = 5, y = 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void draggedWordsStayInsideThePosterAndKeepTheirPlaceOnResume() {
        View poster = find(R.id.dndView);
        // The words start at (0, 0) because locationX and locationY were reset, so a (30, 40) drag
        // lands on (30, 40).
        drag(tvName, 30, 40);
        assertEquals(30f, tvName.getX(), 0.5);
        assertEquals(40f, tvName.getY(), 0.5);

        drag(tvName, 5000, 5000);
        // A 5000 px drag is clamped so the words' far edge meets the poster's far edge.
        assertEquals(poster.getWidth() - tvName.getWidth(), tvName.getX(), 0.5);
        assertEquals(poster.getHeight() - tvName.getHeight(), tvName.getY(), 0.5);
        float x = tvName.getX(), y = tvName.getY();

        // A restart runs onResume again, which must put the words back where they were left.
        controller.pause().stop().restart().start().resume();
        assertEquals(x, tvName.getX(), 0.5);
        assertEquals(y, tvName.getY(), 0.5);
    }

    @Test
    public void everyBackArrowReturnsToThePanelItCameFrom() {
        // Every pack is unlocked so no purchase screen gets in the way.
        AppConstant.isassorted_theme = AppConstant.isnewyear_theme = AppConstant.isassorted_background = true;
        AppConstant.iscalifornia = AppConstant.isdownunder = AppConstant.isfontmania = AppConstant.iscolormania = true;
        // Each row is the button that opens the parent panel, the button that opens the list, the
        // list, its back arrow, and the panel the arrow must return to.
        int[][] lists = {
                {R.id.themeLayout, R.id.essentialTheme, R.id.essentialThemesList, R.id.essentialThemeBack, R.id.theme},
                {R.id.themeLayout, R.id.assortedTheme, R.id.assortedThemesList, R.id.assortedThemeBack, R.id.theme},
                {R.id.themeLayout, R.id.newYearTheme, R.id.newYearThemesList, R.id.newYearBack, R.id.theme},
                {R.id.backgroundLayout, R.id.essentialBackground, R.id.essentialBackgroundList, R.id.essentialbackgroundBack, R.id.background},
                {R.id.backgroundLayout, R.id.assortedBackground, R.id.assortedBackgroundList, R.id.assortedBackgroundBack, R.id.background},
                {R.id.backgroundLayout, R.id.california, R.id.californiaList, R.id.californiaBack, R.id.background},
                {R.id.backgroundLayout, R.id.downUnder, R.id.downUnderList, R.id.downUnderBack, R.id.background},
                {R.id.fontStyle, R.id.essentialFonts, R.id.essentialFontsList, R.id.essentialFontsBack, R.id.fontType},
                {R.id.fontStyle, R.id.fontsMania, R.id.fontsManiaList, R.id.fontsManiaBack, R.id.fontType},
                {R.id.fontColor, R.id.essentialColors, R.id.essentialColorList, R.id.essentialColorBack, R.id.fontColorType},
                {R.id.fontColor, R.id.colorMania, R.id.colorManiaList, R.id.colorManiaBack, R.id.fontColorType},
                {R.id.fontsLayout, R.id.fontStyle, R.id.fontType, R.id.fontTypeBack, R.id.fonts},
                {R.id.fontsLayout, R.id.fontColor, R.id.fontColorType, R.id.fontColorTypeBack, R.id.fonts},
                {R.id.finalTouchLayout, R.id.dropShadow, R.id.dropShadowLayout, R.id.dropShadowBack, R.id.finalTouch},
                {R.id.finalTouchLayout, R.id.tint, R.id.tintLayout, R.id.tintBack, R.id.finalTouch}};
        for (int[] list : lists) {
            // The arrow's resource name labels each assertion, so a failure names the row.
            String name = activity.getResources().getResourceEntryName(list[3]);
            // performClick fires even on hidden views, so each row first opens its parent panel
            // and does not depend on the previous row.
            click(list[0]);
            click(list[1]);
            assertTrue(name, shown(list[2]));
            click(list[3]);
            assertFalse(name, shown(list[2]));
            assertTrue(name, shown(list[4]));
        }
    }

    @Test
    public void sharingSavesTheRenderedPosterAndOpensTheShareScreen() {
        click(R.id.share_it);
        Intent share = nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Uri saved = share.getParcelableExtra("image");
        File file = new File(saved.getPath());
        assertEquals("Instawords", file.getParentFile().getName());
        assertTrue(file.getName().endsWith(".jpg"));
        // inJustDecodeBounds reads only the header, enough for the type and size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // Same width as the poster layout, so the saved picture is that view rendered at its own
        // size.
        assertEquals(find(R.id.relative1).getWidth(), options.outWidth);

        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.sharedImage)).getDrawable());
        screen.findViewById(R.id.send).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND carrying the saved file's Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aSecondEditorSharesIntoItsOwnFileAndTakesAPhotoIntoANewOne() {
        click(R.id.share_it);
        File first = new File(((Uri) nextStarted().getParcelableExtra("image")).getPath());
        click(R.id.back);
        // The first editor is fully torn down before a second one opens.
        controller.pause().stop().destroy();

        open("Other words");
        click(R.id.share_it);
        File second = new File(((Uri) nextStarted().getParcelableExtra("image")).getPath());
        assertEquals(first.getParentFile(), second.getParentFile());
        // Same folder but a new file name, and the first file is kept.
        assertFalse(first.equals(second));
        assertTrue(first.exists() && second.exists());
        File photo = takePhoto();
        assertEquals(first.getParentFile(), photo.getParentFile());
        // The camera file is new again, distinct from both shares.
        assertFalse(photo.equals(first) || photo.equals(second));
    }

    @Test
    public void theBackButtonClosesTheEditor() {
        click(R.id.back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returningToTheEditorRestoresEveryChoice() {
        click(R.id.essentialTheme9);
        click(R.id.color11);
        ((SeekBar) find(R.id.seekBar)).setProgress(18);
        ((SeekBar) find(R.id.seekBarShadow)).setProgress(3);
        ((SeekBar) find(R.id.seekBartint)).setProgress(40);
        click(R.id.right);
        Typeface font = tvName.getTypeface();
        AppConstant.isassorted_theme = true;
        // The unlock flags are set only after the choices, so the new editor must pick them up as
        // it opens.
        AppConstant.iscolormania = true;

        // The editor comes back as a new instance: onCreate sets its defaults, onResume restores.
        controller.pause().stop().destroy();
        open();
        assertSame(font, tvName.getTypeface());
        // Essential colour 11 is 0xff0033ff.
        assertEquals(0xff0033ff, tvName.getCurrentTextColor());
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, activity.getResources().getDisplayMetrics());
        assertEquals(px, tvName.getTextSize(), 0.01);
        assertEquals(3f, tvName.getShadowDx(), 0);
        assertEquals(Color.BLACK, tvName.getShadowColor());
        assertEquals(3, ((SeekBar) find(R.id.seekBarShadow)).getProgress());
        assertEquals(40, ((SeekBar) find(R.id.seekBartint)).getProgress());
        assertNotNull(image.getColorFilter());
        assertEquals(Gravity.RIGHT, tvName.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Unlocked packs now show their plain art, while the still-locked new-year pack keeps its
        // lock art.
        assertArt(R.drawable.theme_pack_02, R.id.assortedTheme);
        assertArt(R.drawable.color_pack_02, R.id.colorMania);
        assertArt(R.drawable.theme_pack_03_lock, R.id.newYearTheme);
        // Theme 9 set the picture, and the new editor has to load it again.
        assertShows(colorOf(R.drawable.theme_09), image);
    }

    @Test
    public void aNewEditorShowsTheDefaultPosterUntilAChoiceIsMade() {
        // onResume re-applies AppConstant over what onCreate set: the defaults must agree.
        assertEquals(0xffebe8e8, tvName.getCurrentTextColor());
        assertEquals(0f, tvName.getShadowRadius(), 0);
        // Above 20 px, set apart from the 12 sp and 18 sp other tests choose.
        assertTrue(tvName.getTextSize() > 20);
        // All flags are false after reset, so the assorted pack shows its lock art.
        assertArt(R.drawable.theme_pack_02_lock, R.id.assortedTheme);
    }
}
