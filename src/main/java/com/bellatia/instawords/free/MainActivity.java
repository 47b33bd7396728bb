/*
 * Runs a one-screen editor that places the user's text over a picture and hands the result to a
 * share screen. The text arrives in the launching intent under "text". onCreate loads every
 * typeface from assets, binds the views and attaches a few shared click listeners. Tab, panel and
 * back listeners only switch which panel or list is visible. The theme, background, font and
 * colour listeners change the preview and also copy each choice into static fields of AppConstant,
 * and onResume reads those fields back so the choices survive trips to purchase screens, the
 * picture picker and the camera; sharing captures the layout's drawing cache into a JPEG under the
 * Instawords folder.
 */
package com.bellatia.instawords.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bellatia.instawords.free.extra.AutoResizeTextView;
import com.bellatia.instawords.free.extra.ConstrainedDragAndDropView;

import java.io.File;
import android.app.Dialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import com.bellatia.instawords.free.extra.ColorDialog;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity {

    /**
     * Static, unlike the other typefaces, and replaced on every onCreate. It is the startup
     * typeface of tvName and the one onResume falls back to when AppConstant.selectedTypeface is
     * still null.
     */
    static Typeface theme_six;

    public static final String TAG = "INSTAWORDS";
    /**
     * Evaluated once, when the class is loaded: the external storage root path followed by
     * "/Instawords/". onCreate wraps it in instawordsdir and creates the folder, and
     * createImageFile puts every temporary JPEG inside it.
     */
    static private String folderPath = Environment.getExternalStorageDirectory().getPath()+"/Instawords/";
    /**
     * theme, fonts and finalTouch are three of the four top-level option panels; the fourth, for
     * backgrounds, is the HorizontalScrollView field background. tabSelection makes exactly one of
     * the four visible, and opening any sub-list through parentClick hides all four.
     */
    private LinearLayout theme,fonts,finalTouch;
    /**
     * Sub-lists opened from the panels. Only one of them is meant to be visible, and nothing
     * enforces this except that each visibility branch of tabSelection and parentClick sets every
     * one of them explicitly. A new list therefore needs a matching line in each of those
     * branches.
     */
    private HorizontalScrollView essentialThemesList,assortedThemesList,newYearThemesList,assortedBackgroundList,essentialBackgroundList,californiaList,downUnderList,fontsManiaList,essentialFontsList,colorManiaList,essentialColorList ;
    /**
     * Second-level layouts. fontType and fontColorType are opened from the fonts panel and hold
     * the pack choices, while dropShadowLayout and tintLayout are opened from the final-touch
     * panel. The back listeners return from each of them to the panel they came from.
     */
    private RelativeLayout fontColorType,fontType,dropShadowLayout,tintLayout;
    /**
     * Tab icons. tabSelection gives the tapped tab its blue drawable and sets the others back to
     * their plain drawables, except for the camera tab, which never turns blue.
     */
    private ImageButton themeLogo,backgroundLogo,cameraLogo,fontsLogo,finalTouchLogo;
    private LinearLayout themeLayout,backgroundLayout,cameraLayout,fontsLayout,finalTouchLayout;
    private TextView essentialTheme1,essentialTheme2,essentialTheme3,essentialTheme4,essentialTheme5,essentialTheme6,essentialTheme7,essentialTheme8,essentialTheme9,essentialTheme10,essentialTheme11,essentialTheme12,essentialTheme13,essentialTheme14,essentialTheme15,assortedTheme1,assortedTheme2,assortedTheme3,assortedTheme4,assortedTheme5,assortedTheme6,assortedTheme7,assortedTheme8,assortedTheme9,assortedTheme10,newYear1,newYear2,newYear3,newYear4,newYear5,newYear6,newYear7,newYear8,newYear9,newYear10,newYear11,newYear12,newYear13,newYear14,newYear15;
    private ImageView essentialThemeBack,assortedThemeBack,newYearBack,essentialbackgroundBack,essentialFontsBack,essentialColorBack,colorManiaBack;
    private LinearLayout assortedTheme,essentialTheme,essentialFonts,essentialColors,essentialBackground,assortedBackground,newYearTheme,fontsMania,colorMania,california,downUnder;
    private Button fontColor,fontStyle,shadowButton,tintButton;
    private ImageButton left,right,center,dropShadow,tint;

    private ImageView tintBack,dropShadowBack,fontColorTypeBack,fontTypeBack,backGround1,backGround2,backGround3,backGround4,backGround5,backGround6,backGround7, backGround8,backGround9,backGround10,backGround11,backGround12;
    private ImageView backGround13;
    private ConstrainedDragAndDropView dndView;
    /**
     * Set to 1.5 on every change of the shadow seek bar and copied to AppConstant.radius, so the
     * blur radius of the shadow stays fixed while only its offset follows the bar.
     */
    float shadowRadius;
    private TextView tv_essentialFont1,tv_essentialFont2,tv_essentialFont3,tv_essentialFont4,tv_essentialFont5,tv_essentialFont6, tv_essentialFont7,tv_essentialFont8,tv_essentialFont9,tv_essentialFont10,tv_FontsMania1,tv_FontsMania2,tv_FontsMania3,tv_FontsMania4,tv_FontsMania5,tv_FontsMania6,tv_FontsMania7, tv_FontsMania8,tv_FontsMania9,tv_FontsMania10,tv_FontsMania11,tv_FontsMania12,tv_FontsMania13,tv_FontsMania14,tv_essentialFont11,tv_essentialFont12,tv_essentialFont13,tv_essentialFont14,tv_essentialFont15,tv_FontsMania15;
    private Typeface  theme_one,theme_two,theme_three,theme_four,theme_five,theme_seven,theme_nine,theme_eight,
            theme_eleven,theme_ten,theme_thirteen,theme_fourteen,theme_twelve,theme_fifteen;
    private Typeface assorted_one,assorted_two,assorted_three,assorted_four,assorted_five,assorted_seven,assorted_nine,assorted_eight,assorted_ten,assorted_six;
    private Typeface newyear_one,newyear_two,newyear_three,newyear_four,newyear_five,newyear_seven,newyear_nine,newyear_eight,newyear_eleven,newyear_ten,newyear_thirteen,newyear_fourteen,newyear_twelve,newyear_fifteen,newyear_six;
    private Typeface essentialFont1,essentialFont2,essentialFont3,essentialFont4,essentialFont5,essentialFont7,essentialFont9,essentialFont8,essentialFont11,essentialFont12,essentialFont13,essentialFont14,essentialFont15,essentialFont6,essentialFont10;
    private Typeface fontsMania1,fontsMania2,fontsMania3,fontsMania4,fontsMania5,fontsMania6,fontsMania7,fontsMania8,fontsMania9,fontsMania10,fontsMania11,fontsMania12,fontsMania13,fontsMania14,fontsMania15;
    private static Context context;
    private ImageView downUnder1,downUnder2,downUnder3,downUnder4,downUnder5,downUnder6,downUnder7,downUnder8,downUnder9,downUnder10,downUnder11,downUnder12,downUnderBack,downUnder13,downUnder14,downUnder15,downUnder16;
    private ImageView fontsManiaBack,california1,california2,california3,california4,california5,california6,california7,california8,california9,california10,california11,california12,californiaBack,california13,california14,california15,california16;
    private ImageView assorted_BG1,assorted_BG2,assorted_BG3,assorted_BG4,assorted_BG5,assorted_BG6,assorted_BG7,assorted_BG8,assorted_BG9,assorted_BG10, assortedBackgroundBack;
    private ImageView mania1,mania2,mania3,mania4,mania5,mania6,mania7,mania8,mania9,mania10,mania11,mania12,mania13,mania14,mania15;
    private ImageView color1,color2,color3,color4,color5,color6,color7,color8,color9,color10,color11,color12,color13,color14,color15;
    private HorizontalScrollView background;
    /**
     * The preview text. Every choice is applied to it at once and also stored in AppConstant.
     * Because the shared picture is the layout's drawing cache, the colour, size, typeface,
     * gravity, shadow and position of this view are exactly what ends up in the saved image.
     */
    private AutoResizeTextView tvName;
    /**
     * Main picture. Its tag holds the resource id of the last theme or background shown. The share
     * handler casts the tag to Integer, so every path that shows a drawable here also sets an
     * Integer tag.
     */
    private ImageView image;
    /**
     * Small second picture, shown for the "both" image type. It is static so that the static
     * showActionSheet can clear it, which means it refers to the views of the most recently
     * created MainActivity.
     */
    private static ImageView imageMicro;
    private ImageButton back;
    private ImageButton share_it;
    /**
     * Uri of the newest file made by createImageFile. The share handler passes it to ShareActivity
     * as the "image" extra, after the bitmap has been written to the same file.
     */
    private static Uri mUri;
    /**
     * Request code for a camera capture. onActivityResult compares the returned code with this
     * value and with RESULT_LOAD_IMAGE to decide which branch handles the result.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0;
    /**
     * File object for folderPath, assigned in onCreate. createImageFile passes it to
     * createTempFile as the directory, so it must be set before either sharing or the camera
     * action runs.
     */
    private static File instawordsdir;
    /**
     * The text size bar, set up in onCreate with a range of 0 to 64, applied as sp units.
     * seekBartint (0 to 100) and seekBarShadow (0 to 10) follow.
     */
    private SeekBar seekBar;
    private SeekBar seekBartint;
    private SeekBar seekBarShadow;
    /**
     * The layout R.id.relative1. Its drawing cache is the bitmap that drawImageLocal and
     * drawImageGallery return and that the share handler saves.
     */
    private RelativeLayout absolutelayout;

    /**
     * The string from the launching intent. It fills the preview and every theme and font tile, so
     * each tile shows the user's own words in that tile's typeface.
     */
    private String text;
    private Bitmap myBitmap;
    private String picturePath;
    /**
     * Start colour of the colour dialog. It stays yellow until the first OK in that dialog and
     * afterwards holds the last colour chosen there. Swatch taps never change it.
     */
    private int selectedColor = Color.YELLOW;
    private static String imageFileName;
    /** Path of the newest picture file that createImageFile made. */
    private static String imageFilePath;
    /**
     * Last value of the tint bar, from 0 to 100. The same value goes to AppConstant.tint, which
     * onResume uses to restore the filter.
     */
    int tintProgress = 0;
    /**
     * Shadow offsets in pixels. The shadow listener sets both to the same progress value, so the
     * shadow always falls diagonally, and the reset button sets both to zero.
     */
    float shadow_X = 0;
    float shadow_Y = 0;
    private TextView colorSelector;
    /**
     * Request code for gallery picks. The camera tab and showActionSheet both use it, so
     * onActivityResult cannot tell which of them started the pick and relies on cameraEnable
     * instead.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Chooses how the share handler renders. When false it calls drawImageLocal with the image
     * tag, and when true it calls drawImageGallery with picturePath. A gallery pick sets it, and
     * any theme or background tap clears it.
     */
    boolean gallery = false;
    /**
     * Decides where the next gallery pick goes. When true, the pick goes to imageMicro with image
     * type "both"; when false, it replaces the main picture. Theme 10 and onResume's "both" case
     * set it, while the other themes, every background and the camera tab clear it.
     */
    public static boolean cameraEnable = false;

    // Switches between the editor's option panels; the camera tab opens the gallery picker instead.
    View.OnClickListener tabSelection= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ids are the tab layouts that onCreate registers with this listener. Each
            // visible-panel branch sets all nineteen panels and lists, so the result does not
            // depend on what was open before.
            switch (v.getId()) {
                // Theme tab: its icon turns blue, the theme panel is shown and every other panel
                // and sub-list is hidden. The tab therefore always opens at the pack chooser, even
                // if a theme list was open.
                case R.id.themeLayout:
                    themeLogo.setImageResource(R.drawable.themes_blue);
                    backgroundLogo.setImageResource(R.drawable.backgrounds);
                    cameraLogo.setImageResource(R.drawable.photos);
                    fontsLogo.setImageResource(R.drawable.font_color);
                    finalTouchLogo.setImageResource(R.drawable.final_touch);
                    theme.setVisibility(View.VISIBLE);
                    background.setVisibility(View.INVISIBLE);
                    fonts.setVisibility(View.INVISIBLE);
                    finalTouch.setVisibility(View.INVISIBLE);
                    essentialThemesList.setVisibility(View.INVISIBLE);
                    assortedThemesList.setVisibility(View.INVISIBLE);
                    newYearThemesList.setVisibility(View.INVISIBLE);
                    essentialBackgroundList.setVisibility(View.INVISIBLE);
                    assortedBackgroundList.setVisibility(View.INVISIBLE);
                    californiaList.setVisibility(View.INVISIBLE);
                    downUnderList.setVisibility(View.INVISIBLE);
                    fontType.setVisibility(View.INVISIBLE);
                    fontColorType.setVisibility(View.INVISIBLE);
                    essentialFontsList.setVisibility(View.INVISIBLE);
                    fontsManiaList.setVisibility(View.INVISIBLE);
                    essentialColorList.setVisibility(View.INVISIBLE);
                    colorManiaList.setVisibility(View.INVISIBLE);
                    dropShadowLayout.setVisibility(View.INVISIBLE);
                    tintLayout.setVisibility(View.INVISIBLE);
                    break;

                case R.id.backgroundLayout:
                    themeLogo.setImageResource(R.drawable.themes);
                    backgroundLogo.setImageResource(R.drawable.backgrounds_blue);
                    cameraLogo.setImageResource(R.drawable.photos);
                    fontsLogo.setImageResource(R.drawable.font_color);
                    finalTouchLogo.setImageResource(R.drawable.final_touch);
                    theme.setVisibility(View.INVISIBLE);
                    background.setVisibility(View.VISIBLE);
                    fonts.setVisibility(View.INVISIBLE);
                    finalTouch.setVisibility(View.INVISIBLE);
                    essentialThemesList.setVisibility(View.INVISIBLE);
                    assortedThemesList.setVisibility(View.INVISIBLE);
                    newYearThemesList.setVisibility(View.INVISIBLE);
                    essentialBackgroundList.setVisibility(View.INVISIBLE);
                    assortedBackgroundList.setVisibility(View.INVISIBLE);
                    californiaList.setVisibility(View.INVISIBLE);
                    downUnderList.setVisibility(View.INVISIBLE);
                    fontType.setVisibility(View.INVISIBLE);
                    fontColorType.setVisibility(View.INVISIBLE);
                    essentialFontsList.setVisibility(View.INVISIBLE);
                    fontsManiaList.setVisibility(View.INVISIBLE);
                    essentialColorList.setVisibility(View.INVISIBLE);
                    colorManiaList.setVisibility(View.INVISIBLE);
                    dropShadowLayout.setVisibility(View.INVISIBLE);
                    tintLayout.setVisibility(View.INVISIBLE);
                    break;

                case R.id.cameraLayout:
                    themeLogo.setImageResource(R.drawable.themes);
                    backgroundLogo.setImageResource(R.drawable.backgrounds);
                    cameraLogo.setImageResource(R.drawable.photos);
                    fontsLogo.setImageResource(R.drawable.font_color);
                    finalTouchLogo.setImageResource(R.drawable.final_touch);
                    // Cleared before the picker opens, so onActivityResult treats the pick as a
                    // new main picture with type "image" rather than as the overlay. This holds
                    // even when theme 10 had set it. The panels stay as they were.
                    cameraEnable = false;
                    // ACTION_PICK on the external images content URI returns the chosen item's
                    // content Uri in the result data. onActivityResult turns that Uri into a file
                    // path with a MediaStore query.
                    Intent i = new Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );

                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                    break;

                case R.id.fontsLayout:
                    themeLogo.setImageResource(R.drawable.themes);
                    backgroundLogo.setImageResource(R.drawable.backgrounds);
                    cameraLogo.setImageResource(R.drawable.photos);
                    // Fonts tab: shows the fonts panel with its style and colour buttons. The
                    // alignment and shadow settings on the final-touch panel stay unchanged.
                    fontsLogo.setImageResource(R.drawable.font_color_blue);
                    finalTouchLogo.setImageResource(R.drawable.final_touch);
                    theme.setVisibility(View.INVISIBLE);
                    background.setVisibility(View.INVISIBLE);
                    fonts.setVisibility(View.VISIBLE);
                    finalTouch.setVisibility(View.INVISIBLE);
                    essentialThemesList.setVisibility(View.INVISIBLE);
                    assortedThemesList.setVisibility(View.INVISIBLE);
                    newYearThemesList.setVisibility(View.INVISIBLE);
                    essentialBackgroundList.setVisibility(View.INVISIBLE);
                    assortedBackgroundList.setVisibility(View.INVISIBLE);
                    californiaList.setVisibility(View.INVISIBLE);
                    downUnderList.setVisibility(View.INVISIBLE);
                    fontType.setVisibility(View.INVISIBLE);
                    fontColorType.setVisibility(View.INVISIBLE);
                    essentialFontsList.setVisibility(View.INVISIBLE);
                    fontsManiaList.setVisibility(View.INVISIBLE);
                    essentialColorList.setVisibility(View.INVISIBLE);
                    colorManiaList.setVisibility(View.INVISIBLE);
                    dropShadowLayout.setVisibility(View.INVISIBLE);
                    tintLayout.setVisibility(View.INVISIBLE);
                    break;

                case R.id.finalTouchLayout:
                    themeLogo.setImageResource(R.drawable.themes);
                    backgroundLogo.setImageResource(R.drawable.backgrounds);
                    cameraLogo.setImageResource(R.drawable.photos);
                    fontsLogo.setImageResource(R.drawable.font_color);
                    // Final-touch tab: shows the panel with the alignment, drop-shadow and tint
                    // buttons and hides everything else, including any open shadow or tint layout.
                    finalTouchLogo.setImageResource(R.drawable.final_touch_blue);
                    theme.setVisibility(View.INVISIBLE);
                    background.setVisibility(View.INVISIBLE);
                    fonts.setVisibility(View.INVISIBLE);
                    finalTouch.setVisibility(View.VISIBLE);
                    essentialThemesList.setVisibility(View.INVISIBLE);
                    assortedThemesList.setVisibility(View.INVISIBLE);
                    newYearThemesList.setVisibility(View.INVISIBLE);
                    essentialBackgroundList.setVisibility(View.INVISIBLE);
                    assortedBackgroundList.setVisibility(View.INVISIBLE);
                    californiaList.setVisibility(View.INVISIBLE);
                    downUnderList.setVisibility(View.INVISIBLE);
                    fontType.setVisibility(View.INVISIBLE);
                    fontColorType.setVisibility(View.INVISIBLE);
                    essentialFontsList.setVisibility(View.INVISIBLE);
                    fontsManiaList.setVisibility(View.INVISIBLE);
                    essentialColorList.setVisibility(View.INVISIBLE);
                    colorManiaList.setVisibility(View.INVISIBLE);
                    dropShadowLayout.setVisibility(View.INVISIBLE);
                    tintLayout.setVisibility(View.INVISIBLE);
                    break;

            }
        }
    };



	View.OnClickListener parentClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// One listener serves every pack tile and every panel button. The free entries always
			// open their list. The paid entries first check their static unlock flag in
			// AppConstant.
			switch (v.getId()) {

			// The free theme pack has no unlock check, so its list opens every time.
			case R.id.essentialTheme:
				theme.setVisibility(View.INVISIBLE);
				background.setVisibility(View.INVISIBLE);
				fonts.setVisibility(View.INVISIBLE);
				finalTouch.setVisibility(View.INVISIBLE);
				essentialThemesList.setVisibility(View.VISIBLE);
				assortedThemesList.setVisibility(View.INVISIBLE);
				newYearThemesList.setVisibility(View.INVISIBLE);
				essentialBackgroundList.setVisibility(View.INVISIBLE);
				assortedBackgroundList.setVisibility(View.INVISIBLE);
				californiaList.setVisibility(View.INVISIBLE);
				downUnderList.setVisibility(View.INVISIBLE);
				fontType.setVisibility(View.INVISIBLE);
				fontColorType.setVisibility(View.INVISIBLE);
				essentialFontsList.setVisibility(View.INVISIBLE);
				fontsManiaList.setVisibility(View.INVISIBLE);
				essentialColorList.setVisibility(View.INVISIBLE);
				colorManiaList.setVisibility(View.INVISIBLE);
				dropShadowLayout.setVisibility(View.INVISIBLE);
				tintLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.assortedTheme:
				// When the flag is false, the purchase activity for this pack opens instead and
				// the panels stay as they were. On return, onResume redraws the pack tiles from
				// the same flags, so the tile appearance follows the unlock state.
				if (AppConstant.isassorted_theme) {
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialThemesList.setVisibility(View.INVISIBLE);
					assortedThemesList.setVisibility(View.VISIBLE);
					newYearThemesList.setVisibility(View.INVISIBLE);
					essentialBackgroundList.setVisibility(View.INVISIBLE);
					assortedBackgroundList.setVisibility(View.INVISIBLE);
					californiaList.setVisibility(View.INVISIBLE);
					downUnderList.setVisibility(View.INVISIBLE);
					fontType.setVisibility(View.INVISIBLE);
					fontColorType.setVisibility(View.INVISIBLE);
					essentialFontsList.setVisibility(View.INVISIBLE);
					fontsManiaList.setVisibility(View.INVISIBLE);
					essentialColorList.setVisibility(View.INVISIBLE);
					colorManiaList.setVisibility(View.INVISIBLE);
					dropShadowLayout.setVisibility(View.INVISIBLE);
					tintLayout.setVisibility(View.INVISIBLE);
				} else {
					startActivity(new Intent(MainActivity.this, PurchaseAssortedThemes.class));
					// overridePendingTransition has to come right after startActivity so that the
					// slide-up animation applies to this transition.
					overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

				}
				break;
			case R.id.newYearTheme:
				if (AppConstant.isnewyear_theme) {
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialThemesList.setVisibility(View.INVISIBLE);
					assortedThemesList.setVisibility(View.INVISIBLE);
					newYearThemesList.setVisibility(View.VISIBLE);
					essentialBackgroundList.setVisibility(View.INVISIBLE);
					assortedBackgroundList.setVisibility(View.INVISIBLE);
					californiaList.setVisibility(View.INVISIBLE);
					downUnderList.setVisibility(View.INVISIBLE);
					fontType.setVisibility(View.INVISIBLE);
					fontColorType.setVisibility(View.INVISIBLE);
					essentialFontsList.setVisibility(View.INVISIBLE);
					fontsManiaList.setVisibility(View.INVISIBLE);
					essentialColorList.setVisibility(View.INVISIBLE);
					colorManiaList.setVisibility(View.INVISIBLE);
					dropShadowLayout.setVisibility(View.INVISIBLE);
					tintLayout.setVisibility(View.INVISIBLE);
				} else {
					startActivity(new Intent(MainActivity.this, PurchaseNewYearThemes.class));
					overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

				}
				break;
			case R.id.essentialBackground:
				theme.setVisibility(View.INVISIBLE);
				background.setVisibility(View.INVISIBLE);
				fonts.setVisibility(View.INVISIBLE);
				finalTouch.setVisibility(View.INVISIBLE);
				essentialThemesList.setVisibility(View.INVISIBLE);
				assortedThemesList.setVisibility(View.INVISIBLE);
				newYearThemesList.setVisibility(View.INVISIBLE);
				essentialBackgroundList.setVisibility(View.VISIBLE);
				assortedBackgroundList.setVisibility(View.INVISIBLE);
				californiaList.setVisibility(View.INVISIBLE);
				downUnderList.setVisibility(View.INVISIBLE);
				fontType.setVisibility(View.INVISIBLE);
				fontColorType.setVisibility(View.INVISIBLE);
				essentialFontsList.setVisibility(View.INVISIBLE);
				fontsManiaList.setVisibility(View.INVISIBLE);
				essentialColorList.setVisibility(View.INVISIBLE);
				colorManiaList.setVisibility(View.INVISIBLE);
				dropShadowLayout.setVisibility(View.INVISIBLE);
				tintLayout.setVisibility(View.INVISIBLE);
				break;

			case R.id.assortedBackground:
				// Same unlock pattern as the themes: the assorted background list opens only when
				// AppConstant.isassorted_background is true, and otherwise its purchase screen
				// opens.
				if (AppConstant.isassorted_background) {
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialThemesList.setVisibility(View.INVISIBLE);
					assortedThemesList.setVisibility(View.INVISIBLE);
					newYearThemesList.setVisibility(View.INVISIBLE);
					essentialBackgroundList.setVisibility(View.INVISIBLE);
					assortedBackgroundList.setVisibility(View.VISIBLE);
					californiaList.setVisibility(View.INVISIBLE);
					downUnderList.setVisibility(View.INVISIBLE);
					fontType.setVisibility(View.INVISIBLE);
					fontColorType.setVisibility(View.INVISIBLE);
					essentialFontsList.setVisibility(View.INVISIBLE);
					fontsManiaList.setVisibility(View.INVISIBLE);
					essentialColorList.setVisibility(View.INVISIBLE);
					colorManiaList.setVisibility(View.INVISIBLE);
					dropShadowLayout.setVisibility(View.INVISIBLE);
					tintLayout.setVisibility(View.INVISIBLE);

				} else {
					startActivity(new Intent(MainActivity.this, PurchaseAssortedBackgrounds.class));
					overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

				}
				break;
			case R.id.california:
				if (AppConstant.iscalifornia) {
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialThemesList.setVisibility(View.INVISIBLE);
					assortedThemesList.setVisibility(View.INVISIBLE);
					newYearThemesList.setVisibility(View.INVISIBLE);
					essentialBackgroundList.setVisibility(View.INVISIBLE);
					assortedBackgroundList.setVisibility(View.INVISIBLE);
					californiaList.setVisibility(View.VISIBLE);
					downUnderList.setVisibility(View.INVISIBLE);
					fontType.setVisibility(View.INVISIBLE);
					fontColorType.setVisibility(View.INVISIBLE);
					essentialFontsList.setVisibility(View.INVISIBLE);
					fontsManiaList.setVisibility(View.INVISIBLE);
					essentialColorList.setVisibility(View.INVISIBLE);
					colorManiaList.setVisibility(View.INVISIBLE);
					dropShadowLayout.setVisibility(View.INVISIBLE);
					tintLayout.setVisibility(View.INVISIBLE);
				} else {
					startActivity(new Intent(MainActivity.this, PurchaseCaliforniabackgrounds.class));
					overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

				}
				break;
			case R.id.downUnder:
				if (AppConstant.isdownunder) {
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialThemesList.setVisibility(View.INVISIBLE);
					assortedThemesList.setVisibility(View.INVISIBLE);
					newYearThemesList.setVisibility(View.INVISIBLE);
					essentialBackgroundList.setVisibility(View.INVISIBLE);
					assortedBackgroundList.setVisibility(View.INVISIBLE);
					californiaList.setVisibility(View.INVISIBLE);
					downUnderList.setVisibility(View.VISIBLE);
					fontType.setVisibility(View.INVISIBLE);
					fontColorType.setVisibility(View.INVISIBLE);
					essentialFontsList.setVisibility(View.INVISIBLE);
					fontsManiaList.setVisibility(View.INVISIBLE);
					essentialColorList.setVisibility(View.INVISIBLE);
					colorManiaList.setVisibility(View.INVISIBLE);
					dropShadowLayout.setVisibility(View.INVISIBLE);
					tintLayout.setVisibility(View.INVISIBLE);
				} else {
					startActivity(new Intent(MainActivity.this, PurchaseDownUnderbackgrounds.class));
					overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

				}
				break;

			// fontStyle and fontColor open the intermediate layouts fontType and fontColorType,
			// which hold the pack tiles, not a list of fonts or colours.
			case R.id.fontStyle:
				theme.setVisibility(View.INVISIBLE);
				background.setVisibility(View.INVISIBLE);
				fonts.setVisibility(View.INVISIBLE);
				finalTouch.setVisibility(View.INVISIBLE);
				essentialThemesList.setVisibility(View.INVISIBLE);
				assortedThemesList.setVisibility(View.INVISIBLE);
				newYearThemesList.setVisibility(View.INVISIBLE);
				essentialBackgroundList.setVisibility(View.INVISIBLE);
				assortedBackgroundList.setVisibility(View.INVISIBLE);
				californiaList.setVisibility(View.INVISIBLE);
				downUnderList.setVisibility(View.INVISIBLE);
				fontType.setVisibility(View.VISIBLE);
				fontColorType.setVisibility(View.INVISIBLE);
				essentialFontsList.setVisibility(View.INVISIBLE);
				fontsManiaList.setVisibility(View.INVISIBLE);
				essentialColorList.setVisibility(View.INVISIBLE);
				colorManiaList.setVisibility(View.INVISIBLE);
				dropShadowLayout.setVisibility(View.INVISIBLE);
				tintLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.fontColor:
				theme.setVisibility(View.INVISIBLE);
				background.setVisibility(View.INVISIBLE);
				fonts.setVisibility(View.INVISIBLE);
				finalTouch.setVisibility(View.INVISIBLE);
				essentialThemesList.setVisibility(View.INVISIBLE);
				assortedThemesList.setVisibility(View.INVISIBLE);
				newYearThemesList.setVisibility(View.INVISIBLE);
				essentialBackgroundList.setVisibility(View.INVISIBLE);
				assortedBackgroundList.setVisibility(View.INVISIBLE);
				californiaList.setVisibility(View.INVISIBLE);
				downUnderList.setVisibility(View.INVISIBLE);
				fontType.setVisibility(View.INVISIBLE);
				fontColorType.setVisibility(View.VISIBLE);
				essentialFontsList.setVisibility(View.INVISIBLE);
				fontsManiaList.setVisibility(View.INVISIBLE);
				essentialColorList.setVisibility(View.INVISIBLE);
				colorManiaList.setVisibility(View.INVISIBLE);
				dropShadowLayout.setVisibility(View.INVISIBLE);
				tintLayout.setVisibility(View.INVISIBLE);
				break;
			// Alignment taps change only the gravity and leave the panels as they are. The choice
			// is stored as a string that onResume maps back to the matching Gravity constant.
			case R.id.left:
				tvName.setGravity(Gravity.LEFT);
				AppConstant.gravityType="left";
				break;
			case R.id.center:
				tvName.setGravity(Gravity.CENTER_HORIZONTAL);
				AppConstant.gravityType="center";
				break;
			case R.id.right:
				tvName.setGravity(Gravity.RIGHT);
				AppConstant.gravityType="right";
				break;
			// Opens the drop-shadow layout. Its seek bar and reset button are wired in onCreate
			// and write the shadow straight to tvName.
			case R.id.dropShadow:
				theme.setVisibility(View.INVISIBLE);
				background.setVisibility(View.INVISIBLE);
				fonts.setVisibility(View.INVISIBLE);
				finalTouch.setVisibility(View.INVISIBLE);
				essentialThemesList.setVisibility(View.INVISIBLE);
				assortedThemesList.setVisibility(View.INVISIBLE);
				newYearThemesList.setVisibility(View.INVISIBLE);
				essentialBackgroundList.setVisibility(View.INVISIBLE);
				assortedBackgroundList.setVisibility(View.INVISIBLE);
				californiaList.setVisibility(View.INVISIBLE);
				downUnderList.setVisibility(View.INVISIBLE);
				fontType.setVisibility(View.INVISIBLE);
				fontColorType.setVisibility(View.INVISIBLE);
				essentialFontsList.setVisibility(View.INVISIBLE);
				fontsManiaList.setVisibility(View.INVISIBLE);
				essentialColorList.setVisibility(View.INVISIBLE);
				colorManiaList.setVisibility(View.INVISIBLE);
				dropShadowLayout.setVisibility(View.VISIBLE);
				tintLayout.setVisibility(View.INVISIBLE);
				break;
			// Opens the tint layout, which holds the darkening control for the picture. tintBack
			// returns from it to the final-touch panel.
			case R.id.tint:

				theme.setVisibility(View.INVISIBLE);
				background.setVisibility(View.INVISIBLE);
				fonts.setVisibility(View.INVISIBLE);
				finalTouch.setVisibility(View.INVISIBLE);
				essentialThemesList.setVisibility(View.INVISIBLE);
				assortedThemesList.setVisibility(View.INVISIBLE);
				newYearThemesList.setVisibility(View.INVISIBLE);
				essentialBackgroundList.setVisibility(View.INVISIBLE);
				assortedBackgroundList.setVisibility(View.INVISIBLE);
				californiaList.setVisibility(View.INVISIBLE);
				downUnderList.setVisibility(View.INVISIBLE);
				downUnderList.setVisibility(View.INVISIBLE);
				fontType.setVisibility(View.INVISIBLE);
				fontColorType.setVisibility(View.INVISIBLE);
				essentialFontsList.setVisibility(View.INVISIBLE);
				fontsManiaList.setVisibility(View.INVISIBLE);
				essentialColorList.setVisibility(View.INVISIBLE);
				colorManiaList.setVisibility(View.INVISIBLE);
				dropShadowLayout.setVisibility(View.INVISIBLE);
				tintLayout.setVisibility(View.VISIBLE);
				break;
			// The essential fonts pack is free, so it opens without a check. The fonts mania
			// branch below checks AppConstant.isfontmania first.
			case R.id.essentialFonts:
				theme.setVisibility(View.INVISIBLE);
				background.setVisibility(View.INVISIBLE);
				fonts.setVisibility(View.INVISIBLE);
				finalTouch.setVisibility(View.INVISIBLE);
				essentialThemesList.setVisibility(View.INVISIBLE);
				assortedThemesList.setVisibility(View.INVISIBLE);
				newYearThemesList.setVisibility(View.INVISIBLE);
				essentialBackgroundList.setVisibility(View.INVISIBLE);
				assortedBackgroundList.setVisibility(View.INVISIBLE);
				californiaList.setVisibility(View.INVISIBLE);
				downUnderList.setVisibility(View.INVISIBLE);
				fontType.setVisibility(View.INVISIBLE);
				fontColorType.setVisibility(View.INVISIBLE);
				essentialFontsList.setVisibility(View.VISIBLE);
				fontsManiaList.setVisibility(View.INVISIBLE);
				essentialColorList.setVisibility(View.INVISIBLE);
				colorManiaList.setVisibility(View.INVISIBLE);
				dropShadowLayout.setVisibility(View.INVISIBLE);
				tintLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.fontsMania:
				if (AppConstant.isfontmania) {
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialThemesList.setVisibility(View.INVISIBLE);
					assortedThemesList.setVisibility(View.INVISIBLE);
					newYearThemesList.setVisibility(View.INVISIBLE);
					essentialBackgroundList.setVisibility(View.INVISIBLE);
					assortedBackgroundList.setVisibility(View.INVISIBLE);
					californiaList.setVisibility(View.INVISIBLE);
					downUnderList.setVisibility(View.INVISIBLE);
					fontType.setVisibility(View.INVISIBLE);
					fontColorType.setVisibility(View.INVISIBLE);
					essentialFontsList.setVisibility(View.INVISIBLE);
					fontsManiaList.setVisibility(View.VISIBLE);
					essentialColorList.setVisibility(View.INVISIBLE);
					colorManiaList.setVisibility(View.INVISIBLE);
					dropShadowLayout.setVisibility(View.INVISIBLE);
					tintLayout.setVisibility(View.INVISIBLE);
				} else {
					startActivity(new Intent(MainActivity.this, PurchaseFontsMania.class));
					overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

				}
				break;

			case R.id.essentialColors:
				theme.setVisibility(View.INVISIBLE);
				background.setVisibility(View.INVISIBLE);
				fonts.setVisibility(View.INVISIBLE);
				finalTouch.setVisibility(View.INVISIBLE);
				essentialThemesList.setVisibility(View.INVISIBLE);
				assortedThemesList.setVisibility(View.INVISIBLE);
				newYearThemesList.setVisibility(View.INVISIBLE);
				essentialBackgroundList.setVisibility(View.INVISIBLE);
				assortedBackgroundList.setVisibility(View.INVISIBLE);
				californiaList.setVisibility(View.INVISIBLE);
				downUnderList.setVisibility(View.INVISIBLE);
				fontType.setVisibility(View.INVISIBLE);
				fontColorType.setVisibility(View.INVISIBLE);
				essentialFontsList.setVisibility(View.INVISIBLE);
				fontsManiaList.setVisibility(View.INVISIBLE);
				essentialColorList.setVisibility(View.VISIBLE);
				colorManiaList.setVisibility(View.INVISIBLE);
				dropShadowLayout.setVisibility(View.INVISIBLE);
				tintLayout.setVisibility(View.INVISIBLE);
				break;

			case R.id.colorMania:
				// Colour mania is the only pack whose tile art onCreate leaves alone. onResume,
				// which always runs after onCreate, sets its locked or unlocked art.
				if (AppConstant.iscolormania) {
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialThemesList.setVisibility(View.INVISIBLE);
					assortedThemesList.setVisibility(View.INVISIBLE);
					newYearThemesList.setVisibility(View.INVISIBLE);
					essentialBackgroundList.setVisibility(View.INVISIBLE);
					assortedBackgroundList.setVisibility(View.INVISIBLE);
					californiaList.setVisibility(View.INVISIBLE);
					downUnderList.setVisibility(View.INVISIBLE);
					fontType.setVisibility(View.INVISIBLE);
					fontColorType.setVisibility(View.INVISIBLE);
					essentialFontsList.setVisibility(View.INVISIBLE);
					fontsManiaList.setVisibility(View.INVISIBLE);
					essentialColorList.setVisibility(View.INVISIBLE);
					colorManiaList.setVisibility(View.VISIBLE);
					dropShadowLayout.setVisibility(View.INVISIBLE);
					tintLayout.setVisibility(View.INVISIBLE);
				} else {
					startActivity(new Intent(MainActivity.this, PurchaseColorsMania.class));
					overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

				}
				break;

			}
		}
	};


	//Assign values
	View.OnClickListener themeSelection = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Each case repeats the same steps. gallery and cameraEnable are cleared so later
			// shares and picks treat the picture as a built-in drawable, and the overlay is
			// hidden. Then the drawable is loaded, its id is stored in the tag for the share
			// handler, and the theme's typeface and colour are applied, with each value copied to
			// AppConstant for onResume.
			switch (v.getId()) {
			//Essential Themed Set [15]
			case R.id.essentialTheme1:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_01, image);
				image.setTag(R.drawable.theme_01);
				tvName.setTypeface(theme_one); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				// The "drawable" type tells onResume to reload only selectedDrawable into image,
				// with the overlay left as it is.
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_01; 
				AppConstant.selectedTypeface = theme_one; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.essentialTheme2:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_02, image);
				image.setTag(R.drawable.theme_02);
				tvName.setTypeface(theme_two); tvName.setTextColor(Color.parseColor("#000000"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_02; 
				AppConstant.selectedTypeface = theme_two; 
				AppConstant.selectedTextColor = Color.parseColor("#000000");
				break;
			case R.id.essentialTheme3:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_03, image);
				image.setTag(R.drawable.theme_03);
				// Color.parseColor reads #RRGGBB as fully opaque, so "#130907" becomes 0xFF130907.
				// The same string is parsed twice, once for the view and once for AppConstant, and
				// both give the same int.
				tvName.setTypeface(theme_three); tvName.setTextColor(Color.parseColor("#130907"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_03; 
				AppConstant.selectedTypeface = theme_three; 
				AppConstant.selectedTextColor = Color.parseColor("#130907");
				break;
			case R.id.essentialTheme4:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_04, image);
				image.setTag(R.drawable.theme_04);
				tvName.setTypeface(theme_four); tvName.setTextColor(Color.parseColor("#6e3b16"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_04; 
				AppConstant.selectedTypeface = theme_four; 
				AppConstant.selectedTextColor = Color.parseColor("#6e3b16");
				break;
			case R.id.essentialTheme5:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_05, image);
				image.setTag(R.drawable.theme_05);
				tvName.setTypeface(theme_five); tvName.setTextColor(Color.parseColor("#f02060"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_05; 
				AppConstant.selectedTypeface = theme_five; 
				AppConstant.selectedTextColor = Color.parseColor("#f02060");
				break;
			case R.id.essentialTheme6:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_06, image);
				image.setTag(R.drawable.theme_06);
				// Theme 6 sets the same typeface, colour and tag that onCreate sets at startup, so
				// picking it returns the editor to its opening look.
				tvName.setTypeface(theme_six); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_06; 
				AppConstant.selectedTypeface = theme_six; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.essentialTheme7:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_07, image);
				image.setTag(R.drawable.theme_07);
				tvName.setTypeface(theme_seven); tvName.setTextColor(Color.parseColor("#000000"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_07; 
				AppConstant.selectedTypeface = theme_seven; 
				AppConstant.selectedTextColor = Color.parseColor("#000000");
				break;
			case R.id.essentialTheme8:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_08, image);
				image.setTag(R.drawable.theme_08);
				tvName.setTypeface(theme_eight); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_08; 
				AppConstant.selectedTypeface = theme_eight; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.essentialTheme9:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_09, image);
				image.setTag(R.drawable.theme_09);
				tvName.setTypeface(theme_nine); tvName.setTextColor(Color.parseColor("#ff0000"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_09; 
				AppConstant.selectedTypeface = theme_nine; 
				AppConstant.selectedTextColor = Color.parseColor("#ff0000");
				break;
			case R.id.essentialTheme10:
				// Theme 10 is the only theme that sets cameraEnable. It also leaves imageMicro
				// visible and AppConstant.imageType as they were. The next gallery pick then goes
				// to the overlay and sets the type to "both", so this theme's drawable and the
				// photo are shown together.
				gallery=false;cameraEnable=true;
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_10, image);
				image.setTag(R.drawable.theme_10);
				tvName.setTypeface(theme_ten); tvName.setTextColor(Color.parseColor("#000000"));
				AppConstant.selectedDrawable = R.drawable.theme_10; 
				AppConstant.selectedTypeface = theme_ten; 
				AppConstant.selectedTextColor = Color.parseColor("#000000");
				break;
			case R.id.essentialTheme11:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_11, image);
				image.setTag(R.drawable.theme_11);
				tvName.setTypeface(theme_eleven); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_11; 
				AppConstant.selectedTypeface = theme_eleven; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.essentialTheme12:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_12, image);
				image.setTag(R.drawable.theme_12);
				tvName.setTypeface(theme_twelve); tvName.setTextColor(Color.parseColor("#ff0000"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_12; 
				AppConstant.selectedTypeface = theme_twelve; 
				AppConstant.selectedTextColor = Color.parseColor("#ff0000");
				break;
			case R.id.essentialTheme13:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_13, image);
				image.setTag(R.drawable.theme_13);
				tvName.setTypeface(theme_thirteen); tvName.setTextColor(Color.parseColor("#000000"));
				// theme_thirteen loads the same font file as theme_six. This theme therefore
				// shares theme 6's letter shapes but uses black text.
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_13; 
				AppConstant.selectedTypeface = theme_thirteen; 
				AppConstant.selectedTextColor = Color.parseColor("#000000");
				break;
			case R.id.essentialTheme14:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_14, image);
				image.setTag(R.drawable.theme_14);
				tvName.setTypeface(theme_fourteen); tvName.setTextColor(Color.parseColor("#000000"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_14; 
				AppConstant.selectedTypeface = theme_fourteen; 
				AppConstant.selectedTextColor = Color.parseColor("#000000");
				break;
			case R.id.essentialTheme15:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_15, image);
				image.setTag(R.drawable.theme_15);
				tvName.setTypeface(theme_fifteen); tvName.setTextColor(Color.parseColor("#d93f3f"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_15; 
				AppConstant.selectedTypeface = theme_fifteen; 
				AppConstant.selectedTextColor = Color.parseColor("#d93f3f");
				break;
				
			//Assorted Themed Set [10]
			case R.id.assortedTheme1:
				// The assorted theme cases can only be reached while assortedThemesList is
				// visible, and parentClick shows that list only when AppConstant.isassorted_theme
				// is true.
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_asso_01, image);
				image.setTag(R.drawable.theme_asso_01);
				tvName.setTypeface(assorted_one); tvName.setTextColor(Color.parseColor("#690f63"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_asso_01; 
				AppConstant.selectedTypeface = assorted_one; 
				AppConstant.selectedTextColor = Color.parseColor("#690f63");
				break;
			case R.id.assortedTheme2:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_asso_02, image);
				image.setTag(R.drawable.theme_asso_02);
				tvName.setTypeface(assorted_two); tvName.setTextColor(Color.parseColor("#c9d419"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_asso_02; 
				AppConstant.selectedTypeface = assorted_two; 
				AppConstant.selectedTextColor = Color.parseColor("#c9d419");
				break;
			case R.id.assortedTheme3:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_asso_03, image);
				image.setTag(R.drawable.theme_asso_03);
				tvName.setTypeface(assorted_three); tvName.setTextColor(Color.parseColor("#c16f00"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_asso_03; 
				AppConstant.selectedTypeface = assorted_three; 
				AppConstant.selectedTextColor = Color.parseColor("#c16f00");
				break;
			case R.id.assortedTheme4:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_asso_04, image);
				image.setTag(R.drawable.theme_asso_04);
				tvName.setTypeface(assorted_four); tvName.setTextColor(Color.parseColor("#ffffff"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_asso_04; 
				AppConstant.selectedTypeface = assorted_four; 
				AppConstant.selectedTextColor = Color.parseColor("#ffffff");
				break;
			case R.id.assortedTheme5:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_asso_05, image);
				image.setTag(R.drawable.theme_asso_05);
				tvName.setTypeface(assorted_five); tvName.setTextColor(Color.parseColor("#c9d419"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_asso_05; 
				AppConstant.selectedTypeface = assorted_five; 
				AppConstant.selectedTextColor = Color.parseColor("#c9d419");
				break;
			case R.id.assortedTheme6:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_asso_06, image);
				image.setTag(R.drawable.theme_asso_06);
				tvName.setTypeface(assorted_six); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_asso_06; 
				AppConstant.selectedTypeface = assorted_six; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.assortedTheme7:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_asso_07, image);
				image.setTag(R.drawable.theme_asso_07);
				tvName.setTypeface(assorted_seven); tvName.setTextColor(Color.parseColor("#ffffff"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_asso_07; 
				AppConstant.selectedTypeface = assorted_seven; 
				AppConstant.selectedTextColor = Color.parseColor("#ffffff");
				break;
			case R.id.assortedTheme8:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_asso_08, image);
				image.setTag(R.drawable.theme_asso_08);
				tvName.setTypeface(assorted_eight); tvName.setTextColor(Color.parseColor("#4c052f"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_asso_08; 
				AppConstant.selectedTypeface = assorted_eight; 
				AppConstant.selectedTextColor = Color.parseColor("#4c052f");
				break;
			case R.id.assortedTheme9:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_asso_09, image);
				image.setTag(R.drawable.theme_asso_09);
				tvName.setTypeface(assorted_nine); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_asso_09; 
				AppConstant.selectedTypeface = assorted_nine; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.assortedTheme10:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_asso_10, image);
				image.setTag(R.drawable.theme_asso_10);
				tvName.setTypeface(assorted_ten); tvName.setTextColor(Color.parseColor("#000000"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_asso_10; 
				AppConstant.selectedTypeface = assorted_ten; 
				AppConstant.selectedTextColor = Color.parseColor("#000000");
				break;
				
			//NewYear Themed Set [15]
			case R.id.newYearTheme1:
				// The new-year cases follow the same steps. Every one of them uses the colour
				// #ebe8e8 except newYearTheme11, which uses #f02060.
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_01, image);
				image.setTag(R.drawable.newyear_01);
				tvName.setTypeface(newyear_one); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_01; 
				AppConstant.selectedTypeface = newyear_one; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme2:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_02, image);
				image.setTag(R.drawable.newyear_02);
				tvName.setTypeface(newyear_two); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_02; 
				AppConstant.selectedTypeface = newyear_two; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme3:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_03, image);
				image.setTag(R.drawable.newyear_03);
				tvName.setTypeface(newyear_three); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_03; 
				AppConstant.selectedTypeface = newyear_three; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme4:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_04, image);
				image.setTag(R.drawable.newyear_04);
				tvName.setTypeface(newyear_four); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_04; 
				AppConstant.selectedTypeface = newyear_four; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme5:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_05, image);
				image.setTag(R.drawable.newyear_05);
				tvName.setTypeface(newyear_five); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_05; 
				AppConstant.selectedTypeface = newyear_five; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme6:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_06, image);
				image.setTag(R.drawable.newyear_06);
				tvName.setTypeface(newyear_six); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_06; 
				AppConstant.selectedTypeface = newyear_six; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme7:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_07, image);
				image.setTag(R.drawable.newyear_07);
				tvName.setTypeface(newyear_seven); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_07; 
				AppConstant.selectedTypeface = newyear_seven; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme8:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_08, image);
				image.setTag(R.drawable.newyear_08);
				tvName.setTypeface(newyear_eight); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_08; 
				AppConstant.selectedTypeface = newyear_eight; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme9:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_09, image);
				image.setTag(R.drawable.newyear_09);
				tvName.setTypeface(newyear_nine); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_09; 
				AppConstant.selectedTypeface = newyear_nine; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme10:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_10, image);
				image.setTag(R.drawable.newyear_10);
				tvName.setTypeface(newyear_ten); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_10; 
				AppConstant.selectedTypeface = newyear_ten; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme11:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_11, image);
				image.setTag(R.drawable.newyear_11);
				tvName.setTypeface(newyear_eleven); tvName.setTextColor(Color.parseColor("#f02060"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_11; 
				AppConstant.selectedTypeface = newyear_eleven; 
				AppConstant.selectedTextColor = Color.parseColor("#f02060");
				break;
			case R.id.newYearTheme12:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_12, image);
				image.setTag(R.drawable.newyear_12);
				tvName.setTypeface(newyear_twelve); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_12; 
				AppConstant.selectedTypeface = newyear_twelve; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme13:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_13, image);
				image.setTag(R.drawable.newyear_13);
				tvName.setTypeface(newyear_thirteen); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_13; 
				AppConstant.selectedTypeface = newyear_thirteen; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme14:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_14, image);
				image.setTag(R.drawable.newyear_14);
				tvName.setTypeface(newyear_fourteen); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_14; 
				AppConstant.selectedTypeface = newyear_fourteen; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			case R.id.newYearTheme15:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.newyear_15, image);
				image.setTag(R.drawable.newyear_15);
				tvName.setTypeface(newyear_fifteen); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_15; 
				AppConstant.selectedTypeface = newyear_fifteen; 
				AppConstant.selectedTextColor = Color.parseColor("#ebe8e8");
				break;
			}
		}
	};


	// Shows the chosen built-in background and remembers it as the selected drawable
	View.OnClickListener backgroundSelection=new View.OnClickListener() 
	{

		@Override
		public void onClick(View v) 
		{
			// Backgrounds change only the picture. The current typeface and text colour stay on
			// tvName and in AppConstant, so a background can be combined with any theme font.
			switch (v.getId())
			{
			case R.id.backGround_1:
				// Both flags are cleared for the same reason as in themeSelection: the next share
				// renders through drawImageLocal, and the next pick replaces the main picture.
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);	
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_01, image);
				// This tag is the value the share handler casts to Integer and passes to
				// drawImageLocal.
				image.setTag(R.drawable.background_01);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_01;
				break;

			case R.id.backGround_2:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_02, image);
				image.setTag(R.drawable.background_02);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_02;

				break;
			case R.id.backGround_3:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_03, image);
				image.setTag(R.drawable.background_03);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_03;

				break;
			case R.id.backGround_4:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_04, image);
				image.setTag(R.drawable.background_04);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_04;

				break;
			case R.id.backGround_5:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_05, image);
				image.setTag(R.drawable.background_05);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_05;

				break;
			case R.id.backGround_6:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_06, image);
				image.setTag(R.drawable.background_06);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_06;

				break;
			case R.id.backGround_7:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_07, image);
				image.setTag(R.drawable.background_07);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_07;

				break;
			case R.id.backGround_8:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_08, image);
				image.setTag(R.drawable.background_08);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_08;

				break;
			case R.id.backGround_9:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_09, image);
				image.setTag(R.drawable.background_09);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_09;

				break;
			case R.id.backGround_10:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_10, image);
				image.setTag(R.drawable.background_10);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_10;

				break;

			// backGround_11 to backGround_13 show the drawables with the _new suffix. The names
			// background_11 to background_13 without the suffix belong to the first three assorted
			// tiles.
			case R.id.backGround_11:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_11_new, image);
				image.setTag(R.drawable.background_11_new);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_11_new;

				break;

			case R.id.backGround_12:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_12_new, image);
				image.setTag(R.drawable.background_12_new);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_12_new;

				break;

			case R.id.backGround_13:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_13_new, image);
				image.setTag(R.drawable.background_13_new);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_13_new;

				break;

			// The assorted tile numbers are offset by ten from the drawable names: assorted_bg_N
			// shows background_(N+10), so assorted_bg_4 shows background_14 and assorted_bg_10
			// shows background_20.
			case R.id.assorted_bg_1:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_11, image);
				image.setTag(R.drawable.background_11);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_11;	
				break;



			case R.id.assorted_bg_2:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_12, image);

				image.setTag(R.drawable.background_12);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_12;	
				break;


			case R.id.assorted_bg_3:
				gallery=false;
				cameraEnable=false;
			    imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_13, image);

				image.setTag(R.drawable.background_13);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_13;	
				break;

			case R.id.assorted_bg_4:
				gallery=false;
				cameraEnable=false;
			imageMicro.setVisibility(View.GONE);


				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_14, image);

				image.setTag(R.drawable.background_14);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_14;	
				break;

			case R.id.assorted_bg_5:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_15, image);

				image.setTag(R.drawable.background_15);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_15;	
				break;

			case R.id.assorted_bg_6:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_16, image);

				image.setTag(R.drawable.background_16);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_16;	
				break;

			case R.id.assorted_bg_7:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);


				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_17, image);

				image.setTag(R.drawable.background_17);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_17;	
				break;

			case R.id.assorted_bg_8:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);


				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_18, image);

				image.setTag(R.drawable.background_18);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_18;	
				break;


			case R.id.assorted_bg_9:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);


				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_19, image);

				image.setTag(R.drawable.background_19);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_19;	
				break;

			case R.id.assorted_bg_10:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);


				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_20, image);

				image.setTag(R.drawable.background_20);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_20;	
				break;


				
			// California and down-under tiles map by number, so california7 shows california_07
			// and downUnder16 shows down_16. Their lists open only when the matching AppConstant
			// flag is true.
			case R.id.california1:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_01, image);
				image.setTag(R.drawable.california_01);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_01;
				break;

			case R.id.california2:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_02, image);
				image.setTag(R.drawable.california_02);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_02;
				break;


			case R.id.california3:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_03, image);
				image.setTag(R.drawable.california_03);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_03;
				break;

			case R.id.california4:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_04, image);
				image.setTag(R.drawable.california_04);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_04;
				break;

			case R.id.california5:
				gallery=false;
				cameraEnable=false;
			    imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_05, image);
				image.setTag(R.drawable.california_05);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_05;
				break;


			case R.id.california6:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_06, image);
				image.setTag(R.drawable.california_06);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_06;
				break;

			case R.id.california7:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_07, image);
				image.setTag(R.drawable.california_07);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_07;	
				break;

			case R.id.california8:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_08, image);
				image.setTag(R.drawable.california_08);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_08;

				break;

			case R.id.california9:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_09, image);
				image.setTag(R.drawable.california_09);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_09;

				break;

			case R.id.california10:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_10, image);
				image.setTag(R.drawable.california_10);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_10;

				break;
			case R.id.california11:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_11, image);
				image.setTag(R.drawable.california_11);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_11;

				break;
			case R.id.california12:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_12, image);
				image.setTag(R.drawable.california_12);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_12;	                    
				break;
			case R.id.california13:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_13, image);
				image.setTag(R.drawable.california_13);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_13;	
				break;
			case R.id.california14:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_14, image);
				image.setTag(R.drawable.california_14);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_14;	
				break;
			case R.id.california15:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_15, image);
				image.setTag(R.drawable.california_15);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_15;	
				break;
			case R.id.california16:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.california_16, image);
				image.setTag(R.drawable.california_16);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.california_16;	                    

				break;

			case R.id.downUnder1:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_01, image);
				image.setTag(R.drawable.down_01);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_01;
				break;

			case R.id.downUnder2:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_02, image);
				image.setTag(R.drawable.down_02);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_02;
				break;


			case R.id.downUnder3:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_03, image);
				image.setTag(R.drawable.down_03);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_03;
				break;

			case R.id.downUnder4:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_04, image);
				image.setTag(R.drawable.down_04);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_04;
				break;

			case R.id.downUnder5:
				gallery=false;
				cameraEnable=false;
			    imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_05, image);
				image.setTag(R.drawable.down_05);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_05;
				break;


			case R.id.downUnder6:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_06, image);
				image.setTag(R.drawable.down_06);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_06;
				break;

			case R.id.downUnder7:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_07, image);
				image.setTag(R.drawable.down_07);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_07;	
				break;

			case R.id.downUnder8:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_08, image);
				image.setTag(R.drawable.down_08);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_08;

				break;

			case R.id.downUnder9:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_09, image);
				image.setTag(R.drawable.down_09);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_09;

				break;

			case R.id.downUnder10:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_10, image);
				image.setTag(R.drawable.down_10);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_10;

				break;
			case R.id.downUnder11:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_11, image);
				image.setTag(R.drawable.down_11);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_11;

				break;
			case R.id.downUnder12:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_12, image);
				image.setTag(R.drawable.down_12);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_12;	                    
				break;
			case R.id.downUnder13:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_13, image);
				image.setTag(R.drawable.down_13);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_13;	
				break;
			case R.id.downUnder14:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_14, image);
				image.setTag(R.drawable.down_14);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_14;	
				break;
			case R.id.downUnder15:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_15, image);
				image.setTag(R.drawable.down_15);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_15;	
				break;
			case R.id.downUnder16:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.down_16, image);
				image.setTag(R.drawable.down_16);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.down_16;	                    

				break;

			}
		}
	};



	// Applies the tapped font to the preview text and remembers it
	View.OnClickListener fontsSelection = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the typeface changes. Colour, picture and imageType stay. Each tile id matches
			// the typeface field with the same number that onCreate loads, and the tiles show the
			// user's text in that font.
			switch (v.getId()) {
				case R.id.essentialFont1:
					tvName.setTypeface(essentialFont1);
					AppConstant.selectedTypeface = essentialFont1;
					break;
				case R.id.essentialFont2:
					tvName.setTypeface(essentialFont2);
					AppConstant.selectedTypeface = essentialFont2;
					break;
				case R.id.essentialFont3:
					tvName.setTypeface(essentialFont3);
					AppConstant.selectedTypeface = essentialFont3;
					break;
				case R.id.essentialFont4:
					tvName.setTypeface(essentialFont4);
					AppConstant.selectedTypeface = essentialFont4;
					break;
				case R.id.essentialFont5:
					tvName.setTypeface(essentialFont5);
					AppConstant.selectedTypeface = essentialFont5;
					break;
				case R.id.essentialFont6:
					tvName.setTypeface(essentialFont6);
					AppConstant.selectedTypeface = essentialFont6;
					break;
				case R.id.essentialFont7:
					tvName.setTypeface(essentialFont7);
					AppConstant.selectedTypeface = essentialFont7;
					break;
				case R.id.essentialFont8:
					tvName.setTypeface(essentialFont8);
					AppConstant.selectedTypeface = essentialFont8;
					break;
				case R.id.essentialFont9:
					tvName.setTypeface(essentialFont9);
					AppConstant.selectedTypeface = essentialFont9;
					break;
				case R.id.essentialFont10:
					tvName.setTypeface(essentialFont10);
					AppConstant.selectedTypeface = essentialFont10;
					break;
				case R.id.essentialFont11:
					tvName.setTypeface(essentialFont11);
					AppConstant.selectedTypeface = essentialFont11;
					break;
				case R.id.essentialFont12:
					tvName.setTypeface(essentialFont12);
					AppConstant.selectedTypeface = essentialFont12;
					break;
				case R.id.essentialFont13:
					tvName.setTypeface(essentialFont13);
					AppConstant.selectedTypeface = essentialFont13;
					break;
				case R.id.essentialFont14:
					tvName.setTypeface(essentialFont14);
					AppConstant.selectedTypeface = essentialFont14;
					break;
				case R.id.essentialFont15:
					tvName.setTypeface(essentialFont15);
					AppConstant.selectedTypeface = essentialFont15;
					break;
				case R.id.fontsMania1:
					tvName.setTypeface(fontsMania1);
					AppConstant.selectedTypeface = fontsMania1;
					break;
				case R.id.fontsMania2:
					tvName.setTypeface(fontsMania2);
					AppConstant.selectedTypeface = fontsMania2;
					break;
				case R.id.fontsMania3:
					tvName.setTypeface(fontsMania3);
					AppConstant.selectedTypeface = fontsMania3;
					break;
				case R.id.fontsMania4:
					tvName.setTypeface(fontsMania4);
					AppConstant.selectedTypeface = fontsMania4;
					break;
				case R.id.fontsMania5:
					tvName.setTypeface(fontsMania5);
					AppConstant.selectedTypeface = fontsMania5;
					break;
				case R.id.fontsMania6:
					tvName.setTypeface(fontsMania6);
					AppConstant.selectedTypeface = fontsMania6;
					break;
				case R.id.fontsMania7:
					tvName.setTypeface(fontsMania7);
					AppConstant.selectedTypeface = fontsMania7;
					break;
				case R.id.fontsMania8:
					tvName.setTypeface(fontsMania8);
					AppConstant.selectedTypeface = fontsMania8;
					break;
				case R.id.fontsMania9:
					tvName.setTypeface(fontsMania9);
					AppConstant.selectedTypeface = fontsMania9;
					break;
				case R.id.fontsMania10:
					tvName.setTypeface(fontsMania10);
					AppConstant.selectedTypeface = fontsMania10;
					break;
				case R.id.fontsMania11:
					tvName.setTypeface(fontsMania11);
					AppConstant.selectedTypeface = fontsMania11;
					break;
				case R.id.fontsMania12:
					tvName.setTypeface(fontsMania12);
					AppConstant.selectedTypeface = fontsMania12;
					break;
				case R.id.fontsMania13:
					tvName.setTypeface(fontsMania13);
					AppConstant.selectedTypeface = fontsMania13;
					break;
				case R.id.fontsMania14:
					tvName.setTypeface(fontsMania14);
					AppConstant.selectedTypeface = fontsMania14;
					break;
				case R.id.fontsMania15:
					tvName.setTypeface(fontsMania15);
					AppConstant.selectedTypeface = fontsMania15;
					break;
			}
		}
	};

	// Applies the tapped colour to the preview text, or opens the colour picker
	View.OnClickListener colorSelection = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Swatch taps set the colour on tvName and in AppConstant. They do not change
			// selectedColor, so the colour dialog still opens at yellow or at the last colour
			// chosen in it.
			switch (v.getId()) {
				case R.id.color1:
					tvName.setTextColor(Color.parseColor("#000000"));
					AppConstant.selectedTextColor = Color.parseColor("#000000");
					break;
				case R.id.color2:
					tvName.setTextColor(Color.parseColor("#FFFFFF"));
					AppConstant.selectedTextColor = Color.parseColor("#FFFFFF");
					break;
				case R.id.color3:
					tvName.setTextColor(Color.parseColor("#ff0000"));
					AppConstant.selectedTextColor = Color.parseColor("#ff0000");
					break;
				case R.id.color4:
					tvName.setTextColor(Color.parseColor("#ff0033"));
					AppConstant.selectedTextColor = Color.parseColor("#ff0033");
					break;
				case R.id.color5:
					tvName.setTextColor(Color.parseColor("#ff3300"));
					AppConstant.selectedTextColor = Color.parseColor("#ff3300");
					break;
				case R.id.color6:
					tvName.setTextColor(Color.parseColor("#ff6600"));
					AppConstant.selectedTextColor = Color.parseColor("#ff6600");
					break;
				case R.id.color7:
					tvName.setTextColor(Color.parseColor("#eedd33"));
					AppConstant.selectedTextColor = Color.parseColor("#eedd33");
					break;
				case R.id.color8:
					tvName.setTextColor(Color.parseColor("#ffee66"));
					AppConstant.selectedTextColor = Color.parseColor("#ffee66");
					break;
				case R.id.color9:
					tvName.setTextColor(Color.parseColor("#00aa66"));
					AppConstant.selectedTextColor = Color.parseColor("#00aa66");
					break;
				case R.id.color10:
					tvName.setTextColor(Color.parseColor("#333333"));
					AppConstant.selectedTextColor = Color.parseColor("#333333");
					break;
				case R.id.color11:
					tvName.setTextColor(Color.parseColor("#0033ff"));
					AppConstant.selectedTextColor = Color.parseColor("#0033ff");
					break;
				case R.id.color12:
					tvName.setTextColor(Color.parseColor("#00ccff"));
					AppConstant.selectedTextColor = Color.parseColor("#00ccff");
					break;
				case R.id.color13:
					tvName.setTextColor(Color.parseColor("#6633ff"));
					AppConstant.selectedTextColor = Color.parseColor("#6633ff");
					break;
				case R.id.color14:
					tvName.setTextColor(Color.parseColor("#9900ff"));
					AppConstant.selectedTextColor = Color.parseColor("#9900ff");
					break;
				case R.id.color15:
					tvName.setTextColor(Color.parseColor("#ff3366"));
					AppConstant.selectedTextColor = Color.parseColor("#ff3366");
					break;
				case R.id.mania1:
					tvName.setTextColor(Color.parseColor("#ffffcc"));
					AppConstant.selectedTextColor = Color.parseColor("#ffffcc");
					break;
				case R.id.mania2:
					tvName.setTextColor(Color.parseColor("#ffccff"));
					AppConstant.selectedTextColor = Color.parseColor("#ffccff");
					break;
				case R.id.mania3:
					tvName.setTextColor(Color.parseColor("#ccffff"));
					AppConstant.selectedTextColor = Color.parseColor("#ccffff");
					break;
				case R.id.mania4:
					tvName.setTextColor(Color.parseColor("#11ccaa"));
					AppConstant.selectedTextColor = Color.parseColor("#11ccaa");
					break;
				case R.id.mania5:
					tvName.setTextColor(Color.parseColor("#ccffcc"));
					AppConstant.selectedTextColor = Color.parseColor("#ccffcc");
					break;
				case R.id.mania6:
					tvName.setTextColor(Color.parseColor("#006666"));
					AppConstant.selectedTextColor = Color.parseColor("#006666");
					break;
				case R.id.mania7:
					tvName.setTextColor(Color.parseColor("#110055"));
					AppConstant.selectedTextColor = Color.parseColor("#110055");
					break;
				case R.id.mania8:
					tvName.setTextColor(Color.parseColor("#441111"));
					AppConstant.selectedTextColor = Color.parseColor("#441111");
					break;
				case R.id.mania9:
					tvName.setTextColor(Color.parseColor("#551111"));
					AppConstant.selectedTextColor = Color.parseColor("#551111");
					break;
				case R.id.mania10:
					tvName.setTextColor(Color.parseColor("#ffbb99"));
					AppConstant.selectedTextColor = Color.parseColor("#ffbb99");
					break;
				case R.id.mania11:
					tvName.setTextColor(Color.parseColor("#ff66aa"));
					AppConstant.selectedTextColor = Color.parseColor("#ff66aa");
					break;
				case R.id.mania12:
					tvName.setTextColor(Color.parseColor("#ff0088"));
					AppConstant.selectedTextColor = Color.parseColor("#ff0088");
					break;
				case R.id.mania13:
					tvName.setTextColor(Color.parseColor("#9944ff"));
					AppConstant.selectedTextColor = Color.parseColor("#9944ff");
					break;
				case R.id.mania14:
					tvName.setTextColor(Color.parseColor("#660000"));
					AppConstant.selectedTextColor = Color.parseColor("#660000");
					break;
				case R.id.mania15:
					tvName.setTextColor(Color.parseColor("#223355"));
					AppConstant.selectedTextColor = Color.parseColor("#223355");
					break;
				// Opens ColorDialog with an alpha slider. The colour is applied only in onOk
				// through displayColor, and a cancel changes nothing.
				case R.id.colorSelector:
					openDialog(true);
					break;
			}
		}
	};

	// Back buttons: hide the current sub-list and show the panel it was opened from
	View.OnClickListener backClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each back button hides its own layer and shows the layer it was opened from. Only
			// the views of that group are touched, because parentClick had already hidden the rest
			// when the layer was opened.
			switch (v.getId()) {
				// All three theme-list back buttons lead to the same place: the theme panel, with
				// all three theme lists hidden.
				case R.id.essentialThemeBack:
					theme.setVisibility(View.VISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialThemesList.setVisibility(View.INVISIBLE);
					assortedThemesList.setVisibility(View.INVISIBLE);
					newYearThemesList.setVisibility(View.INVISIBLE);
					break;

				case R.id.assortedThemeBack:
					theme.setVisibility(View.VISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialThemesList.setVisibility(View.INVISIBLE);
					assortedThemesList.setVisibility(View.INVISIBLE);
					newYearThemesList.setVisibility(View.INVISIBLE);
					break;
				case R.id.newYearBack:
					theme.setVisibility(View.VISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialThemesList.setVisibility(View.INVISIBLE);
					assortedThemesList.setVisibility(View.INVISIBLE);
					newYearThemesList.setVisibility(View.INVISIBLE);
					break;
				// Background-list back buttons return to the backgrounds scroll panel and hide all
				// four background lists.
				case R.id.essentialbackgroundBack:
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.VISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialBackgroundList.setVisibility(View.INVISIBLE);
					assortedBackgroundList.setVisibility(View.INVISIBLE);
					californiaList.setVisibility(View.INVISIBLE);
					downUnderList.setVisibility(View.INVISIBLE);
					break;

				case R.id.assortedBackgroundBack:
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.VISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialBackgroundList.setVisibility(View.INVISIBLE);
					assortedBackgroundList.setVisibility(View.INVISIBLE);
					californiaList.setVisibility(View.INVISIBLE);
					downUnderList.setVisibility(View.INVISIBLE);
					break;

				// californiaBack falls through to downUnderBack. Both need the same visibility
				// changes.
				case R.id.californiaBack:
				case R.id.downUnderBack:
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.VISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialBackgroundList.setVisibility(View.INVISIBLE);
					assortedBackgroundList.setVisibility(View.INVISIBLE);
					californiaList.setVisibility(View.INVISIBLE);
					downUnderList.setVisibility(View.INVISIBLE);
					break;

				// Returns from the font pack chooser to the fonts panel.
				case R.id.fontTypeBack:
					fontType.setVisibility(View.INVISIBLE);
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.VISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);

					break;

				// The font and colour list back buttons return to their pack chooser (fontType or
				// fontColorType), not to the fonts panel. This undoes parentClick's
				// essentialFonts, fontsMania, essentialColors and colorMania branches.
				case R.id.essentialFontsBack:
					essentialFontsList.setVisibility(View.INVISIBLE);
					fontType.setVisibility(View.VISIBLE);
					break;

				case R.id.fontsManiaBack:
					fontsManiaList.setVisibility(View.INVISIBLE);
					fontType.setVisibility(View.VISIBLE);
					break;

				case R.id.fontColorTypeBack:
					fontColorType.setVisibility(View.INVISIBLE);
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.VISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					break;

				case R.id.essentialColorBack:
					essentialColorList.setVisibility(View.INVISIBLE);
					fontColorType.setVisibility(View.VISIBLE);
					break;

				case R.id.colorManiaBack:
					colorManiaList.setVisibility(View.INVISIBLE);
					fontColorType.setVisibility(View.VISIBLE);
					break;

				// The shadow and tint back buttons return to the final-touch panel. The shadow and
				// tint values already applied stay on tvName and image.
				case R.id.dropShadowBack:
					dropShadowLayout.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.VISIBLE);
					break;
				case R.id.tintBack:
					tintLayout.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.VISIBLE);
					break;
			}
		}
	};

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// The launching intent must carry a "text" string in its extras. It fills the preview and
		// every theme and font tile.
		text =this.getIntent().getExtras().getString("text");
		// The layout has to be set before any findViewById call below, or those calls would find
		// nothing.
		setContentView(R.layout.activity_main);
		
		// Static copy of this activity. showActionSheet uses it to build its dialog and to start
		// the gallery and camera activities, so that method needs onCreate to have run first.
		context= this;
		
		// Global Font
		FontsOverride.setDefaultFont(this, "MONOSPACE", "Museo/Museo700-Regular.ttf");
		
		// Imageloader initialize
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
        .cacheOnDisk(true)
        .cacheInMemory(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .displayer(new FadeInBitmapDisplayer(300))
        .build();
		
		// The default options cache images on disk and in memory, scale them exactly to the target
		// view and fade them in over 300 ms. The disk cache limit is 100 * 1024 * 1024 =
		// 104,857,600 bytes, and WeakMemoryCache lets the garbage collector reclaim cached
		// bitmaps.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.defaultDisplayImageOptions(defaultOptions)
		.memoryCache(new WeakMemoryCache())
		.diskCacheSize(100 * 1024 * 1024).build();
				
		// ImageLoader must be initialised before any displayImage call, including the default
		// picture further down and every listener that loads a theme, background or photo.
		ImageLoader.getInstance().init(config);	
		

	    //File folder saving
		instawordsdir = new File(folderPath);
		// The return value of mkdirs is ignored. If the folder is missing later, createTempFile
		// throws IOException, which the share handler logs before returning and the camera action
		// swallows.
		instawordsdir.mkdirs();
				
		// font naming 
	    theme_one=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_01.ttf");
	    theme_two=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_02.ttf");
	    theme_three=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_03.ttf");
	    theme_four=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_04.ttf"); 
	    theme_five=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_05.ttf");
        // theme_six and theme_thirteen load the same file as two separate Typeface objects.
        // theme_six is the default typeface for tvName, set below and again with the default
        // background image.
        theme_six=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_06_13.ttf"); 
	    theme_seven=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_07.ttf");
	    theme_eight=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_08.ttf");
	    theme_nine=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_09.ttf");
        theme_ten=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_10.ttf");
        theme_eleven=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_11.ttf");
	    theme_twelve=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_12.ttf"); 
	    theme_thirteen=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_06_13.ttf");
        theme_fourteen=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_14.ttf"); 
	    theme_fifteen=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_15.ttf");

	    assorted_one=Typeface.createFromAsset(getAssets(), "AssortedTheme/asso_theme_01.ttf");
	    assorted_two=Typeface.createFromAsset(getAssets(), "AssortedTheme/asso_theme_02.ttf"); 
	    assorted_three=Typeface.createFromAsset(getAssets(), "AssortedTheme/asso_theme_03.ttf");
	    assorted_four=Typeface.createFromAsset(getAssets(), "AssortedTheme/asso_theme_04.ttf"); 
	    assorted_five=Typeface.createFromAsset(getAssets(), "AssortedTheme/asso_theme_05.ttf"); 
	    assorted_six=Typeface.createFromAsset(getAssets(), "AssortedTheme/asso_theme_06.ttf");
	    assorted_seven=Typeface.createFromAsset(getAssets(), "AssortedTheme/asso_theme_07.ttf"); 
	    assorted_eight=Typeface.createFromAsset(getAssets(), "AssortedTheme/asso_theme_08.ttf"); 
	    assorted_nine=Typeface.createFromAsset(getAssets(), "AssortedTheme/asso_theme_09.ttf");
	    assorted_ten=Typeface.createFromAsset(getAssets(), "AssortedTheme/asso_theme_10.ttf"); 
	    
	    newyear_one=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_01.ttf");
	    newyear_two=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_02.ttf"); 
	    newyear_three=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_03.ttf"); 
	    newyear_four=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_04.ttf");
	    newyear_five=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_05.ttf");
	    newyear_six=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_06.ttf"); 
	    newyear_seven=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_07.ttf"); 
	    newyear_eight=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_08.ttf");
	    newyear_nine=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_09.ttf"); 
	    newyear_ten=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_10.ttf"); 
	    newyear_eleven=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_11.ttf");
	    newyear_twelve=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_12.ttf"); 
	    newyear_thirteen=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_13.ttf");
	    newyear_fourteen=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_14.ttf"); 
	    newyear_fifteen=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_15.ttf");
	    
	    // The essential and mania font fields are shown only through fontsSelection and the
	    // preview tiles. Their numbers match the R.id.essentialFontN and R.id.fontsManiaN tiles.
	    essentialFont1=Typeface.createFromAsset(getAssets(), "EssentialFonts/airmill.ttf");
	    essentialFont2=Typeface.createFromAsset(getAssets(), "EssentialFonts/Arial Rounded MT Bold.ttf");
	    essentialFont3=Typeface.createFromAsset(getAssets(), "EssentialFonts/bewilder.ttf");
	    essentialFont4=Typeface.createFromAsset(getAssets(), "EssentialFonts/Artbrush.ttf"); 
	    essentialFont5=Typeface.createFromAsset(getAssets(), "EssentialFonts/Cartoonia_3D.ttf");
	    essentialFont6=Typeface.createFromAsset(getAssets(), "EssentialFonts/Komika Axis.ttf"); 
	    essentialFont7=Typeface.createFromAsset(getAssets(), "EssentialFonts/Duepuntozero.ttf"); 
	    essentialFont8=Typeface.createFromAsset(getAssets(), "EssentialFonts/SketchyTimes.ttf");
	    essentialFont9=Typeface.createFromAsset(getAssets(), "EssentialFonts/CircleCaps.ttf"); 
	    essentialFont10=Typeface.createFromAsset(getAssets(), "EssentialFonts/Chalkboard.ttf"); 
	    essentialFont11=Typeface.createFromAsset(getAssets(), "EssentialFonts/AlexBrush-Regular.ttf");
	    essentialFont12=Typeface.createFromAsset(getAssets(), "EssentialFonts/Comic James.ttf"); 
	    essentialFont13=Typeface.createFromAsset(getAssets(), "EssentialFonts/fbsbltc.ttf");
	    essentialFont14=Typeface.createFromAsset(getAssets(), "EssentialFonts/Army Condensed.ttf"); 
	    essentialFont15=Typeface.createFromAsset(getAssets(), "EssentialFonts/Arial.ttf");

	    fontsMania1=Typeface.createFromAsset(getAssets(), "FontsMania/FORTSSH_.ttf");
	    fontsMania2=Typeface.createFromAsset(getAssets(), "FontsMania/AlfaSlabOne-Regular.ttf"); 
	    fontsMania3=Typeface.createFromAsset(getAssets(), "FontsMania/Seven Monkey Fury BB.ttf"); 
	    fontsMania4=Typeface.createFromAsset(getAssets(), "FontsMania/Digit.ttf");
	    fontsMania5=Typeface.createFromAsset(getAssets(), "FontsMania/Octin Spraypaint Free.ttf");
	    fontsMania6=Typeface.createFromAsset(getAssets(), "FontsMania/Allstar4.ttf"); 
	    fontsMania7=Typeface.createFromAsset(getAssets(), "FontsMania/3Dumb.ttf"); 
	    fontsMania8=Typeface.createFromAsset(getAssets(), "FontsMania/aberatn.ttf");
	    fontsMania9=Typeface.createFromAsset(getAssets(), "FontsMania/diager.ttf"); 
	    fontsMania10=Typeface.createFromAsset(getAssets(), "FontsMania/dreamorp.ttf"); 
	    fontsMania11=Typeface.createFromAsset(getAssets(), "FontsMania/Beast vs SpreadTall.ttf");
	    fontsMania12=Typeface.createFromAsset(getAssets(), "FontsMania/Bebas Neue.ttf"); 
	    fontsMania13=Typeface.createFromAsset(getAssets(), "FontsMania/Airstream.ttf");
	    fontsMania14=Typeface.createFromAsset(getAssets(), "FontsMania/Bauhaus.ttf"); 
	    fontsMania15=Typeface.createFromAsset(getAssets(), "FontsMania/distres2.ttf");
	    
	    //Back Button
	    back=(ImageButton)findViewById(R.id.back);	    
		
	    //Social Share
		share_it=(ImageButton)findViewById(R.id.share_it);
		
		//Dnd view
		image = (ImageView)findViewById(R.id.image);
		imageMicro = (ImageView)findViewById(R.id.imageMicro);
		absolutelayout=(RelativeLayout)findViewById(R.id.relative1);
		// tvName starts with the intent text, theme 6's typeface and colour #ebe8e8. The same
		// three values are applied again with the default picture below.
		tvName = (AutoResizeTextView) findViewById(R.id.tvName);
		tvName.setText(text);
		tvName.setTypeface(theme_six);
		// "#ebe8e8" parses to the opaque colour 0xFFEBE8E8. The same default is set again with the
		// default background image, and the two must be changed together.
		tvName.setTextColor(Color.parseColor("#ebe8e8"));
		// setPaintFlags replaces all existing paint flags with just anti-aliasing and subpixel
		// text positioning.
		tvName.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		
		dndView = (ConstrainedDragAndDropView) findViewById(R.id.dndView);
        // The preview text view is passed to the drag view as its handle.
        dndView.setDragHandle(findViewById(R.id.tvName));
		dndView = new ConstrainedDragAndDropView(getApplicationContext());

	    //SeekBars
	    seekBar = (SeekBar) findViewById(R.id.seekBar);
	    seekBarShadow=(SeekBar)findViewById(R.id.seekBarShadow);
	    seekBartint=(SeekBar)findViewById(R.id.seekBartint);
        
	    //Options HideShow
	    dropShadowBack=(ImageView)findViewById(R.id.dropShadowBack);
	    tintBack=(ImageView)findViewById(R.id.tintBack);
	    
	   //LinearLayout and ImageButtons 
	    
	    themeLayout=(LinearLayout)findViewById(R.id.themeLayout);
	    backgroundLayout=(LinearLayout)findViewById(R.id.backgroundLayout);
	    cameraLayout=(LinearLayout)findViewById(R.id.cameraLayout);
	    fontsLayout=(LinearLayout)findViewById(R.id.fontsLayout);
	    finalTouchLayout=(LinearLayout)findViewById(R.id.finalTouchLayout);
	    
	    themeLogo=(ImageButton)findViewById(R.id.themeLogo);
	    // The theme icon starts blue, in the same state as after a tap on the theme tab.
	    themeLogo.setImageResource(R.drawable.themes_blue);
	    backgroundLogo=(ImageButton)findViewById(R.id.backgroundLogo);
	    cameraLogo=(ImageButton)findViewById(R.id.cameraLogo);
	    fontsLogo=(ImageButton)findViewById(R.id.fontsLogo);
	    finalTouchLogo=(ImageButton)findViewById(R.id.finalTouchLogo);
	
		
	    theme=(LinearLayout)findViewById(R.id.theme);
		background=(HorizontalScrollView)findViewById(R.id.background);
		fonts=(LinearLayout)findViewById(R.id.fonts);
		finalTouch=(LinearLayout)findViewById(R.id.finalTouch);
	    
		essentialTheme=(LinearLayout)findViewById(R.id.essentialTheme);
		assortedTheme=(LinearLayout)findViewById(R.id.assortedTheme);
		newYearTheme=(LinearLayout)findViewById(R.id.newYearTheme);
		
		//Parent Layout Scroll View
		essentialThemesList=(HorizontalScrollView)findViewById(R.id.essentialThemesList);
		assortedThemesList=(HorizontalScrollView)findViewById(R.id.assortedThemesList);
		newYearThemesList=(HorizontalScrollView)findViewById(R.id.newYearThemesList);
		

		
		//Essential Theme
		essentialTheme1=(TextView)findViewById(R.id.essentialTheme1);
		essentialTheme2=(TextView)findViewById(R.id.essentialTheme2);
		essentialTheme3=(TextView)findViewById(R.id.essentialTheme3);
		essentialTheme4=(TextView)findViewById(R.id.essentialTheme4);
		essentialTheme5=(TextView)findViewById(R.id.essentialTheme5);
		essentialTheme6=(TextView)findViewById(R.id.essentialTheme6);
		essentialTheme7=(TextView)findViewById(R.id.essentialTheme7);
		essentialTheme8=(TextView)findViewById(R.id.essentialTheme8);
		essentialTheme9=(TextView)findViewById(R.id.essentialTheme9);
		essentialTheme10=(TextView)findViewById(R.id.essentialTheme10);
		essentialTheme11=(TextView)findViewById(R.id.essentialTheme11);
		essentialTheme12=(TextView)findViewById(R.id.essentialTheme12);
		essentialTheme13=(TextView)findViewById(R.id.essentialTheme13);
		essentialTheme14=(TextView)findViewById(R.id.essentialTheme14);
		essentialTheme15=(TextView)findViewById(R.id.essentialTheme15);
		
		// Every theme tile shows the user's own text in its theme's typeface, so each tile
		// previews the result before it is chosen.
		essentialTheme1.setText(text);
		essentialTheme2.setText(text);
		essentialTheme3.setText(text);
		essentialTheme4.setText(text);
		essentialTheme5.setText(text);
		essentialTheme6.setText(text);
		essentialTheme7.setText(text);
		essentialTheme8.setText(text);
		essentialTheme9.setText(text);
		essentialTheme10.setText(text);
		essentialTheme11.setText(text);
		essentialTheme12.setText(text);
		essentialTheme13.setText(text);
		essentialTheme14.setText(text);
		essentialTheme15.setText(text);

		essentialTheme1.setTypeface(theme_one);
		essentialTheme2.setTypeface(theme_two);
		essentialTheme3.setTypeface(theme_three);
		essentialTheme4.setTypeface(theme_four);
		essentialTheme5.setTypeface(theme_five);
		essentialTheme6.setTypeface(theme_six);
		essentialTheme7.setTypeface(theme_seven);
		essentialTheme8.setTypeface(theme_eight);
		essentialTheme9.setTypeface(theme_nine);
		essentialTheme10.setTypeface(theme_ten);
		essentialTheme11.setTypeface(theme_eleven);
		essentialTheme12.setTypeface(theme_twelve);
		essentialTheme13.setTypeface(theme_thirteen);
		essentialTheme14.setTypeface(theme_fourteen);
		essentialTheme15.setTypeface(theme_fifteen);
		
		//Assorted Theme
		assortedTheme1=(TextView)findViewById(R.id.assortedTheme1);
		assortedTheme2=(TextView)findViewById(R.id.assortedTheme2);
		assortedTheme3=(TextView)findViewById(R.id.assortedTheme3);
		assortedTheme4=(TextView)findViewById(R.id.assortedTheme4);
		assortedTheme5=(TextView)findViewById(R.id.assortedTheme5);
		assortedTheme6=(TextView)findViewById(R.id.assortedTheme6);
		assortedTheme7=(TextView)findViewById(R.id.assortedTheme7);
		assortedTheme8=(TextView)findViewById(R.id.assortedTheme8);
		assortedTheme9=(TextView)findViewById(R.id.assortedTheme9);
		assortedTheme10=(TextView)findViewById(R.id.assortedTheme10);
		
		assortedTheme1.setText(text);
		assortedTheme2.setText(text);
		assortedTheme3.setText(text);
		assortedTheme4.setText(text);
		assortedTheme5.setText(text);
		assortedTheme6.setText(text);
		assortedTheme7.setText(text);
		assortedTheme8.setText(text);
		assortedTheme9.setText(text);
		assortedTheme10.setText(text);
		
		assortedTheme1.setTypeface(assorted_one);
		assortedTheme2.setTypeface(assorted_two);
		assortedTheme3.setTypeface(assorted_three);
		assortedTheme4.setTypeface(assorted_four);
		assortedTheme5.setTypeface(assorted_five);
		assortedTheme6.setTypeface(assorted_six);
		assortedTheme7.setTypeface(assorted_seven);
		assortedTheme8.setTypeface(assorted_eight);
		assortedTheme9.setTypeface(assorted_nine);
		assortedTheme10.setTypeface(assorted_ten);
		
		//New Year Theme
		newYear1=(TextView)findViewById(R.id.newYearTheme1);
		newYear2=(TextView)findViewById(R.id.newYearTheme2);
		newYear3=(TextView)findViewById(R.id.newYearTheme3);
		newYear4=(TextView)findViewById(R.id.newYearTheme4);
		newYear5=(TextView)findViewById(R.id.newYearTheme5);
		newYear6=(TextView)findViewById(R.id.newYearTheme6);
		newYear7=(TextView)findViewById(R.id.newYearTheme7);
		newYear8=(TextView)findViewById(R.id.newYearTheme8);
		newYear9=(TextView)findViewById(R.id.newYearTheme9);
		newYear10=(TextView)findViewById(R.id.newYearTheme10);
		newYear11=(TextView)findViewById(R.id.newYearTheme11);
		newYear12=(TextView)findViewById(R.id.newYearTheme12);
		newYear13=(TextView)findViewById(R.id.newYearTheme13);
		newYear14=(TextView)findViewById(R.id.newYearTheme14);
		newYear15=(TextView)findViewById(R.id.newYearTheme15);
		
		newYear1.setText(text);
		newYear2.setText(text);
		newYear3.setText(text);
		newYear4.setText(text);
		newYear5.setText(text);
		newYear6.setText(text);
		newYear7.setText(text);
		newYear8.setText(text);
		newYear9.setText(text);
		newYear10.setText(text);
		newYear11.setText(text);
		newYear12.setText(text);
		newYear13.setText(text);
		newYear14.setText(text);
		newYear15.setText(text);
		
		newYear1.setTypeface(newyear_one);
		newYear2.setTypeface(newyear_two);
		newYear3.setTypeface(newyear_three);
		newYear4.setTypeface(newyear_four);
		newYear5.setTypeface(newyear_five);
		newYear6.setTypeface(newyear_six);
		newYear7.setTypeface(newyear_seven);
		newYear8.setTypeface(newyear_eight);
		newYear9.setTypeface(newyear_nine);
		newYear10.setTypeface(newyear_ten);
		newYear11.setTypeface(newyear_eleven);
		newYear12.setTypeface(newyear_twelve);
		newYear13.setTypeface(newyear_thirteen);
		newYear14.setTypeface(newyear_fourteen);
		newYear15.setTypeface(newyear_fifteen);
		
		//Back Images
		essentialThemeBack=(ImageView)findViewById(R.id.essentialThemeBack);
		assortedThemeBack=(ImageView)findViewById(R.id.assortedThemeBack);
		newYearBack=(ImageView)findViewById(R.id.newYearBack);
		
		//Background Sub-Elements (PARENT VIEW)
		essentialBackground=(LinearLayout)findViewById(R.id.essentialBackground);
		assortedBackground=(LinearLayout)findViewById(R.id.assortedBackground);
		california=(LinearLayout)findViewById(R.id.california);
		downUnder=(LinearLayout)findViewById(R.id.downUnder);
		
		//Parent View's HorizontalScrollViews
		essentialBackgroundList=(HorizontalScrollView)findViewById(R.id.essentialBackgroundList);
		assortedBackgroundList=(HorizontalScrollView)findViewById(R.id.assortedBackgroundList);
		californiaList=(HorizontalScrollView)findViewById(R.id.californiaList);
		downUnderList=(HorizontalScrollView)findViewById(R.id.downUnderList);
		
		//Essentials Backgrounds
		backGround1=(ImageView)findViewById(R.id.backGround_1);
		backGround2=(ImageView)findViewById(R.id.backGround_2);
		backGround3=(ImageView)findViewById(R.id.backGround_3);
		backGround4=(ImageView)findViewById(R.id.backGround_4);
		backGround5=(ImageView)findViewById(R.id.backGround_5);
		backGround6=(ImageView)findViewById(R.id.backGround_6);
		backGround7=(ImageView)findViewById(R.id.backGround_7);
		backGround8=(ImageView)findViewById(R.id.backGround_8);
		backGround9=(ImageView)findViewById(R.id.backGround_9);
		backGround10=(ImageView)findViewById(R.id.backGround_10);
		backGround11=(ImageView)findViewById(R.id.backGround_11);
		backGround12=(ImageView)findViewById(R.id.backGround_12);
		backGround13=(ImageView)findViewById(R.id.backGround_13);
		
		
		// Assorted Backgrounds
		assorted_BG1=(ImageView)findViewById(R.id.assorted_bg_1);
		assorted_BG2=(ImageView)findViewById(R.id.assorted_bg_2);
		assorted_BG3=(ImageView)findViewById(R.id.assorted_bg_3);
		assorted_BG4=(ImageView)findViewById(R.id.assorted_bg_4);
		assorted_BG5=(ImageView)findViewById(R.id.assorted_bg_5);
		assorted_BG6=(ImageView)findViewById(R.id.assorted_bg_6);
		assorted_BG7=(ImageView)findViewById(R.id.assorted_bg_7);
		assorted_BG8=(ImageView)findViewById(R.id.assorted_bg_8);
		assorted_BG9=(ImageView)findViewById(R.id.assorted_bg_9);
		assorted_BG10=(ImageView)findViewById(R.id.assorted_bg_10);
		
		//California Backgrounds
		california1=(ImageView)findViewById(R.id.california1);
		california2=(ImageView)findViewById(R.id.california2);
		california3=(ImageView)findViewById(R.id.california3);
		california4=(ImageView)findViewById(R.id.california4);
		california5=(ImageView)findViewById(R.id.california5);
		california6=(ImageView)findViewById(R.id.california6);
		california7=(ImageView)findViewById(R.id.california7);
		california8=(ImageView)findViewById(R.id.california8);
		california9=(ImageView)findViewById(R.id.california9);
		california10=(ImageView)findViewById(R.id.california10);
		california11=(ImageView)findViewById(R.id.california11);
		california12=(ImageView)findViewById(R.id.california12);
		california13=(ImageView)findViewById(R.id.california13);
		california14=(ImageView)findViewById(R.id.california14);
		california15=(ImageView)findViewById(R.id.california15);
		california16=(ImageView)findViewById(R.id.california16);
		
		//downUnder Backgrounds
		
		downUnder1=(ImageView)findViewById(R.id.downUnder1);
		downUnder2=(ImageView)findViewById(R.id.downUnder2);
		downUnder3=(ImageView)findViewById(R.id.downUnder3);
		downUnder4=(ImageView)findViewById(R.id.downUnder4);
		downUnder5=(ImageView)findViewById(R.id.downUnder5);
		downUnder6=(ImageView)findViewById(R.id.downUnder6);
		downUnder7=(ImageView)findViewById(R.id.downUnder7);
		downUnder8=(ImageView)findViewById(R.id.downUnder8);
		downUnder9=(ImageView)findViewById(R.id.downUnder9);
		downUnder10=(ImageView)findViewById(R.id.downUnder10);
		downUnder11=(ImageView)findViewById(R.id.downUnder11);
		downUnder12=(ImageView)findViewById(R.id.downUnder12);
		downUnder13=(ImageView)findViewById(R.id.downUnder13);
		downUnder14=(ImageView)findViewById(R.id.downUnder14);
		downUnder15=(ImageView)findViewById(R.id.downUnder15);
		downUnder16=(ImageView)findViewById(R.id.downUnder16);
		
		
		
		
		//Backgrounds Layout Back
		essentialbackgroundBack=(ImageView)findViewById(R.id.essentialbackgroundBack);
		assortedBackgroundBack=(ImageView)findViewById(R.id.assortedBackgroundBack);
		californiaBack=(ImageView)findViewById(R.id.californiaBack);
		downUnderBack=(ImageView)findViewById(R.id.downUnderBack);

		
		//Fonts Layout
		fontStyle=(Button)findViewById(R.id.fontStyle);
		fontType=(RelativeLayout)findViewById(R.id.fontType);
		fontTypeBack=(ImageView)findViewById(R.id.fontTypeBack);
		essentialFonts=(LinearLayout)findViewById(R.id.essentialFonts);
		fontsMania=(LinearLayout)findViewById(R.id.fontsMania);
		
		essentialFontsList=(HorizontalScrollView)findViewById(R.id.essentialFontsList);
		fontsManiaList=(HorizontalScrollView)findViewById(R.id.fontsManiaList);
		
		essentialFontsBack=(ImageView)findViewById(R.id.essentialFontsBack);
		fontsManiaBack=(ImageView)findViewById(R.id.fontsManiaBack);
		
        //Essential Fonts
		
		tv_essentialFont1=(TextView)findViewById(R.id.essentialFont1);
		tv_essentialFont2=(TextView)findViewById(R.id.essentialFont2);
		tv_essentialFont3=(TextView)findViewById(R.id.essentialFont3);
		tv_essentialFont4=(TextView)findViewById(R.id.essentialFont4);
		tv_essentialFont5=(TextView)findViewById(R.id.essentialFont5);
		tv_essentialFont6=(TextView)findViewById(R.id.essentialFont6);
		tv_essentialFont7=(TextView)findViewById(R.id.essentialFont7);
		tv_essentialFont8=(TextView)findViewById(R.id.essentialFont8);
		tv_essentialFont9=(TextView)findViewById(R.id.essentialFont9);
		tv_essentialFont10=(TextView)findViewById(R.id.essentialFont10);
		tv_essentialFont11=(TextView)findViewById(R.id.essentialFont11);
		tv_essentialFont12=(TextView)findViewById(R.id.essentialFont12);
		tv_essentialFont13=(TextView)findViewById(R.id.essentialFont13);
		tv_essentialFont14=(TextView)findViewById(R.id.essentialFont14);
		tv_essentialFont15=(TextView)findViewById(R.id.essentialFont15);
		
		tv_essentialFont1.setText(text);
		tv_essentialFont2.setText(text);
		tv_essentialFont3.setText(text);
		tv_essentialFont4.setText(text);
		tv_essentialFont5.setText(text);
		tv_essentialFont6.setText(text);
		tv_essentialFont7.setText(text);
		tv_essentialFont8.setText(text);
		tv_essentialFont9.setText(text);
		tv_essentialFont10.setText(text);
		tv_essentialFont11.setText(text);
		tv_essentialFont12.setText(text);
		tv_essentialFont13.setText(text);
		tv_essentialFont14.setText(text);
		tv_essentialFont15.setText(text);
		
		tv_essentialFont1.setTypeface(essentialFont1);
		tv_essentialFont2.setTypeface(essentialFont2);
		tv_essentialFont3.setTypeface(essentialFont3);
		tv_essentialFont4.setTypeface(essentialFont4);
		tv_essentialFont5.setTypeface(essentialFont5);
		tv_essentialFont6.setTypeface(essentialFont6);
		tv_essentialFont7.setTypeface(essentialFont7);
		tv_essentialFont8.setTypeface(essentialFont8);
		tv_essentialFont9.setTypeface(essentialFont9);
		tv_essentialFont10.setTypeface(essentialFont10);
		tv_essentialFont11.setTypeface(essentialFont11);
		tv_essentialFont12.setTypeface(essentialFont12);
		tv_essentialFont13.setTypeface(essentialFont13);
		tv_essentialFont14.setTypeface(essentialFont14);
		tv_essentialFont15.setTypeface(essentialFont15);
		
		tv_FontsMania1=(TextView)findViewById(R.id.fontsMania1);
		tv_FontsMania2=(TextView)findViewById(R.id.fontsMania2);
		tv_FontsMania3=(TextView)findViewById(R.id.fontsMania3);
		tv_FontsMania4=(TextView)findViewById(R.id.fontsMania4);
		tv_FontsMania5=(TextView)findViewById(R.id.fontsMania5);
		tv_FontsMania6=(TextView)findViewById(R.id.fontsMania6);
		tv_FontsMania7=(TextView)findViewById(R.id.fontsMania7);
		tv_FontsMania8=(TextView)findViewById(R.id.fontsMania8);
		tv_FontsMania9=(TextView)findViewById(R.id.fontsMania9);
		tv_FontsMania10=(TextView)findViewById(R.id.fontsMania10);
		tv_FontsMania11=(TextView)findViewById(R.id.fontsMania11);
		tv_FontsMania12=(TextView)findViewById(R.id.fontsMania12);
		tv_FontsMania13=(TextView)findViewById(R.id.fontsMania13);
		tv_FontsMania14=(TextView)findViewById(R.id.fontsMania14);
		tv_FontsMania15=(TextView)findViewById(R.id.fontsMania15);
		
		tv_FontsMania1.setText(text);
		tv_FontsMania2.setText(text);
		tv_FontsMania3.setText(text);
		tv_FontsMania4.setText(text);
		tv_FontsMania5.setText(text);
		tv_FontsMania6.setText(text);
		tv_FontsMania7.setText(text);
		tv_FontsMania8.setText(text);
		tv_FontsMania9.setText(text);
		tv_FontsMania10.setText(text);
		tv_FontsMania11.setText(text);
		tv_FontsMania12.setText(text);
		tv_FontsMania13.setText(text);
		tv_FontsMania14.setText(text);
		tv_FontsMania15.setText(text);
		
		tv_FontsMania1.setTypeface(fontsMania1);
		tv_FontsMania2.setTypeface(fontsMania2);
		tv_FontsMania3.setTypeface(fontsMania3);
		tv_FontsMania4.setTypeface(fontsMania4);
		tv_FontsMania5.setTypeface(fontsMania5);
		tv_FontsMania6.setTypeface(fontsMania6);
		tv_FontsMania7.setTypeface(fontsMania7);
		tv_FontsMania8.setTypeface(fontsMania8);
		tv_FontsMania9.setTypeface(fontsMania9);
		tv_FontsMania10.setTypeface(fontsMania10);
		tv_FontsMania11.setTypeface(fontsMania11);
		tv_FontsMania12.setTypeface(fontsMania12);
		tv_FontsMania13.setTypeface(fontsMania13);
		tv_FontsMania14.setTypeface(fontsMania14);
		tv_FontsMania15.setTypeface(fontsMania15);
		
		//FontsColors
		fontColor=(Button)findViewById(R.id.fontColor);
		fontColorType=(RelativeLayout)findViewById(R.id.fontColorType);
		fontColorTypeBack=(ImageView)findViewById(R.id.fontColorTypeBack);
		essentialColors=(LinearLayout)findViewById(R.id.essentialColors);
		colorMania=(LinearLayout)findViewById(R.id.colorMania);
		
		essentialColorList=(HorizontalScrollView)findViewById(R.id.essentialColorList);
		colorManiaList=(HorizontalScrollView)findViewById(R.id.colorManiaList);
		
		essentialColorBack=(ImageView)findViewById(R.id.essentialColorBack);
		colorManiaBack=(ImageView)findViewById(R.id.colorManiaBack);
		
		color1=(ImageView)findViewById(R.id.color1);
		color2=(ImageView)findViewById(R.id.color2);	
		color3=(ImageView)findViewById(R.id.color3);
		color4=(ImageView)findViewById(R.id.color4);
		color5=(ImageView)findViewById(R.id.color5);
		color6=(ImageView)findViewById(R.id.color6);	
		color7=(ImageView)findViewById(R.id.color7);
		color8=(ImageView)findViewById(R.id.color8);
		color9=(ImageView)findViewById(R.id.color9);
		color10=(ImageView)findViewById(R.id.color10);	
		color11=(ImageView)findViewById(R.id.color11);
		color12=(ImageView)findViewById(R.id.color12);
		color13=(ImageView)findViewById(R.id.color13);
		color14=(ImageView)findViewById(R.id.color14);	
		color15=(ImageView)findViewById(R.id.color15);
		
		mania1=(ImageView)findViewById(R.id.mania1);
		mania2=(ImageView)findViewById(R.id.mania2);	
		mania3=(ImageView)findViewById(R.id.mania3);
		mania4=(ImageView)findViewById(R.id.mania4);
		mania5=(ImageView)findViewById(R.id.mania5);
		mania6=(ImageView)findViewById(R.id.mania6);	
		mania7=(ImageView)findViewById(R.id.mania7);
		mania8=(ImageView)findViewById(R.id.mania8);
		mania9=(ImageView)findViewById(R.id.mania9);
		mania10=(ImageView)findViewById(R.id.mania10);	
		mania11=(ImageView)findViewById(R.id.mania11);
		mania12=(ImageView)findViewById(R.id.mania12);
		mania13=(ImageView)findViewById(R.id.mania13);
		mania14=(ImageView)findViewById(R.id.mania14);	
		mania15=(ImageView)findViewById(R.id.mania15);	
		
		colorSelector=(TextView)findViewById(R.id.colorSelector);
		
		//Final Touch
		left=(ImageButton)findViewById(R.id.left);
		center=(ImageButton)findViewById(R.id.center);
		right=(ImageButton)findViewById(R.id.right);
		dropShadow=(ImageButton)findViewById(R.id.dropShadow);
		tint=(ImageButton)findViewById(R.id.tint);
		
		dropShadowLayout=(RelativeLayout)findViewById(R.id.dropShadowLayout);
		shadowButton=(Button)findViewById(R.id.shadowButton);
		dropShadowBack=(ImageView)findViewById(R.id.dropShadowBack);
		
		tintLayout=(RelativeLayout)findViewById(R.id.tintLayout);
		tintButton=(Button)findViewById(R.id.tintButton);
		tintBack=(ImageView)findViewById(R.id.tintBack);
		
		//Back Button
		 back.setOnClickListener(new View.OnClickListener() {

		 @Override
			public void onClick(View arg0) {
		 // Closes the editor. AppConstant is static, so the choices stored there are still set if
		 // a new MainActivity is started later.
		 finish();

			}
		 });
					

		
		// Default background image
		ImageLoader.getInstance().displayImage("drawable://2130837903", image);
		// The share handler reads this tag. It is R.drawable.theme_06 whatever the literal id in
		// the URI above is, and it matches theme 6's typeface and colour set next.
		image.setTag(R.drawable.theme_06); 
		tvName.setTypeface(theme_six);
	    tvName.setTextColor(Color.parseColor("#ebe8e8"));
		
		// Both flags start false, so a share before any pick renders through drawImageLocal, and a
		// first pick from the action sheet replaces the main picture.
		gallery = false;
		cameraEnable = false;
		
		//Social Share
		share_it.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// An IOException is logged and nothing is rendered, saved or shared.
				try {
					// createImageFile has to run first. It replaces imageFilePath and mUri, which
					// saveToFile and ShareActivity read next. Each tap makes a new file with a
					// unique name.
					createImageFile();
				} catch (IOException ex) {
					Log.e("INSTAWORDS", "Error : ", ex);
					return;
				}
				
				if(!gallery)
				{
				// The cast needs an Integer tag, which every theme and background tap sets, and
				// onCreate sets the default tag.
				myBitmap= drawImageLocal(MainActivity.this.getApplicationContext(), ((Integer) image.getTag()), tvName.getText());
				Log.d("INSTAWORDS", "Resources : "+image.getResources());
				}
				else
				{
					// The image view's height is passed before its width, matching the
					// textViewHeight, textViewWidth order of drawImageGallery.
					myBitmap= drawImageGallery(MainActivity.this.getApplicationContext(), picturePath, tvName.getText(),image.getHeight(),image.getWidth());
					Log.d("INSTAWORDS", "Path : " + picturePath);
				}
				// The JPEG goes into the temp file just created, and ShareActivity then gets that
				// file's Uri. If saveToFile fails, ShareActivity still starts with the Uri of the
				// empty file.
				saveToFile(imageFilePath, myBitmap);
				startActivity(new Intent(MainActivity.this, ShareActivity.class).putExtra("image", mUri));
			    // Frees the captured bitmap only after it has been written out. The next share
			    // then builds a new cache with the current edits.
			    absolutelayout.destroyDrawingCache();				
				Log.d("INSTAWORDS", "Image Share : " + mUri);
				
			}
			
		});
		
		
		
		// Text size range is 0 to 64. The listener applies the value as sp, so 32 means 32 sp.
		seekBar.setMax(64);

		// Text resizing listener
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// progress int
			int textProgress = 0;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// Sizes below 9 are raised when the finger lifts. A drag to 4, for example, leaves
				// 4 sp on screen until release, and then setProgress(9) fires onProgressChanged,
				// which sets 9 sp and stores 9.
				if (textProgress < 9) {
					seekBar.setProgress(9);
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				
				// textProgress mirrors the bar, including programmatic changes such as onResume's
				// setProgress. onStopTrackingTouch reads it to apply the minimum.
				textProgress = progress;
				
				// COMPLEX_UNIT_SP makes the value scale with the user's font-size setting. Font
				// padding is turned off so the text view's bounds follow the glyphs more tightly.
				tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP,textProgress);
				tvName.setIncludeFontPadding(false);
				tvName.invalidate();
				// Stored as the raw bar value. onResume passes it to setTextSize, whose
				// one-argument form also means sp, and puts it back on the bar.
				AppConstant.selectedTextSize=textProgress;
				
			}
		});
		
		// Shadow offset range is 0 to 10 pixels, with the same value used for both x and y.
		seekBarShadow.setMax(10);

		// Text shadow listener
		seekBarShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// shadow int
			int textShadow = 0;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				if(shadow_Y<shadow_Y)
				{
				 seekBarShadow.setProgress(textShadow);		

				AppConstant.shadow=textShadow;
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

				if(shadow_X<shadow_X)
				{
				 seekBarShadow.setProgress(textShadow);		
					
				}	

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Worked example: at progress 4 the shadow layer is radius 1.5, offset (4, 4),
				// black, and AppConstant receives 1.5, 4.0, 4.0 and R.color.black.
				shadowRadius=1.5f;
				shadow_X=progress;
				shadow_Y=progress;
				
				
				tvName.setShadowLayer(shadowRadius, shadow_X, shadow_Y,
						getResources().getColor(R.color.black));
				
				AppConstant.radius=shadowRadius;
				AppConstant.shadow_x=shadow_X;
				AppConstant.shadow_y=shadow_Y;
			    // A colour resource id is stored, not a colour value. onResume turns it into a
			    // colour with getResources().getColor before calling setShadowLayer.
			    AppConstant.shadowClr=R.color.black;


			}
		});
			// set Default value to zero..
			seekBartint.setProgress(0);

			// Maximum value is 100
			seekBartint.setMax(100);

			// Brightness seekbar listener

			seekBartint.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progressValue,
						boolean fromUser) {

					    // Setting the brightness values to GLOBAL Variable
						tintProgress=progressValue;
					
			
						   Log.d("INSTAWORDS", "Tint Value"  + ":" +tintProgress);
						// Function call for brightness adjustment
						image.setColorFilter(setBrightness(tintProgress));     
						AppConstant.tint=tintProgress;
					

				}
			});
			
			// The tabs, panel buttons and pack tiles share the listener fields declared above, and
			// each listener tells them apart by view id.
			themeLayout.setOnClickListener(tabSelection);
			backgroundLayout.setOnClickListener(tabSelection);
			cameraLayout.setOnClickListener(tabSelection);
			fontsLayout.setOnClickListener(tabSelection);
			finalTouchLayout.setOnClickListener(tabSelection);
	        
			// Paid pack tiles register here too, and parentClick decides at tap time whether to
			// open the list or the purchase screen.
			essentialTheme.setOnClickListener(parentClick);
			assortedTheme.setOnClickListener(parentClick);
			newYearTheme.setOnClickListener(parentClick);
			essentialBackground.setOnClickListener(parentClick);
			assortedBackground.setOnClickListener(parentClick);
			california.setOnClickListener(parentClick);
			downUnder.setOnClickListener(parentClick);
			fontStyle.setOnClickListener(parentClick);
			essentialFonts.setOnClickListener(parentClick);
			fontsMania.setOnClickListener(parentClick);
			fontColor.setOnClickListener(parentClick);
			essentialColors.setOnClickListener(parentClick);
			colorMania.setOnClickListener(parentClick);
			left.setOnClickListener(parentClick);
			center.setOnClickListener(parentClick);
			right.setOnClickListener(parentClick);
			dropShadow.setOnClickListener(parentClick);
			tint.setOnClickListener(parentClick);
			
			
			
			//Theme Selection
			essentialTheme1.setOnClickListener(themeSelection);
			essentialTheme2.setOnClickListener(themeSelection);
			essentialTheme3.setOnClickListener(themeSelection);
			essentialTheme4.setOnClickListener(themeSelection);
			essentialTheme5.setOnClickListener(themeSelection);
			essentialTheme6.setOnClickListener(themeSelection);
			essentialTheme7.setOnClickListener(themeSelection);
			essentialTheme8.setOnClickListener(themeSelection);
			essentialTheme9.setOnClickListener(themeSelection);
			essentialTheme10.setOnClickListener(themeSelection);			
			essentialTheme11.setOnClickListener(themeSelection);
			essentialTheme12.setOnClickListener(themeSelection);
			essentialTheme13.setOnClickListener(themeSelection);
			essentialTheme14.setOnClickListener(themeSelection);
			essentialTheme15.setOnClickListener(themeSelection);
			
			assortedTheme1.setOnClickListener(themeSelection);
			assortedTheme2.setOnClickListener(themeSelection);
			assortedTheme3.setOnClickListener(themeSelection);
			assortedTheme4.setOnClickListener(themeSelection);
			assortedTheme5.setOnClickListener(themeSelection);
			assortedTheme6.setOnClickListener(themeSelection);
			assortedTheme7.setOnClickListener(themeSelection);
			assortedTheme8.setOnClickListener(themeSelection);
			assortedTheme9.setOnClickListener(themeSelection);
			assortedTheme10.setOnClickListener(themeSelection);
			
			newYear1.setOnClickListener(themeSelection);
			newYear2.setOnClickListener(themeSelection);
			newYear3.setOnClickListener(themeSelection);
			newYear4.setOnClickListener(themeSelection);
			newYear5.setOnClickListener(themeSelection);
			newYear6.setOnClickListener(themeSelection);
			newYear7.setOnClickListener(themeSelection);
			newYear8.setOnClickListener(themeSelection);
			newYear9.setOnClickListener(themeSelection);
			newYear10.setOnClickListener(themeSelection);
			newYear11.setOnClickListener(themeSelection);
			newYear12.setOnClickListener(themeSelection);
			newYear13.setOnClickListener(themeSelection);
			newYear14.setOnClickListener(themeSelection);
			newYear15.setOnClickListener(themeSelection);
			
			//Essential Background Selection
			backGround1.setOnClickListener(backgroundSelection);
			backGround2.setOnClickListener(backgroundSelection);
			backGround3.setOnClickListener(backgroundSelection);
			backGround4.setOnClickListener(backgroundSelection);
			backGround5.setOnClickListener(backgroundSelection);
			backGround6.setOnClickListener(backgroundSelection);
			backGround7.setOnClickListener(backgroundSelection);
			backGround8.setOnClickListener(backgroundSelection);
			backGround9.setOnClickListener(backgroundSelection);
			backGround10.setOnClickListener(backgroundSelection);
			backGround11.setOnClickListener(backgroundSelection);
			backGround12.setOnClickListener(backgroundSelection);
			backGround13.setOnClickListener(backgroundSelection);
			
			//Assorted Background Selection
			assorted_BG1.setOnClickListener(backgroundSelection);
			assorted_BG2.setOnClickListener(backgroundSelection);
			assorted_BG3.setOnClickListener(backgroundSelection);
			assorted_BG4.setOnClickListener(backgroundSelection);
			assorted_BG5.setOnClickListener(backgroundSelection);
			assorted_BG6.setOnClickListener(backgroundSelection);
			assorted_BG7.setOnClickListener(backgroundSelection);
			assorted_BG8.setOnClickListener(backgroundSelection);
			assorted_BG9.setOnClickListener(backgroundSelection);
			assorted_BG10.setOnClickListener(backgroundSelection);
			
			//California Background Selection
			california1.setOnClickListener(backgroundSelection);
			california2.setOnClickListener(backgroundSelection);
			california3.setOnClickListener(backgroundSelection);
			california4.setOnClickListener(backgroundSelection);
			california5.setOnClickListener(backgroundSelection);
			california6.setOnClickListener(backgroundSelection);
			california7.setOnClickListener(backgroundSelection);
			california8.setOnClickListener(backgroundSelection);
			california9.setOnClickListener(backgroundSelection);
			california10.setOnClickListener(backgroundSelection);
			california11.setOnClickListener(backgroundSelection);
			california12.setOnClickListener(backgroundSelection);
			california13.setOnClickListener(backgroundSelection);
			california14.setOnClickListener(backgroundSelection);
			california15.setOnClickListener(backgroundSelection);
			california16.setOnClickListener(backgroundSelection);
						
			
			//downUnder Background Selection
			downUnder1.setOnClickListener(backgroundSelection);
			downUnder2.setOnClickListener(backgroundSelection);
			downUnder3.setOnClickListener(backgroundSelection);
			downUnder4.setOnClickListener(backgroundSelection);
			downUnder5.setOnClickListener(backgroundSelection);
			downUnder6.setOnClickListener(backgroundSelection);
			downUnder7.setOnClickListener(backgroundSelection);
			downUnder8.setOnClickListener(backgroundSelection);
			downUnder9.setOnClickListener(backgroundSelection);
			downUnder10.setOnClickListener(backgroundSelection);
			downUnder11.setOnClickListener(backgroundSelection);
			downUnder12.setOnClickListener(backgroundSelection);
			downUnder13.setOnClickListener(backgroundSelection);
			downUnder14.setOnClickListener(backgroundSelection);
			downUnder15.setOnClickListener(backgroundSelection);
			downUnder16.setOnClickListener(backgroundSelection);
			
			
			//Fonts Selection
			tv_essentialFont1.setOnClickListener(fontsSelection);
			tv_essentialFont2.setOnClickListener(fontsSelection);
			tv_essentialFont3.setOnClickListener(fontsSelection);
			tv_essentialFont4.setOnClickListener(fontsSelection);
			tv_essentialFont5.setOnClickListener(fontsSelection);
			tv_essentialFont6.setOnClickListener(fontsSelection);
			tv_essentialFont7.setOnClickListener(fontsSelection);
			tv_essentialFont8.setOnClickListener(fontsSelection);
			tv_essentialFont9.setOnClickListener(fontsSelection);
			tv_essentialFont10.setOnClickListener(fontsSelection);			
			tv_essentialFont11.setOnClickListener(fontsSelection);
			tv_essentialFont12.setOnClickListener(fontsSelection);
			tv_essentialFont13.setOnClickListener(fontsSelection);
			tv_essentialFont14.setOnClickListener(fontsSelection);
			tv_essentialFont15.setOnClickListener(fontsSelection);
			
			tv_FontsMania1.setOnClickListener(fontsSelection);
			tv_FontsMania2.setOnClickListener(fontsSelection);
			tv_FontsMania3.setOnClickListener(fontsSelection);
			tv_FontsMania4.setOnClickListener(fontsSelection);
			tv_FontsMania5.setOnClickListener(fontsSelection);
			tv_FontsMania6.setOnClickListener(fontsSelection);
			tv_FontsMania7.setOnClickListener(fontsSelection);
			tv_FontsMania8.setOnClickListener(fontsSelection);
			tv_FontsMania9.setOnClickListener(fontsSelection);
			tv_FontsMania10.setOnClickListener(fontsSelection);
			tv_FontsMania11.setOnClickListener(fontsSelection);
			tv_FontsMania12.setOnClickListener(fontsSelection);
			tv_FontsMania13.setOnClickListener(fontsSelection);
			tv_FontsMania14.setOnClickListener(fontsSelection);
			tv_FontsMania15.setOnClickListener(fontsSelection);
			
			
			color1.setOnClickListener(colorSelection);
			color2.setOnClickListener(colorSelection);
			color3.setOnClickListener(colorSelection);
			color4.setOnClickListener(colorSelection);
			color5.setOnClickListener(colorSelection);
			color6.setOnClickListener(colorSelection);			
			color7.setOnClickListener(colorSelection);
			color8.setOnClickListener(colorSelection);
			color9.setOnClickListener(colorSelection);
			color10.setOnClickListener(colorSelection);
			color11.setOnClickListener(colorSelection);
			color12.setOnClickListener(colorSelection);
			color13.setOnClickListener(colorSelection);
			color14.setOnClickListener(colorSelection);
			color15.setOnClickListener(colorSelection);
		
			
			
			mania1.setOnClickListener(colorSelection);
			mania2.setOnClickListener(colorSelection);
			mania3.setOnClickListener(colorSelection);
			mania4.setOnClickListener(colorSelection);
			mania5.setOnClickListener(colorSelection);
			mania6.setOnClickListener(colorSelection);			
			mania7.setOnClickListener(colorSelection);
			mania8.setOnClickListener(colorSelection);
			mania9.setOnClickListener(colorSelection);
			mania10.setOnClickListener(colorSelection);
			mania11.setOnClickListener(colorSelection);
			mania12.setOnClickListener(colorSelection);
			mania13.setOnClickListener(colorSelection);
			mania14.setOnClickListener(colorSelection);
			mania15.setOnClickListener(colorSelection);
			colorSelector.setOnClickListener(colorSelection);
		
	        
	        // Selecting Back ImageView for All Clicks....
	        essentialThemeBack.setOnClickListener(backClick);
	        assortedThemeBack.setOnClickListener(backClick);
	        newYearBack.setOnClickListener(backClick);
	        essentialbackgroundBack.setOnClickListener(backClick);
	        assortedBackgroundBack.setOnClickListener(backClick);
	        californiaBack.setOnClickListener(backClick);
	        downUnderBack.setOnClickListener(backClick);
	        fontTypeBack.setOnClickListener(backClick);
	        fontColorTypeBack.setOnClickListener(backClick);
	        essentialFontsBack.setOnClickListener(backClick);
	        fontsManiaBack.setOnClickListener(backClick);
	        essentialColorBack.setOnClickListener(backClick);
	        colorManiaBack.setOnClickListener(backClick);
	        
	        
			//Final Touch
			dropShadowBack.setOnClickListener(backClick);
			tintBack.setOnClickListener(backClick);
			
			// Resets the shadow. setProgress(0) fires onProgressChanged only when the bar was not
			// already at 0, and that call then writes a zero offset to tvName and AppConstant.
			shadowButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				shadow_X=0;
				shadow_Y=0;
				seekBarShadow.setProgress(0);

				
				}
			});
			
			tintButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Clears the tint through the same route: the bar moves to 0 and its listener
					// applies setBrightness(0) to the picture and stores 0.
					seekBartint.setProgress(0);

					
				}
			});
			
			
			
	        // feeding packUnlocked status to packs.....
			if(AppConstant.isassorted_theme)
			{
			assortedTheme.setBackgroundResource(R.drawable.theme_pack_02);	
			}
			if(AppConstant.isnewyear_theme)
			{
			newYearTheme.setBackgroundResource(R.drawable.theme_pack_03);	
			}
			if(AppConstant.isassorted_background)
			{
			assortedBackground.setBackgroundResource(R.drawable.background_pack_02);	
	        }
			if(AppConstant.iscalifornia)
			{
				   california.setBackgroundResource(R.drawable.background_pack_03);
			}	
			
			if(AppConstant.isdownunder)
			{
				   downUnder.setBackgroundResource(R.drawable.background_pack_04);
	        }
			if(AppConstant.isfontmania)
			{
				   fontsMania.setBackgroundResource(R.drawable.font_pack_02);
			}
			
  }





    /**
     * Returns a darkening colour filter for the given tint percentage.
     *
     * @param progress tint in percent
     * @return the colour filter
     */
    public static PorterDuffColorFilter setBrightness(int progress) {
		// Worked example: progress 50 gives alpha 50 * 255 / 100 = 127 (integer division of 12750)
		// with red, green and blue all 50. Progress 100 gives alpha 255 with RGB 100, and progress
		// 0 gives a fully transparent black. DARKEN keeps the darker of the filter colour and each
		// pixel.
		return new PorterDuffColorFilter(Color.argb(progress * 255 / 100,
				progress + 0, progress + 0, progress + 0),
				PorterDuff.Mode.DARKEN);
	}


	/**
     * Creates a temporary JPEG file for a camera picture and remembers its path.
     *
     * @return the created file
     * @throws IOException if the file cannot be created
     */
    private static File createImageFile() throws IOException {
		// Create an image file name

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		// The pattern yields a four-digit year, month and day, an underscore, then hours, minutes
		// and seconds. createTempFile adds a random number between this prefix and ".jpg", so two
		// calls within the same second still get different files.
		imageFileName = "Instawords_" + timeStamp + "_";

		// The file is created empty inside instawordsdir. It stays in place and is not deleted on
		// exit, so each share or camera action adds one more file to the folder.
		File image = File.createTempFile(imageFileName, /* prefix */
				".jpg", /* suffix */
				instawordsdir /* directory */
				);

		// Keep the URI and the path of the new file
		mUri = Uri.fromFile(image);

		// The camera branch of onActivityResult (request code 0) reads the photo back from this path.
		imageFilePath = image.getAbsolutePath();

		return image;
	}


    /**
     * FileOutputStream truncates any existing file at path. That fits the empty temp file from
     * createImageFile, and the try-with-resources block closes the stream on every path.
     */
    public static void saveToFile(String path, Bitmap bitmap) {
		try (FileOutputStream out = new FileOutputStream(path)) {

			// The image is written as JPEG at quality 100. Any failure, including a null bitmap or
			// an unwritable path, closes the file and is only logged; the caller gets no signal.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();

		} catch (Exception e) {
			Log.e("INSTAWORDS", "Not Saving");
		}
	}

	/**
	 * Returns the drawing cache of the layout that holds the image and the
	 * text.
	 */
	public Bitmap drawImageLocal(Context gContext, int gResId, CharSequence gText) {
		Resources resources = gContext.getResources();
		float scale = resources.getDisplayMetrics().density;

		// With the drawing cache enabled, getDrawingCache builds and returns a bitmap of the
		// layout as currently drawn. That bitmap includes the picture, any overlay and tvName with
		// its position, colour, shadow and the tint filter.
		absolutelayout.setDrawingCacheEnabled(true);
		// The bitmap belongs to the view's cache. The share handler saves it and then calls
		// destroyDrawingCache, so callers must finish with it before the cache is released.
		Bitmap bitmap = absolutelayout.getDrawingCache();

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(tvName.getCurrentTextColor());
		paint.setTextSize(tvName.getTextSize());
		paint.setTypeface(tvName.getTypeface());

		Log.d("INSTAWORDS","Image:"+bitmap);

		return bitmap;
	}

	/**
	 * Returns the drawing cache of the layout that holds the image and the
	 * text, after reading the bounds of the given image file.
	 */
	public Bitmap drawImageGallery(Context gContext, String gResId,
			CharSequence gText, int textViewHeight, int textViewWidth) {
		Resources resources = gContext.getResources();
		float scale = resources.getDisplayMetrics().density;

        Log.d("INSTAWORDS","ID"+gResId);

		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile reads only the header and fills outHeight and
		// outWidth without allocating pixels. On a decode error both are -1, and the size check
		// below is then false.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(gResId, options);

		// Calculate inSampleSize
		int sampleSize = 1;
		final int height = options.outHeight;
		final int width = options.outWidth;
		final int reqHeight = textViewHeight;
		final int reqWidth = textViewWidth;
		// Worked example: a 3000 x 4000 photo with a requested 800 x 1000 gives halves of 1500 x
		// 2000. The first pass doubles sampleSize to 2, and the loop stops when 1500 / 2 = 750 is
		// no longer above 800.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / sampleSize) > reqHeight
					&& (halfWidth / sampleSize) > reqWidth) {
				sampleSize *= 2;
			}
		}

		options.inSampleSize = 2;

		options.inJustDecodeBounds = false;

		// The returned bitmap is the layout's drawing cache, obtained the same way as in
		// drawImageLocal. Its size is that of the layout.
		absolutelayout.setDrawingCacheEnabled(true);
		Bitmap bitmap = absolutelayout.getDrawingCache();

		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(tvName.getCurrentTextColor());
        paint.setTextSize(tvName.getTextSize());
        paint.setTypeface(tvName.getTypeface());

		Log.d("INSTAWORDS","Image:"+bitmap);

		return bitmap;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 comes from the gallery pick in showActionSheet and 0 from the camera. A
		// cancelled gallery pick or photo, or a pick with no returned data, changes nothing.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
				&& null != data) {

			// The Uri is a content Uri from the picker, not a file path. The MediaStore query
			// below converts it into the path that ImageLoader and drawImageGallery use.
			Uri selectedImage = data.getData();

			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Get the cursor
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// Move to first row
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			picturePath = cursor.getString(columnIndex);
			cursor.close();

			Log.d("INSTAWORDS","Picture Path : "+ picturePath);
			Log.d("INSTAWORDS", "Selected Image : "+ selectedImage);
			Log.d("INSTAWORDS", "cameraEnable : "+ cameraEnable);
			Log.d("INSTAWORDS", "gallery : "+ gallery);
            
            // Set by theme 10 or by onResume's "both" case. The photo then goes into the overlay
            // and the theme drawable stays in image.
            if(cameraEnable){
            	Log.d("INSTAWORDS", "image is loaded for theme-10");
            	
                  AppConstant.imageType = "both";
                  imageMicro.setVisibility(View.VISIBLE);
                  ImageLoader.getInstance().displayImage("file://"+picturePath,
  						imageMicro);
                  AppConstant.selectedImagePath = picturePath;
                  

          }else {
        	  
        	  Log.d("INSTAWORDS", "image is loading for regular");
        	  
        	  // With cameraEnable false, the photo replaces the main picture and the overlay is
        	  // hidden. This path runs for every pick started from the camera tab.
        	  AppConstant.imageType = "image";
        	  imageMicro.setVisibility(View.GONE);
        	  ImageLoader.getInstance().displayImage("file://"+picturePath,
  						image);

              AppConstant.selectedImagePath = picturePath;
              

         }
            
            // Set after either branch, so the next share renders through drawImageGallery with
            // picturePath.
            gallery = true;

		} else if(requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK){
			
			Log.d("INSTAWORDS", "Image from camera");
	          // The captured photo always goes to the overlay with type "both". Its path is the
	          // imageFilePath that createImageFile set before the camera started. gallery is left
	          // unchanged, so the share path stays as it was before the capture.
	          AppConstant.imageType = "both";
	          imageMicro.setVisibility(View.VISIBLE);
	          ImageLoader.getInstance().displayImage("file://"+imageFilePath,
					imageMicro);

	        AppConstant.selectedImagePath = imageFilePath;
			
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.d("INSTAWORDS","Resume");
        Log.d("INSTAWORDS","Resume : "+ AppConstant.selectedDrawable);
        Log.d("INSTAWORDS","Resume Image Path : "+ AppConstant.selectedImagePath);
        Log.d("INSTAWORDS","Resume Image Type : "+ AppConstant.imageType);
        Log.d("INSTAWORDS","Resume Text Size : "+ AppConstant.selectedTextSize);
        Log.d("INSTAWORDS","Resume Typeface : "+ AppConstant.selectedTypeface);
        Log.d("INSTAWORDS","Resume Shadow X : "+ AppConstant.shadow_x);
        Log.d("INSTAWORDS","Resume Shadow Y : "+ AppConstant.shadow_y);
        Log.d("INSTAWORDS","Resume TINT : "+ AppConstant.tint);
        Log.d("INSTAWORDS","Resume Gravity :"+ AppConstant.gravityType);


        // onResume also runs right after onCreate and after onActivityResult. The fields set
        // there, such as imageType and selectedImagePath, are therefore applied again at once.
        if(AppConstant.selectedTypeface == null) {
            tvName.setTypeface(theme_six);
        }else {
            tvName.setTypeface(AppConstant.selectedTypeface);
        }
        // Restores the last colour from a theme, swatch or the colour dialog.
        tvName.setTextColor(AppConstant.selectedTextColor);

        tvName.setTextSize(AppConstant.selectedTextSize);

        // Restores the position of the text view from AppConstant.locationX and locationY.
        tvName.setX(AppConstant.locationX);
        tvName.setY(AppConstant.locationY);

        // The shadow colour is looked up from the stored resource id, the one the shadow listener
        // saved as R.color.black.
        tvName.setShadowLayer(AppConstant.radius, AppConstant.shadow_x, AppConstant.shadow_y, getResources().getColor(AppConstant.shadowClr));


        // Rebuilds the tint filter from the stored percentage, just as the tint listener does.
        image.setColorFilter(setBrightness(AppConstant.tint));

        // These setProgress calls fire the seek bar listeners when a value differs from the
        // current one. The float shadow offset is cast to int, so 3.0 becomes 3, and that listener
        // sets shadow_y equal to shadow_x again.
        seekBar.setProgress((int) AppConstant.selectedTextSize);
        seekBarShadow.setProgress((int) AppConstant.shadow_x);
        seekBartint.setProgress(AppConstant.tint);

        // The stored type decides what is reloaded. "drawable" reloads only the main picture,
        // "image" reloads the gallery photo into it and hides the overlay, and "both" loads the
        // drawable and the overlay photo together.
        switch (AppConstant.imageType) {
        case "drawable":
        	Log.d("INSTAWORDS","Image Type drawable");
            Log.d("INSTAWORDS","image-"+AppConstant.selectedDrawable +","+ AppConstant.selectedTypeface);
			ImageLoader.getInstance().displayImage(
					"drawable://"+AppConstant.selectedDrawable,
					image);

            break;
        case "image":
        	Log.d("INSTAWORDS","Image Type Image");
        	
        	Log.d("INSTAWORDS","image gallery:"+ AppConstant.selectedImagePath);

            imageMicro.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(
					"file://"+AppConstant.selectedImagePath,
					image);

            break;
        case "both":
        	Log.d("INSTAWORDS","Image Type both");
            // Setting cameraEnable again means that, after returning to the editor, the next pick
            // still goes to the overlay, as it did before leaving.
            cameraEnable = true;

            
          imageMicro.setVisibility(View.VISIBLE);
          ImageLoader.getInstance().displayImage(
 					"drawable://"+AppConstant.selectedDrawable,
 					image);
          
          ImageLoader.getInstance().displayImage(
					"file://"+AppConstant.selectedImagePath,
					imageMicro);

            break;
        }

        // The gravity string comes from the alignment buttons. A null string or an unknown value
        // leaves the gravity unchanged.
        if(AppConstant.gravityType != null) {
            switch (AppConstant.gravityType) {
                case "center":
                    tvName.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case "left":
                    tvName.setGravity(Gravity.LEFT);
                    break;

                case "right":
                    tvName.setGravity(Gravity.RIGHT);
                    break;

            }
        }


        // Every pack tile gets either unlocked or locked art from its AppConstant flag. A purchase
        // made on a purchase screen therefore shows up as soon as this activity returns to the
        // front.
        if (AppConstant.isassorted_theme) {
			assortedTheme.setBackgroundResource(R.drawable.theme_pack_02);

		} else {
			assortedTheme.setBackgroundResource(R.drawable.theme_pack_02_lock);
		}
		if (AppConstant.isnewyear_theme) {
			newYearTheme.setBackgroundResource(R.drawable.theme_pack_03);

		} else {
			newYearTheme.setBackgroundResource(R.drawable.theme_pack_03_lock);
		}
		if (AppConstant.isassorted_background) {
			assortedBackground.setBackgroundResource(R.drawable.background_pack_02);
		} else {
			assortedBackground
					.setBackgroundResource(R.drawable.background_pack_02_lock);
		}
		if (AppConstant.iscalifornia) {
			california.setBackgroundResource(R.drawable.background_pack_03);
		} else {
			california.setBackgroundResource(R.drawable.background_pack_03_lock);
		}
		if (AppConstant.isdownunder) {
			downUnder.setBackgroundResource(R.drawable.background_pack_04);
		} else {
			downUnder
					.setBackgroundResource(R.drawable.background_pack_04_lock);
		}
		if (AppConstant.isfontmania) {
			fontsMania.setBackgroundResource(R.drawable.font_pack_02);
		} else {
			fontsMania.setBackgroundResource(R.drawable.font_pack_02_lock);
		}
		if (AppConstant.iscolormania) {
			colorMania.setBackgroundResource(R.drawable.color_pack_02);
		} else {
			colorMania.setBackgroundResource(R.drawable.color_pack_02_lock);
		}
	}


	/**
	 * Open Dialog for colour picker
	 * @param supportsAlpha whether the picker offers an alpha channel
	 */
	void openDialog(boolean supportsAlpha) {
		// The dialog opens at selectedColor. onOk stores the new colour before displayColor
		// applies it, so the next opening starts at that colour.
		ColorDialog dialog = new ColorDialog(this, selectedColor,
				supportsAlpha, new ColorDialog.OnColorListener() {
					@Override
					public void onOk(ColorDialog dialog, int color) {
						selectedColor = color;
						displayColor();
					}

					@Override
					public void onCancel(ColorDialog dialog) {
						// cancel was selected by the user
					}
				});

		dialog.show();
	}

	/**
	 * Set selected colour
	 */
	void displayColor() {
        // The dialog colour may include alpha because openDialog asks for alpha support, so the
        // text can be drawn partly transparent.
        tvName.setTextColor(selectedColor);

		AppConstant.selectedTextColor = selectedColor;
	}

    /***
     * Shows the action sheet to remove, pick or take a picture
     * @param v the clicked view
     */
	public static void showActionSheet(View v) {
		// custom dialog

		final Dialog myDialog = new Dialog(context, R.style.CustomTheme);

		// Builds a bottom sheet from the actionsheet layout, styled with R.style.CustomTheme, with
		// four rows: remove, gallery, camera and cancel. Each row dismisses the dialog first.
		myDialog.setContentView(R.layout.actionsheet);

		TextView tvDelete = (TextView) myDialog.findViewById(R.id.tvDelete);
		TextView tvChooseGallary = (TextView) myDialog
				.findViewById(R.id.tvChooseGallary);
		TextView tvTake = (TextView) myDialog.findViewById(R.id.tvTake);
		TextView tvCancel = (TextView) myDialog.findViewById(R.id.tvCancel);

		tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();

				// Removing clears only the overlay view.
				imageMicro.setImageDrawable(null);

			}

		});

		tvChooseGallary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The gallery row sends its result to whichever activity the static context refers
				// to, with the same request code as the camera tab. cameraEnable is left
				// unchanged, so the pick can still go to the overlay.
				myDialog.dismiss();

				// Create intent to Open Image applications like Gallery, Google
				// Photos
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Start the Intent
				((Activity) context).startActivityForResult(galleryIntent,
						RESULT_LOAD_IMAGE);

			}

		});

		tvTake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();

				// resolveActivity returns null when no camera app can take the intent, and in that
				// case the row does nothing once the dialog is closed.
				Intent takePictureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// Ensure that there's a camera activity to handle the intent
				if (takePictureIntent.resolveActivity(context
						.getPackageManager()) != null) {
					// Create the File where the photo should go
					File photoFile = null;
					try {
						// Any IOException is swallowed, and photoFile then stays null, so the
						// camera is not started.
						photoFile = createImageFile();
					} catch (IOException ex) {
						// Error occurred while creating the File

					}
					// Continue only if the File was successfully created
					if (photoFile != null) {
						// EXTRA_OUTPUT makes the camera app write into the temp file. The result
						// is therefore read from imageFilePath rather than from the returned intent's
						// data.
						takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(photoFile));
						((Activity) context).startActivityForResult(
								takePictureIntent, REQUEST_IMAGE_CAPTURE);
					}
				}

			}
		});

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		// Animation

		myDialog.getWindow().getAttributes().windowAnimations = R.anim.slide_up;
		// Gravity is set on the window after show, which places the sheet at the bottom of the
		// screen.
		myDialog.show();
		// Setting dialogview
		Window window = myDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
	}
}
