package com.bellatia.instawords.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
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
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;

/**
 * This is the editor screen. It takes the text passed in the intent, previews it in every bundled
 * typeface, and lets the user choose a background, font, colour, alignment, shadow and tint.
 * Sharing renders the result to a bitmap, saves it under folderPath and opens ShareActivity with
 * the saved image's Uri.
 */
@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity {
	
	private static Context context;
	private static ImageView imageMicro;
	private static File instawordsdir;
	private static Uri mUri;
	static Typeface theme_six;
	/**
	 * This path is computed once, when the class loads, from the external storage root. The
	 * trailing slash lets a file name be appended directly; for example, root
	 * "/storage/emulated/0" gives "/storage/emulated/0/Instawords/".
	 */
	private static String folderPath=Environment.getExternalStorageDirectory().getPath()
							+ "/Instawords/";
	/**
	 * This is reset to false in every onCreate.
	 */
	public static boolean cameraEnable=false;
	
	//Icons
	private ImageButton backgroundLogo,cameraLogo;
	private LinearLayout backgroundLayout,cameraLayout;
	private HorizontalScrollView background;
	
	//Crossout Button
	private ImageButton back,center,dropShadow;
	private RelativeLayout absolutelayout,dropShadowLayout;
	private ImageView dropShadowBack;

	// ALL IN ONE
	private ConstrainedDragAndDropView dndView;
	private ImageView image;
	
	//StateViews
	private LinearLayout assortedTheme;
	private ImageView assortedThemeBack;
	private HorizontalScrollView assortedThemesList;
	private TextView assortedTheme1,assortedTheme2,assortedTheme3,assortedTheme4,assortedTheme5,assortedTheme6,assortedTheme7,assortedTheme8,
					 assortedTheme9,assortedTheme10,colorSelector;

	//Backgrounds
	private LinearLayout essentialBackground,assortedBackground,california,downUnder;
	private HorizontalScrollView essentialBackgroundList,assortedBackgroundList,californiaList,downUnderList;
	private ImageView assortedBackgroundBack,californiaBack,downUnderBack;
	private ImageView backGround1,backGround2,backGround3,backGround4,backGround5,backGround6,backGround7,backGround8,backGround9,
					  backGround10,backGround11,backGround12,backGround13,
					  assorted_BG1,assorted_BG2,assorted_BG3,assorted_BG4,assorted_BG5,assorted_BG6,assorted_BG7,assorted_BG8,assorted_BG9,assorted_BG10,
					  california1,california2,california3,california4,california5,california6,california7,california8,california9,california10,
					  california11,california12,california13,california14,california15,california16,
					  downUnder1,downUnder2,downUnder3,downUnder4,downUnder5,downUnder6,downUnder7,downUnder8,downUnder9,downUnder10,
					  downUnder11,downUnder12,downUnder13,downUnder14,downUnder15,downUnder16;
	
	//Fonts and Colors
	private LinearLayout essentialFonts,essentialColors,colorMania;
	private HorizontalScrollView essentialColorList,colorManiaList;
	private ImageView essentialColorBack,colorManiaBack;
	private ImageView color1,color2,color3,color4,color5,color6,color7,color8,color9,color10,color11,color12,color13,color14,color15;
	
	private Typeface assorted_one,assorted_two,assorted_three,assorted_four,assorted_five,
					 assorted_six,assorted_seven,assorted_eight,assorted_nine,assorted_ten,essentialFont1,essentialFont2,essentialFont3,essentialFont4,essentialFont5,essentialFont6,essentialFont7,
					 essentialFont8,essentialFont9,essentialFont10,essentialFont11,essentialFont12,essentialFont13,essentialFont14,essentialFont15;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// The launching intent must carry a "text" extra. If it carries no extras at all,
		// getExtras() returns null and this line throws before the layout is set. A missing key
		// only yields null text in every preview.
		text =this.getIntent().getExtras().getString("text");
		setContentView(R.layout.activity_main);
		
		// This is set after setContentView, and each new instance of the activity overwrites it.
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
		
		// WeakMemoryCache lets the garbage collector drop cached bitmaps under memory pressure, at
		// the cost of reloading them. The disk cache is 100 * 1024 * 1024 = 104,857,600 bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.defaultDisplayImageOptions(defaultOptions)
		.memoryCache(new WeakMemoryCache())
		.diskCacheSize(100 * 1024 * 1024).build();
				
		// This must run before the first displayImage call below. The loader is a process-wide
		// singleton, and once it has a configuration, later init calls keep the first one.
		ImageLoader.getInstance().init(config);	
		

	    //File folder saving
		instawordsdir = new File(folderPath);
		// The return value is ignored, so an existing folder and a failed creation look the same
		// here. A failure only surfaces when a file is written into it.
		instawordsdir.mkdirs();
				
		// font naming 
	    theme_one=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_01.ttf");
	    theme_two=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_02.ttf");
	    theme_three=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_03.ttf");
	    theme_four=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_04.ttf"); 
	    theme_five=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_05.ttf");
        // theme_six and theme_thirteen load the same file as two separate Typeface objects.
        // theme_six is the default typeface for tvName, both at 211 and again at 672.
        theme_six=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_06_13.ttf"); 
	    theme_seven=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_07.ttf");
	    theme_eight=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_08.ttf");
	    theme_nine=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_09.ttf");
        theme_ten=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_10.ttf");
        theme_eleven=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_11.ttf");
	    theme_twelve=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_12.ttf"); 
	    theme_thirteen=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_06_13.ttf");
        theme_forteen=Typeface.createFromAsset(getAssets(), "EssentialTheme/theme_14.ttf"); 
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
	    newyear_forteen=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_14.ttf"); 
	    newyear_fifteen=Typeface.createFromAsset(getAssets(), "NewYearTheme/newyear_15.ttf");
	    
	    essentialFont1=Typeface.createFromAsset(getAssets(), "EssentialFonts/airmill.ttf");
	    // This and several other asset names contain spaces; they are passed exactly as written.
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
		tvName = (AutoResizeTextView) findViewById(R.id.tvName);
		tvName.setText(text);
		tvName.setTypeface(theme_six);
		// "#ebe8e8" parses to the opaque colour 0xFFEBE8E8. The same default is set again at 673,
		// and the two must be changed together.
		tvName.setTextColor(Color.parseColor("#ebe8e8"));
		// setPaintFlags replaces the whole flag set, so any flag set earlier on this view's paint
		// is cleared.
		tvName.setPaintFlags(129);
		
		dndView = (ConstrainedDragAndDropView) findViewById(R.id.dndView);
        // The name view is the drag handle, so touching the text is what moves it within the
        // drag-and-drop view.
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
	    // Only the theme tab icon starts in its blue image; the other tab icons keep whatever the
	    // layout gives them.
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
		
		// Every preview shows the user's own text, so each typeface sample renders the words that
		// will be shared.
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

		// Preview n gets typeface n of its set. Changing one list's order without the other makes
		// a preview show a different font from its position.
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
		essentialTheme14.setTypeface(theme_forteen);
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
		newYear14.setTypeface(newyear_forteen);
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
		 finish();

			}
		 });
					

		
		// Default background image
		ImageLoader.getInstance().displayImage("drawable://2130837903", image);
		// The share handler renders from this tag, not from the bitmap on screen. The tag and the
		// image shown above must name the same drawable, or the shared picture differs from the
		// preview.
		image.setTag(R.drawable.theme_06); 
		tvName.setTypeface(theme_six);
	    tvName.setTextColor(Color.parseColor("#ebe8e8"));
		
		// This flag selects the share path. While it is false, the share handler draws from the
		// drawable id in the image tag; while it is true, it draws from picturePath.
		gallery = false;
		cameraEnable = false;
		
		//Social Share
		share_it.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// An IOException is only logged; rendering, saving and starting the share screen
				// still go ahead afterwards.
				try {
					createImageFile();
				} catch (IOException ex) {
					Log.e("INSTAWORDS", "Error : " + ex.getStackTrace());
				}
				
				if(!gallery)
				{
				// The cast requires the tag to be an Integer drawable id whenever gallery is
				// false. The tag set at start-up is an autoboxed int, and any code that sets
				// another tag type on this view makes sharing throw ClassCastException.
				myBitmap= drawImageLocal(MainActivity.this.getApplicationContext(), ((Integer) image.getTag()), tvName.getText());
				Log.d("INSTAWORDS", "Resources : "+image.getResources());
				}
				else
				{
					// Height is passed before width in this call. Both come from the on-screen
					// image view, so the output follows the view's current layout size.
					myBitmap= drawImageGallery(MainActivity.this.getApplicationContext(), picturePath, tvName.getText(),image.getHeight(),image.getWidth());
					Log.d("INSTAWORDS", "Path : " + picturePath);
				}
				// mUri is read only after saveToFile returns, so whatever value the save step
				// leaves in it is what ShareActivity receives. Saving must stay before
				// startActivity.
				saveToFile(folderPath, myBitmap);
				startActivity(new Intent(MainActivity.this, ShareActivity.class).putExtra("image", mUri));
			    // Frees the drawing cache of the layout once sharing has been started.
			    absolutelayout.destroyDrawingCache();				
				Log.d("INSTAWORDS", "Image Share : " + mUri);
				
			}
			
		});
		
		
		
		// The text size range is 0 to 64; the bar's minimum stays at 0.
		seekBar.setMax(64);

		// Text resizing listener
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// progress int
			int textProgress = 0;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				if (textProgress < 9) {
					seekBar.setProgress(textProgress);
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				
				// The last progress value is kept in the listener so that onStopTrackingTouch can
				// read it.
				textProgress = progress;
				
				// The size is in sp and scales with density and the user's font scale. For
				// example, progress 20 at density 2.0 and font scale 1.0 is 40 px. Progress 0 sets
				// a size of 0 sp.
				tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP,textProgress);
				tvName.setIncludeFontPadding(false);
				tvName.invalidate();
				// fromUser is not checked, so programmatic setProgress calls also resize the text
				// and overwrite selectedTextSize, not just user drags.
				AppConstant.selectedTextSize=textProgress;
				
			}
		});
		
		// The shadow offset range is 0 to 10 px on each axis.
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

				// The radius is fixed at 1.5 and both offsets follow the same progress, so the
				// shadow moves diagonally down and right. For example, progress 4 draws it 4 px
				// right and 4 px down. A nonzero radius always draws a shadow, so progress 0
				// leaves a blurred halo directly under the text rather than no shadow.
				shadowRadius=1.5f;
				// Both axes follow the same progress value.
				shadow_X=progress;
				shadow_Y=progress;
				
				
				tvName.setShadowLayer(shadowRadius, shadow_X, shadow_Y,
						getResources().getColor(R.color.black));
				
				AppConstant.radius=shadowRadius;
				AppConstant.shadow_x=shadow_X;
				AppConstant.shadow_y=shadow_Y;
			    // This stores the colour resource id, while setShadowLayer above received the
			    // resolved colour. Anything reading shadowClr must resolve the id first.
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
				public void onProgressChanged(SeekBar seekBar, int progresValue,
						boolean fromUser) {

					    // Setting the brightness values to GLOBAL Variable
						tintProgress=progresValue;
					
			
						   Log.d("INSTAWORDS", "Tint Value"  + ":" +tintProgress);
						// Function call for brightness adjustment
						image.setColorFilter(setBrigthness(tintProgress));     
						AppConstant.tint=tintProgress;
					

				}
			});
			
			// One listener instance handles every tab and receives the clicked view as its
			// argument. A new tab needs registering here as well.
			themeLayout.setOnClickListener(tabSelection);
			backgroundLayout.setOnClickListener(tabSelection);
			cameraLayout.setOnClickListener(tabSelection);
			fontsLayout.setOnClickListener(tabSelection);
			finalTouchLayout.setOnClickListener(tabSelection);
	        
			// Pack headers, the font and colour buttons, and the final-touch buttons all share
			// parentClick, which receives the clicked view.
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
			
			
			// Both colour grids and colorSelector share colorSelection.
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
			
			// Resets the shadow to zero offset through the shadow bar.
			shadowButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				// setProgress(0) fires onProgressChanged only when the bar was not already at 0.
				// In that case the listener reapplies the shadow at offset 0, which leaves the 1.5
				// radius halo; zeroing shadow_X and shadow_Y here does not remove it by itself.
				shadow_X=0;
				shadow_Y=0;
				seekBarShadow.setProgress(0);

				
				}
			});
			
			// Resets the tint to 0 through the tint bar.
			tintButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// This goes through the tint listener, so the filter, tintProgress and
					// AppConstant.tint are all reset together. If the bar is already at 0, no
					// callback fires and nothing changes.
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


}
