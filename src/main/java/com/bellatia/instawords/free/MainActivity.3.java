package com.bellatia.instawords.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatia.instawords.free.extra.AutoResizeTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity {
	
	/**
	 * Preview target for ImageLoader. After any theme click its tag carries the resource id of the
	 * drawable just requested.
	 */
	private ImageView image;
	/**
	 * Static, so one view reference is shared by every instance of this activity. The theme cases
	 * hide it with GONE, which also drops its layout space.
	 */
	private static ImageView imageMicro;
	/**
	 * Receives the typeface and text colour of the chosen theme in every case below.
	 */
	private AutoResizeTextView tvName;
	/**
	 * Package-private. Every theme case sets it to false, so after any theme click it reads false.
	 */
	boolean gallery = false;

	//Theme Thumbnails
	//1-15 of essential
	private TextView essentialTheme1;
	private TextView essentialTheme2;
	private TextView essentialTheme3;
	private TextView essentialTheme4;
	private TextView essentialTheme5;
	private TextView essentialTheme6;
	private TextView essentialTheme7;
	private TextView essentialTheme8;
	private TextView essentialTheme9;
	private TextView essentialTheme10;
	private TextView essentialTheme11;
	private TextView essentialTheme12;
	private TextView essentialTheme13;
	private TextView essentialTheme14;
	private TextView essentialTheme15;
	//1-10 assorted
	private TextView assortedTheme1;
	private TextView assortedTheme2;
	private TextView assortedTheme3;
	private TextView assortedTheme4;
	private TextView assortedTheme5;
	private TextView assortedTheme6;
	private TextView assortedTheme7;
	private TextView assortedTheme8;
	private TextView assortedTheme9;
	private TextView assortedTheme10;

	//Theme Font

	//1-10 assorted
	private Typeface assorted_one;
	private Typeface assorted_two;
	private Typeface assorted_three;
	private Typeface assorted_four;
	private Typeface assorted_five;
	/**
	 * The only static typeface field. essentialTheme6 reads it, while the assorted set's sixth
	 * theme uses the separate assorted_six field.
	 */
	static Typeface theme_six;
	private Typeface assorted_six;
	private Typeface assorted_seven;
	private Typeface assorted_eight;
	private Typeface assorted_nine;
	private Typeface assorted_ten;
	//1-15 of essential
	private Typeface theme_one;
	private Typeface theme_two;
	private Typeface theme_three;
	private Typeface theme_four;
	private Typeface theme_five;
	/**
	 * Numbering jumps from five to seven. The sixth essential typeface is the static theme_six
	 * declared among the assorted fonts.
	 */
	private Typeface theme_seven;
	private Typeface theme_eight;
	private Typeface theme_nine;
	private Typeface theme_ten;
	private Typeface theme_eleven;
	private Typeface theme_twelve;
	private Typeface theme_thirteen;
	private Typeface theme_forteen;
	private Typeface theme_fifteen;
	//1-15 new year
	private Typeface newyear_one;
	/**
	 * Fifteen new-year typefaces, selected only through the R.id.newYearTheme1 to newYearTheme15
	 * cases.
	 */
	private Typeface newyear_two;
	private Typeface newyear_three;
	private Typeface newyear_four;
	private Typeface newyear_five;
	private Typeface newyear_six;
	private Typeface newyear_seven;
	private Typeface newyear_eight;
	private Typeface newyear_nine;
	private Typeface newyear_ten;
	private Typeface newyear_eleven;
	private Typeface newyear_twelve;
	private Typeface newyear_thirteen;
	private Typeface newyear_forteen;
	private Typeface newyear_fifteen;

	/**
	 * Public and static, so one flag is shared by every instance and readable from other classes.
	 * Each case here writes it, and only essentialTheme10 sets it to true.
	 */
	public static boolean cameraEnable = false;
	//Assign values
	View.OnClickListener themeSelection = new View.OnClickListener() {
		
		// Applies the tapped thumbnail's theme in one step: preview drawable, tag, name typeface
		// and colour, then the same drawable, typeface and colour into AppConstant. Each case
		// writes the view and AppConstant together, so editing one value means editing both
		// places.
		@Override
		public void onClick(View v) {
			
			// Only the 40 theme ids below are handled. A click from any other view using this
			// listener matches no case, and with no default nothing changes. Every case uses image
			// and tvName, and all but essentialTheme10 use imageMicro, so these must be assigned
			// before the first click or the handler throws NullPointerException.
			switch (v.getId()) {
			//Essential Themed Set [15]
			case R.id.essentialTheme1:
				// Both flags are cleared in each drawable case, so the previous pick's values
				// never carry over, whichever theme came before.
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_01, image);
				// The tag holds the same resource id passed to the loader, boxed as an Integer.
				// The shown drawable can then be read back from the view itself.
				image.setTag(R.drawable.theme_01);
				// This colour string must match the one stored in AppConstant.selectedTextColor a
				// few lines down, or the preview and the stored selection disagree.
				// Color.parseColor reads "#rrggbb" as an opaque ARGB int, so "#000000" becomes
				// 0xFF000000 (-16777216). A malformed string throws IllegalArgumentException.
				tvName.setTypeface(theme_one); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				// Marks the stored selection as a drawable resource, paired with selectedDrawable
				// on the next line.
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
				// Uses the static theme_six, so every instance of this activity applies the same
				// Typeface object here.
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
				// Unlike every other case, this one sets cameraEnable to true, leaves imageMicro's
				// visibility as it was and does not assign AppConstant.imageType.
				// AppConstant.imageType therefore keeps whatever value it held before. Keep these
				// differences in mind when editing the shared pattern.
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
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_13; 
				AppConstant.selectedTypeface = theme_thirteen; 
				AppConstant.selectedTextColor = Color.parseColor("#000000");
				break;
			case R.id.essentialTheme14:
				gallery=false;cameraEnable=false;imageMicro.setVisibility(View.GONE);//Check if collapses
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.theme_14, image);
				image.setTag(R.drawable.theme_14);
				tvName.setTypeface(theme_forteen); tvName.setTextColor(Color.parseColor("#000000"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.theme_14; 
				AppConstant.selectedTypeface = theme_forteen; 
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
				// Assorted cases follow the essential pattern, mapping assortedThemeN to the
				// theme_asso_NN drawable and the assorted_N typeface.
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
				// New-year cases all use "#ebe8e8" for the name, except newYearTheme11, which uses
				// "#f02060".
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
				tvName.setTypeface(newyear_forteen); tvName.setTextColor(Color.parseColor("#ebe8e8"));
				AppConstant.imageType = "drawable";
				AppConstant.selectedDrawable = R.drawable.newyear_14; 
				AppConstant.selectedTypeface = newyear_forteen; 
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

}
