package com.bellatia.instawords.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellatia.instawords.free.extra.AutoResizeTextView;

@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity {

	/**
	 * This is the preview text. The font and colour listeners update it before recording the
	 * choice in AppConstant.
	 */
	private AutoResizeTextView tvName;

	/**
	 * Each field is matched by name to an essentialFont view id in fontsSelection. Adding a font
	 * needs a field, a case and a view id in step.
	 */
	private Typeface essentialFont1, essentialFont2, essentialFont3, essentialFont4, essentialFont5,
			essentialFont6, essentialFont7, essentialFont8, essentialFont9, essentialFont10,
			essentialFont11, essentialFont12, essentialFont13, essentialFont14, essentialFont15;

	/**
	 * Each field is matched by name to a fontsMania view id in fontsSelection.
	 */
	private Typeface fontsMania1, fontsMania2, fontsMania3, fontsMania4, fontsMania5,
			fontsMania6, fontsMania7, fontsMania8, fontsMania9, fontsMania10,
			fontsMania11, fontsMania12, fontsMania13, fontsMania14, fontsMania15;

	/**
	 * These are the swatch views for the second colour list. Their ids are mapped to fixed colours
	 * in colorSelection.
	 */
	private ImageView mania1, mania2, mania3, mania4, mania5, mania6, mania7, mania8,
			mania9, mania10, mania11, mania12, mania13, mania14, mania15;

	/**
	 * backClick keeps exactly one of these three, or background, visible after a top-level back.
	 */
	private LinearLayout theme, fonts, finalTouch;

	/**
	 * These are the choosers shown between the fonts panel and the font or colour sub-lists.
	 */
	private RelativeLayout fontType, fontColorType;

	/**
	 * background is a HorizontalScrollView, but backClick toggles it as a top-level panel together
	 * with theme, fonts and finalTouch.
	 */
	private HorizontalScrollView essentialThemesList, assortedThemesList, newYearThemesList,
			essentialBackgroundList, assortedBackgroundList, californiaList, downUnderList,
			essentialFontsList, fontsManiaList, essentialColorList, colorManiaList, background;

	private ImageView californiaBack, fontTypeBack, essentialbackgroundBack, essentialThemeBack, newYearBack, assortedThemeBack,
			assortedBackgroundBack, essentialFontsBack, fontsManiaBack, fontColorTypeBack,
			essentialColorBack, colorManiaBack;

	private TextView colorSelector;

	private ImageView tintBack;

	 private RelativeLayout dropShadowLayout;
	 private ImageView dropShadowBack;
	 private RelativeLayout tintLayout;

	private ImageView color2;
	private ImageView color3;
	private ImageView color1;
	private ImageView color4;
	private ImageView color5;
	private ImageView color6;
	private ImageView color7;
	private ImageView color8;
	private ImageView color9;
	private ImageView color10;
	private ImageView color11;
	private ImageView color12;
	private ImageView color13;
	private ImageView color14;
	private ImageView color15;

	// Applies the tapped font to the preview text and remembers it
	View.OnClickListener fontsSelection = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every case sets the preview and AppConstant.selectedTypeface from the same field, so
			// the two agree after a tap. An id not listed here changes neither.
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
			// Each swatch writes the same literal to the view and to
			// AppConstant.selectedTextColor. Both literals must be edited together, or the preview
			// and the stored colour will differ.
			switch (v.getId()) {
				case R.id.color1:
					// A six-digit hex string parses with full alpha, so "#ff0000" becomes
					// 0xFFFF0000, and every swatch in this listener is fully opaque.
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
				// This branch changes neither the preview colour nor
				// AppConstant.selectedTextColor; it only opens the dialog.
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
			// Back handling has two levels. A top-level back shows one of theme, background, fonts
			// or finalTouch and hides the rest. A sub-list back only hides its list and shows the
			// chooser it came from. INVISIBLE rather than GONE keeps hidden views in the layout,
			// so sibling positions do not shift when panels swap.
			switch (v.getId()) {
				// All three theme back buttons hide every theme list, not only their own, so the
				// result is the same whichever list was open.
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
				// All four background lists are hidden whichever background back button was
				// tapped, as in the theme cases.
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

				case R.id.californiaBack:
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.VISIBLE);
					fonts.setVisibility(View.INVISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					essentialBackgroundList.setVisibility(View.INVISIBLE);
					assortedBackgroundList.setVisibility(View.INVISIBLE);
					californiaList.setVisibility(View.INVISIBLE);
					downUnderList.setVisibility(View.INVISIBLE);
					break;

				// This hides fontType itself. The essentialFontsBack and fontsManiaBack cases show
				// fontType again, so leaving a font list needs this second back to reach the fonts
				// panel.
				case R.id.fontTypeBack:
					fontType.setVisibility(View.INVISIBLE);
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.VISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);

					break;

				// Only this list and fontType change here; theme, background, fonts and finalTouch
				// keep their current visibility.
				case R.id.essentialFontsBack:
					essentialFontsList.setVisibility(View.INVISIBLE);
					fontType.setVisibility(View.VISIBLE);
					break;

				case R.id.fontsManiaBack:
					fontsManiaList.setVisibility(View.INVISIBLE);
					fontType.setVisibility(View.VISIBLE);
					break;

				// Same shape as fontTypeBack, for the colour chooser.
				case R.id.fontColorTypeBack:
					fontColorType.setVisibility(View.INVISIBLE);
					theme.setVisibility(View.INVISIBLE);
					background.setVisibility(View.INVISIBLE);
					fonts.setVisibility(View.VISIBLE);
					finalTouch.setVisibility(View.INVISIBLE);
					break;

				// Only this list and fontColorType change; the top-level panels are left as they
				// are.
				case R.id.essentialColorBack:
					essentialColorList.setVisibility(View.INVISIBLE);
					fontColorType.setVisibility(View.VISIBLE);
					break;

				case R.id.colorManiaBack:
					colorManiaList.setVisibility(View.INVISIBLE);
					fontColorType.setVisibility(View.VISIBLE);
					break;

				// The drop shadow and tint backs only show finalTouch. They never touch theme,
				// background or fonts.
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
}
