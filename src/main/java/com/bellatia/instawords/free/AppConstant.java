package com.bellatia.instawords.free;

import android.graphics.Typeface;

/**
 * The editor's choices and the unlocked packs, kept in static fields so they outlive one
 * MainActivity instance and the purchase screens can read and write them.
 */
public class AppConstant {

    /** The app's public licence key for in-app billing; it is filled in for a release build. */
    public static String base64EncodedPublicKey = "";

    // One flag a paid pack, set by its purchase screen or by a restore in AboutActivity.
    public static boolean isassorted_theme = false;
    public static boolean isnewyear_theme = false;
    public static boolean isassorted_background = false;
    public static boolean iscalifornia = false;
    public static boolean isdownunder = false;
    public static boolean isfontmania = false;
    public static boolean iscolormania = false;

    // The poster as onCreate first shows it: picture theme_06, its font, colour #ebe8e8.
    public static String imageType = "drawable";
    public static int selectedDrawable = R.drawable.theme_06;
    public static String selectedImagePath;
    public static Typeface selectedTypeface;
    public static int selectedTextColor = 0xffebe8e8;
    public static float selectedTextSize = 30;
    public static String gravityType;

    public static float locationX;
    public static float locationY;

    public static int shadow;
    public static float radius;
    public static float shadow_x;
    public static float shadow_y;
    /** A colour resource id. */
    public static int shadowClr = R.color.black;
    public static int tint;
}
