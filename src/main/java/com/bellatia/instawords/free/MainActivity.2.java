package com.bellatia.instawords.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bellatia.instawords.free.extra.AutoResizeTextView;

@SuppressLint("SimpleDateFormat")
public class MainActivity extends Activity {
	private Button fontStyle, fontColor;
	private AutoResizeTextView tvName;
	private RelativeLayout fontType, fontColorType, dropShadowLayout, tintLayout;
	private LinearLayout theme, assortedTheme, essentialTheme, essentialColors, fonts, fontsMania,
			essentialFonts, colorMania, finalTouch, essentialBackground,
			assortedBackground, california, downUnder;
	/**
	 * Every field from here through tintLayout is also listed in each panel case of parentClick. A
	 * new panel must be added to every case, or it stays visible when another one opens.
	 */
	private HorizontalScrollView background, essentialThemesList, assortedThemesList,
			newYearThemesList, essentialFontsList, fontsManiaList, essentialBackgroundList,
			assortedBackgroundList, californiaList, downUnderList, essentialColorList,
			colorManiaList;
	private LinearLayout newYearTheme;
	private ImageButton left, center, right, dropShadow, tint;

	/**
	 * One shared click handler for every button in the editor. It only works if each button's id
	 * matches one of the R.id cases below.
	 */
	View.OnClickListener parentClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Ids with no case fall through without any effect, since the switch has no default
			// branch.
			switch (v.getId()) {

			// Panel cases all follow one pattern. They hide the four top menus and every list,
			// then show exactly one. This case and the other free ones (essentialBackground,
			// essentialFonts, essentialColors) always open.
			case R.id.essentialTheme:
				// INVISIBLE rather than GONE keeps each view's space in the layout. Switching to
				// GONE would let sibling views shift when a panel is hidden.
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
				// Paid packs are checked against their AppConstant flag on every click. A flag
				// changed elsewhere takes effect on the next tap. While the flag is false, nothing
				// on this screen changes and the purchase screen opens instead.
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
					// overridePendingTransition must run right after startActivity to apply to
					// this transition. Moving it later, or after other work, drops the slide-up
					// animation.
					startActivity(new Intent(MainActivity.this, PurchaseAssortedThemes.class));
					overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

				}
				break;
			case R.id.newYearTheme:
				// Same gating as assortedTheme, using the isnewyear_theme flag and its own
				// purchase screen.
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
				// Same gating, using isassorted_background.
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
				// Same gating, using iscalifornia.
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
				// Same gating, using isdownunder.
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

			// fontStyle and fontColor open the RelativeLayout pickers fontType and fontColorType,
			// not scroll lists. They still hide every other panel so the two pickers never
			// overlap.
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
			// The alignment buttons change only the text and leave every panel as it is. The
			// currently open picker stays visible while alignment is switched.
			case R.id.left:
				// TextView.setGravity replaces the whole gravity value. When no vertical part is
				// given, it falls back to top. A vertical gravity set elsewhere on tvName is lost
				// after any of these three taps.
				tvName.setGravity(Gravity.LEFT);
				// tvName's gravity and AppConstant.gravityType are set together, so the stored
				// choice always matches what is shown. Each one takes one of the lowercase strings
				// "left", "center" or "right".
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
			// Drop shadow and tint open their own RelativeLayout panels, and each hides the other.
			// This keeps the two option sets from being shown together.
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
				// fontsMania follows the paid-pack gating, using isfontmania. The free
				// essentialFonts list next to it has no check.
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
				// colorMania follows the paid-pack gating, using iscolormania. While the flag is
				// false, essentialColorList stays as it was instead of being hidden.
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
}
