package com.bellatia.instawords.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Turns off lint's SimpleDateFormat check for the whole class.
 */
@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity
{

	/**
	 * image is the view every background choice is loaded into and tagged with the chosen drawable
	 * id.
	 */
	private ImageView image,california1,california2,california3,california4,california5,california6,
	california7,california8,california9,california10,california11,california12,california13,
	california14,california15,california16,downUnder1,downUnder2,downUnder3,downUnder4,downUnder5,downUnder6
	,downUnder7,downUnder8,downUnder9,downUnder10,downUnder11,downUnder12,downUnder13,downUnder14,downUnder15,downUnder16;

	/**
	 * Static, so this view is shared by all instances of this activity. Each background selection
	 * hides it.
	 */
	private static ImageView imageMicro;
	
	/**
	 * Public and static, so other classes can read it. Every built-in background selection resets
	 * it to false.
	 */
	public static boolean cameraEnable=false;
	
	/**
	 * Set to false by every case in backgroundSelection.
	 */
	boolean gallery=false;
	// Shows the chosen built-in background and remembers it as the selected drawable
	View.OnClickListener backgroundSelection=new View.OnClickListener() 
	{

		@Override
		public void onClick(View v) 
		{
			// A switch on R.id values compiles only because the R fields are constants in an
			// application module. In a library module they are not final, and this would have to
			// become an if/else chain. Any clicked view whose id is not listed here falls through
			// and changes nothing.
			switch (v.getId())
			{
			// Every case runs the same steps and differs only in the drawable. A new entry needs
			// all seven lines, or the flags, the tag and the AppConstant fields will disagree with
			// what is displayed.
			case R.id.backGround_1:
				// Clearing gallery and cameraEnable first means an earlier gallery or camera
				// choice no longer counts as the image source once a built-in background is
				// picked.
				gallery=false;
				cameraEnable=false;
				// imageMicro is static and is used without a null check, so it must be assigned
				// before this listener can fire. Otherwise every case throws a
				// NullPointerException here.
				imageMicro.setVisibility(View.GONE);	
				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_01, image);
				// The Integer resource id is stored on the view itself, so the shown background
				// can be read back from image. The tag is set at once and does not wait for the
				// loader to finish.
				image.setTag(R.drawable.background_01);
				// imageType and selectedDrawable are always written together. Whatever reads the
				// selection sees "drawable" paired with a resource id, never a stale id from
				// another source type.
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
			// backGround_1 to backGround_10 map straight to background_01 to background_10 with
			// two-digit names.
			case R.id.backGround_10:
				gallery=false;
				cameraEnable=false;
				imageMicro.setVisibility(View.GONE);

				ImageLoader.getInstance().displayImage("drawable://"+R.drawable.background_10, image);
				image.setTag(R.drawable.background_10);
				AppConstant.imageType="drawable";
				AppConstant.selectedDrawable=R.drawable.background_10;

				break;

			// backGround_11 to backGround_13 use the "_new" drawables. The plain background_11 to
			// background_13 belong to assorted_bg_1 to assorted_bg_3, so renaming these to match
			// the button number would show the assorted images instead.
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

			// The assorted buttons are offset by ten: assorted_bg_n shows background_(10+n). For
			// example, assorted_bg_4 shows background_14 and assorted_bg_10 shows background_20.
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


				
			// californiaN shows california_NN with a two-digit number, for example california7
			// shows california_07. Ids california1 to california16 are handled.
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
				// Each case ends in break. Leaving one out would run the next case and overwrite
				// this selection with the following drawable.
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

			// downUnderN shows down_NN with a two-digit number, for example downUnder12 shows
			// down_12. Ids downUnder1 to downUnder16 are handled.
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
	
}
