package com.bellatia.instawords.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bellatia.instawords.free.extra.AutoResizeTextView;
import com.bellatia.instawords.free.extra.ColorDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The timestamp format in createImageFile is built without an explicit locale.
 */
@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity {

	private String picturePath;

	private ImageView image;

	private RelativeLayout absolutelayout;

    private AutoResizeTextView tvName;

    private int selectedColor = Color.YELLOW;

	private LinearLayout assortedBackground;
	private LinearLayout assortedTheme;
	private LinearLayout california;
	private LinearLayout colorMania;
	private LinearLayout downUnder;
	private LinearLayout fontsMania;
	private LinearLayout newYearTheme;

	private SeekBar seekBar;
	private SeekBar seekBarShadow;
	private SeekBar seekBartint;

	private static String folderPath = Environment.getExternalStorageDirectory().getPath()
			+ "/Instawords/";

	private static Context context;

	private static Uri mUri;

	private static ImageView imageMicro;
    static Typeface theme_six;


    /**
     * Returns a darkening colour filter for the given tint percentage.
     *
     * @param progress tint in percent
     * @return the colour filter
     */
    public static PorterDuffColorFilter setBrigthness(int progress) {
		// Alpha is progress * 255 / 100 and each RGB channel is progress itself. For example, 50
		// gives alpha 127 and grey 50,50,50. DARKEN keeps the darker value of each channel, so 0
		// adds no darkening and higher values darken more.
		return new PorterDuffColorFilter(Color.argb(progress * 255 / 100,
				progress + 0, progress + 0, progress + 0),
				PorterDuff.Mode.DARKEN);
	}

	private static File instawordsdir;

	private static String imageFileName;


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
		// The trailing underscore separates the timestamp from the random digits that
		// createTempFile inserts. Two pictures taken in the same second therefore still get
		// distinct names.
		imageFileName = "Instawords_" + timeStamp + "_";

		// If instawordsdir is null, createTempFile falls back to the default temporary directory.
		File image = File.createTempFile(imageFileName, /* prefix */
				".jpg", /* suffix */
				instawordsdir /* directory */
				);

		// Keep the URI and the path of the new file
		mUri = Uri.fromFile(image);

		// From here on folderPath names the new picture file, not the folder. The camera branch of
		// onActivityResult (request code 0) reads the photo back from this path.
		folderPath = image.getAbsolutePath();

		return image;
	}


    public static void saveToFile(String path, Bitmap bitmap) {
		try {

			// The image is written as JPEG at quality 100. Any failure, including a null bitmap or
			// an unwritable path, is only logged and the caller gets no signal.
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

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

		// The returned bitmap is the layout's cached rendering, shared with the view, not a
		// separate copy.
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
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
		// outHeight. If the file cannot be decoded, both stay -1 and no sampling is computed.
		BitmapFactory.decodeFile(gResId, options);

		// Calculate inSampleSize
		int sampleSize = 1;
		final int height = options.outHeight;
		final int width = options.outWidth;
		final int reqHeight = textViewHeight;
		final int reqWidth = textViewWidth;
		// Worked example: a 4000x3000 file and a 1000x750 view give halves of 2000x1500. The loop
		// doubles sampleSize once to 2, then stops because 2000/2 is not greater than 1000.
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

	private static int RESULT_LOAD_IMAGE = 1;

	public static boolean cameraEnable = false;

	boolean gallery = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 comes from the gallery pick in showActionSheet and 0 from the camera. A
		// cancelled gallery pick, or one with no returned data, changes nothing.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
				&& null != data) {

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
            
            // When cameraEnable is set, the picked picture goes into the imageMicro overlay above
            // the theme drawable. Otherwise it replaces the main image and the overlay is hidden.
            if(cameraEnable){
            	Log.d("INSTAWORDS", "image is loaded for theme-10");
            	
                  AppConstant.imageType = "both";
                  imageMicro.setVisibility(View.VISIBLE);
                  ImageLoader.getInstance().displayImage("file://"+picturePath,
  						imageMicro);
                  AppConstant.selectedImagePath = picturePath;
                  

          }else {
        	  
        	  Log.d("INSTAWORDS", "image is loading for regular");
        	  
        	  AppConstant.imageType = "image";
        	  imageMicro.setVisibility(View.GONE);
        	  ImageLoader.getInstance().displayImage("file://"+picturePath,
  						image);

              AppConstant.selectedImagePath = picturePath;
              

         }
            
            gallery = true;

		} else if(requestCode == 0){
			
			Log.d("INSTAWORDS", "Image from camera");
	          AppConstant.imageType = "both";
	          imageMicro.setVisibility(View.VISIBLE);
	          ImageLoader.getInstance().displayImage("file://"+folderPath,
					imageMicro);

	        AppConstant.selectedImagePath = folderPath;
			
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


        // With no typeface chosen yet, the text falls back to theme_six.
        if(AppConstant.selectedTypeface == null) {
            tvName.setTypeface(theme_six);
        }else {
            tvName.setTypeface(AppConstant.selectedTypeface);
        }
        tvName.setTextColor(AppConstant.selectedTextColor);

        tvName.setTextSize(AppConstant.selectedTextSize);

        tvName.setX(AppConstant.locationX);
        tvName.setY(AppConstant.locationY);

        tvName.setShadowLayer(AppConstant.radius, AppConstant.shadow_x, AppConstant.shadow_y, AppConstant.shadowClr);


        image.setColorFilter(setBrigthness(AppConstant.tint));

        // The float text size is truncated to fit the integer seek bar, so 24.7 shows as 24.
        seekBar.setProgress((int) AppConstant.selectedTextSize);
        seekBarShadow.setProgress(AppConstant.shadow);
        seekBartint.setProgress(AppConstant.tint);

        // AppConstant.imageType must be non-null here, because a switch on a null String throws
        // NullPointerException. Values other than the three cases leave both image views as they
        // are.
        switch (AppConstant.imageType) {
        // These strings must match the values written in onActivityResult.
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
            // Re-arming cameraEnable sends the next gallery pick to the overlay view instead of
            // replacing the main image.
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

        // A null or unrecognised gravity leaves the text view's current gravity unchanged.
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


        // Each pack shows its unlocked artwork when its flag is set, otherwise the _lock variant.
        // This runs on every resume, so a changed flag shows up on return to this screen.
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
		// The picker opens on the last confirmed colour; cancelling keeps it.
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
        tvName.setTextColor(selectedColor);

		// Storing the colour in AppConstant lets onResume re-apply it.
		AppConstant.selectedTextColor = selectedColor;
	}

    /***
     * Shows the action sheet to remove, pick or take a picture
     * @param v the clicked view
     */
	public static void showActionSheet(View v) {
		// custom dialog

		final Dialog myDialog = new Dialog(context, R.style.CustomTheme);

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

				// Only the overlay view is cleared; AppConstant still holds the previous image
				// path and type.
				imageMicro.setImageDrawable(null);

			}

		});

		tvChooseGallary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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

				Intent takePictureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// Ensure that there's a camera activity to handle the intent
				if (takePictureIntent.resolveActivity(context
						.getPackageManager()) != null) {
					// Create the File where the photo should go
					File photoFile = null;
					try {
						// On IOException photoFile stays null and the camera is not started.
						photoFile = createImageFile();
					} catch (IOException ex) {
						// Error occurred while creating the File

					}
					// Continue only if the File was successfully created
					if (photoFile != null) {
						// EXTRA_OUTPUT makes the camera app write into the temp file. The result
						// is therefore read from folderPath rather than from the returned intent's
						// data.
						takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(photoFile));
						((Activity) context).startActivityForResult(
								takePictureIntent, 0/* TAKE_PHOTO_REQUEST */);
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
		myDialog.show();
		// Setting dialogview
		Window window = myDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
	}
	
	
}
