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

/**
 * Silences lint's check on SimpleDateFormat without an explicit locale for the whole class.
 */
@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity {

    /**
     * Unlike the other theme typefaces, this one is static and package-visible, so a single value
     * is shared by every instance and by other classes in the package.
     */
    static Typeface theme_six;

    public static final String TAG = "INSTAWORDS";
    /**
     * Resolved once, when the class is first loaded. The trailing slash lets a file name be
     * appended directly.
     */
    static private String folderPath = Environment.getExternalStorageDirectory().getPath()+"/Instawords/";
    private LinearLayout theme,fonts,finalTouch;
    private HorizontalScrollView essentialThemesList,assortedThemesList,newYearThemesList,assortedBackgroundList,essentialBackgroundList,californiaList,downUnderList,fontsManiaList,essentialFontsList,colorManiaList,essentialColorList ;
    private RelativeLayout fontColorType,fontType,dropShadowLayout,tintLayout;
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
    float shadowRadius;
    private TextView tv_essentialFont1,tv_essentialFont2,tv_essentialFont3,tv_essentialFont4,tv_essentialFont5,tv_essentialFont6, tv_essentialFont7,tv_essentialFont8,tv_essentialFont9,tv_essentialFont10,tv_FontsMania1,tv_FontsMania2,tv_FontsMania3,tv_FontsMania4,tv_FontsMania5,tv_FontsMania6,tv_FontsMania7, tv_FontsMania8,tv_FontsMania9,tv_FontsMania10,tv_FontsMania11,tv_FontsMania12,tv_FontsMania13,tv_FontsMania14,tv_essentialFont11,tv_essentialFont12,tv_essentialFont13,tv_essentialFont14,tv_essentialFont15,tv_FontsMania15;
    private Typeface  theme_one,theme_two,theme_three,theme_four,theme_five,theme_seven,theme_nine,theme_eight,
            theme_eleven,theme_ten,theme_thirteen,theme_forteen,theme_twelve,theme_fifteen;
    private Typeface assorted_one,assorted_two,assorted_three,assorted_four,assorted_five,assorted_seven,assorted_nine,assorted_eight,assorted_ten,assorted_six;
    private Typeface newyear_one,newyear_two,newyear_three,newyear_four,newyear_five,newyear_seven,newyear_nine,newyear_eight,newyear_eleven,newyear_ten,newyear_thirteen,newyear_forteen,newyear_twelve,newyear_fifteen,newyear_six;
    private Typeface essentialFont1,essentialFont2,essentialFont3,essentialFont4,essentialFont5,essentialFont7,essentialFont9,essentialFont8,essentialFont11,essentialFont12,essentialFont13,essentialFont14,essentialFont15,essentialFont6,essentialFont10;
    private Typeface fontsMania1,fontsMania2,fontsMania3,fontsMania4,fontsMania5,fontsMania6,fontsMania7,fontsMania8,fontsMania9,fontsMania10,fontsMania11,fontsMania12,fontsMania13,fontsMania14,fontsMania15;
    /**
     * Static, so the stored value is shared across instances and stays reachable after this
     * activity finishes.
     */
    private static Context context;
    private ImageView downUnder1,downUnder2,downUnder3,downUnder4,downUnder5,downUnder6,downUnder7,downUnder8,downUnder9,downUnder10,downUnder11,downUnder12,downUnderBack,downUnder13,downUnder14,downUnder15,downUnder16;
    private ImageView fontsManiaBack,california1,california2,california3,california4,california5,california6,california7,california8,california9,california10,california11,california12,californiaBack,california13,california14,california15,california16;
    private ImageView assorted_BG1,assorted_BG2,assorted_BG3,assorted_BG4,assorted_BG5,assorted_BG6,assorted_BG7,assorted_BG8,assorted_BG9,assorted_BG10, assortedBackgroundBack;
    private ImageView mania1,mania2,mania3,mania4,mania5,mania6,mania7,mania8,mania9,mania10,mania11,mania12,mania13,mania14,mania15;
    private ImageView color1,color2,color3,color4,color5,color6,color7,color8,color9,color10,color11,color12,color13,color14,color15;
    private HorizontalScrollView background;
    private AutoResizeTextView tvName;
    private ImageView image;
    private static ImageView imageMicro;
    private ImageButton back;
    private ImageButton share_it;
    /**
     * Static together with instawordsdir and imageFileName, so these values survive a recreated
     * activity for as long as the process lives.
     */
    private static Uri mUri;
    /**
     * Request codes must stay distinct so the result handler can tell the callers apart. They must
     * also be non-negative, or no result is delivered.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0;
    private static File instawordsdir;
    private SeekBar seekBar;
    private SeekBar seekBartint;
    private SeekBar seekBarShadow;
    private RelativeLayout absolutelayout;

    private String text;
    private Bitmap myBitmap;
    private String picturePath;
    /**
     * Text color in use until the user picks another.
     */
    private int selectedColor = Color.YELLOW;
    private static String imageFileName;
    /**
     * Zero tint and zero shadow offsets mean the first render has no tint and no displaced shadow.
     */
    int tintProgress = 0;
    float shadow_X = 0;
    float shadow_Y = 0;
    private TextView colorSelector;
    /**
     * The gallery pick in tabSelection passes this value as its request code, so the result
     * handler has to match it.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    boolean gallery = false;
    /**
     * Public and static, so other classes read and write the same flag. The gallery tab clears it
     * before opening the picker.
     */
    public static boolean cameraEnable = false;

    // Switches between the editor's option panels; the camera tab opens the gallery picker instead.
    View.OnClickListener tabSelection= new View.OnClickListener() {
        // Switching on R.id values only compiles while they are compile-time constants, as they
        // are in an application module. Views with ids not listed here fall through and nothing
        // happens.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.themeLayout:
                    // Each panel case shows its own tab icon in the blue variant and resets the
                    // other four. A new tab needs its icon reset added to every case.
                    themeLogo.setImageResource(R.drawable.themes_blue);
                    backgroundLogo.setImageResource(R.drawable.backgrounds);
                    cameraLogo.setImageResource(R.drawable.photos);
                    fontsLogo.setImageResource(R.drawable.font_color);
                    finalTouchLogo.setImageResource(R.drawable.final_touch);
                    // Exactly one of the four main panels is left visible. INVISIBLE rather than
                    // GONE keeps each hidden view's layout space reserved.
                    theme.setVisibility(View.VISIBLE);
                    background.setVisibility(View.INVISIBLE);
                    fonts.setVisibility(View.INVISIBLE);
                    finalTouch.setVisibility(View.INVISIBLE);
                    // Every category list and detail layout is hidden in each panel case, so
                    // reopening a tab always starts at its top level. A new list must be hidden in
                    // all four panel cases, or it stays showing over whichever panel is opened
                    // next.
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

                // No icon is highlighted here, and panel visibility is left as it was, so the
                // panel shown before the picker opened is still showing when it returns.
                case R.id.cameraLayout:
                    themeLogo.setImageResource(R.drawable.themes);
                    backgroundLogo.setImageResource(R.drawable.backgrounds);
                    cameraLogo.setImageResource(R.drawable.photos);
                    fontsLogo.setImageResource(R.drawable.font_color);
                    finalTouchLogo.setImageResource(R.drawable.final_touch);
                    // Cleared before launching, so the flag reads false while the gallery result
                    // is handled.
                    cameraEnable = false;
                    // ACTION_PICK on the external images collection asks the system to let the
                    // user choose one image from shared storage. The choice comes back as a
                    // content Uri in the result.
                    Intent i = new Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );

                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                    break;

                case R.id.fontsLayout:
                    themeLogo.setImageResource(R.drawable.themes);
                    backgroundLogo.setImageResource(R.drawable.backgrounds);
                    cameraLogo.setImageResource(R.drawable.photos);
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
}
