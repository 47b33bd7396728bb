/*
 * Shows the about and upgrade screen. It gives its text views one bundled typeface, and its
 * buttons open the store listing of the paid package, social pages and the Appoxee inbox, or
 * restore in-app purchases. onCreate starts Appoxee and an IabHelper setup. The restore button
 * then asks the helper for the inventory, and mGotInventoryListener turns each of seven purchase
 * IDs into a static AppConstant flag, falling back to the shared preferences named by
 * PurchasePack.PREFS when the query fails. The helper is held in a static field that onDestroy
 * disposes and clears, and the inventory callback checks that field so results arriving after
 * destruction are ignored.
 */
package com.bellatia.instawords.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appoxee.Appoxee;
import com.appoxee.AppoxeeManager;
import com.appoxee.AppoxeeObserver;
import com.appoxee.activities.AppoxeeBaseActivity;
import com.appoxee.activities.Inbox;
import com.appoxee.asyncs.initAsync;
import com.bellatia.instawords.free.util.IabHelper;
import com.bellatia.instawords.free.util.IabResult;
import com.bellatia.instawords.free.util.Inventory;
import com.bellatia.instawords.free.util.Purchase;

/**
 * Implements AppoxeeObserver only to receive the SDK's callbacks. Both callbacks are empty below,
 * so they never change this screen.
 */
public class AboutActivity extends AppoxeeBaseActivity implements AppoxeeObserver {
    public static final String APP_NAME = "com.bellatia.instawords_pro";
    /**
     * Static, so it is shared by every instance of the activity. It is null before onCreate and
     * after onDestroy, and the inventory listener tests for that null to drop late results.
     */
    private static IabHelper mHelper;
    private Button activiateButton;
    private ImageButton cart;
    private TextView checkOutLine;
    private ImageButton close;
    private Typeface face;
    /**
     * Scratch value shared by the two social click handlers. Each click overwrites it before
     * reading it, so no earlier click affects a later one.
     */
    private boolean installed;
    private TextView joinUs;
    private RelativeLayout likeLayout;
    private TextView likeberzapp;
    private TextView noAdds;
    /**
     * Opened in onCreate and only read on the inventory-failure path, where it supplies cached
     * purchase flags.
     */
    private SharedPreferences pref;
    private Button restoreButton;
    private TextView supportLine;
    private TextView tvBellatia;
    private TextView tvHurry;
    private TextView tvOnly;
    private TextView tvUnlocked;
    private TextView tvUpgrade;
    private RelativeLayout tweetLayout;
    private TextView unlimitedBackground;
    private TextView unlimitedFontcolors;
    private TextView unlimitedFonts;
    private TextView unlimitedText;
    private TextView unlimitedThemes;

    /**
     * Called when the activity is first created.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts Appoxee's initialisation with execute and an empty argument array, passing this
        // activity's fully qualified class name in two of its arguments.
        new initAsync(getApplicationContext(), "YOUR_APPOXEE_APP_KEY", "YOUR_APPOXEE_SECRET_KEY", "com.bellatia.instawords.free.AboutActivity", true, "com.bellatia.instawords.free.AboutActivity").execute(new Void[0]);

        AppoxeeManager.setDebug(true);
        // Hands the launching intent's extras to Appoxee. onNewIntent does the same for intents
        // delivered to an existing instance.
        Appoxee.parseExtraFields(getIntent().getExtras());
        setContentView(R.layout.activity_about);
        // Uses the same preferences file name as PurchasePack, so flags cached under that name can
        // be read back here.
        pref = getSharedPreferences(PurchasePack.PREFS, MODE_PRIVATE);

        FontsOverride.setDefaultFont(this, "MONOSPACE", "Museo/Museo700-Regular.ttf");
        // The typeface is also loaded directly and set on each text view below, so these views do
        // not depend on the default-font override.
        face = Typeface.createFromAsset(getAssets(), "Museo/Museo700-Regular.ttf");

        cart = (ImageButton) findViewById(R.id.cart);
        close = (ImageButton) findViewById(R.id.close);
        activiateButton = (Button) findViewById(R.id.activiateButton);
        restoreButton = (Button) findViewById(R.id.restoreButton);
        likeLayout = (RelativeLayout) findViewById(R.id.likeLayout);
        tweetLayout = (RelativeLayout) findViewById(R.id.tweetLayout);
        tvUpgrade = (TextView) findViewById(R.id.tvUpgrade);
        tvOnly = (TextView) findViewById(R.id.tvOnly);
        tvUnlocked = (TextView) findViewById(R.id.tvUnlocked);
        unlimitedText = (TextView) findViewById(R.id.unlimitedText);
        unlimitedThemes = (TextView) findViewById(R.id.unlimitedThemes);
        unlimitedBackground = (TextView) findViewById(R.id.unlimitedBackground);
        unlimitedFonts = (TextView) findViewById(R.id.unlimitedFonts);
        unlimitedFontcolors = (TextView) findViewById(R.id.unlimitedFontcolors);
        noAdds = (TextView) findViewById(R.id.noAdds);
        likeberzapp = (TextView) findViewById(R.id.likeberzapp);
        tvBellatia = (TextView) findViewById(R.id.tvBellatia);
        joinUs = (TextView) findViewById(R.id.joinUs);
        tvHurry = (TextView) findViewById(R.id.tvHurry);
        supportLine = (TextView) findViewById(R.id.supportLine);
        checkOutLine = (TextView) findViewById(R.id.checkOutLine);

        // Only tvHurry and checkOutLine get link movement, so their URL spans respond to taps.
        // supportLine's spans are only restyled, and a tap on it opens the inbox instead.
        tvHurry.setMovementMethod(LinkMovementMethod.getInstance());
        checkOutLine.setMovementMethod(LinkMovementMethod.getInstance());
        // Must run after the views are looked up, because it replaces each view's text with a
        // restyled copy.
        stripUnderlines(tvHurry);
        stripUnderlines(supportLine);
        stripUnderlines(checkOutLine);

        tvUpgrade.setTypeface(face);
        tvOnly.setTypeface(face);
        tvUnlocked.setTypeface(face);
        unlimitedText.setTypeface(face);
        unlimitedThemes.setTypeface(face);
        unlimitedBackground.setTypeface(face);
        unlimitedFonts.setTypeface(face);
        unlimitedFontcolors.setTypeface(face);
        noAdds.setTypeface(face);
        tvHurry.setTypeface(face);
        supportLine.setTypeface(face);
        checkOutLine.setTypeface(face);
        likeberzapp.setTypeface(face);
        tvBellatia.setTypeface(face);
        joinUs.setTypeface(face);


        // The helper is created here but is not usable for queries until startSetup reports back
        // asynchronously.
        mHelper = new IabHelper(this,
                AppConstant.base64EncodedPublicKey);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {

                // The setup outcome is only logged on failure and no state is stored, so the
                // restore button stays enabled whatever setup returns.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d("INSTAWORDS", "Start setUp" + result.isSuccess());
                } else {
                    // Hooray, IAB is fully set up!
                    if (mHelper == null)
                        return;
                }
            }
        });

        cart.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tries the store app's market URI first. If startActivity
                                        // throws, for example because no activity handles that
                                        // scheme, it opens the web store page for the same
                                        // package.
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                                    .parse("market://details?id=" + APP_NAME)));
                                        } catch (Exception anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                                    .parse("http://play.google.com/store/apps/details?id="
                                                            + APP_NAME)));
                                        }
                                    }
                                }

        );
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       // Tapping the support line opens the Appoxee inbox rather than following any link in the
       // text.
       supportLine.setOnClickListener(new View.OnClickListener()

    {
        public void onClick(View v){
            openInbox(v);
    }
    }

        );
        activiateButton.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){
        // Same store fallback as the cart button: the market URI first, then the web page if
        // launching it throws.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + APP_NAME)));
        } catch (Exception anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + APP_NAME)));
        }
    }
    }

        );
        restoreButton.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){
        // The query runs asynchronously and its result arrives in mGotInventoryListener. That
        // field is assigned when the instance is constructed, so it is set by the time of any
        // click.
        mHelper.queryInventoryAsync(mGotInventoryListener);
    }
    }


        );
        likeLayout.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){
        // If the package is found, opens the web page with a VIEW intent and lets the system pick
        // the handler. Otherwise it opens the store listing for that package.
        installed = isAppInstalled("com.facebook.katana");
        if (installed) {
            // This intent will help you to launch if the package is already installed
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://facebook.com/ExamplePage")));
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.facebook.katana")));
        }
    }
    }

        );
        tweetLayout.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick (View v){
        // Same pattern as the like button, checking the other social package.
        installed = isAppInstalled("com.twitter.android");
        if (installed) {
            // This intent will help you to launch if the package is already installed
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/examplepage")));
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.twitter.android")));
        }
    }
    }

        );


    }

    /**
     * Both observer callbacks are required by AppoxeeObserver and do nothing here.
     */
    public void onRegistrationCompleted() {
    }

    public void onMessagesUpdateCompleted() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards the start and stop lifecycle events to Appoxee, paired with onStop below.
        Appoxee.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Appoxee.onStop();
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // very important:
        if (mHelper != null) mHelper.dispose();
        // Clearing the static helper makes a late inventory callback return at its null check
        // instead of using a disposed helper.
        mHelper = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Gives the helper the first chance to consume results from its own purchase flow. Only
        // results it reports as unhandled reach the default handling.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Checks the developer payload of a purchase; currently every purchase is accepted.
     */
    static boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to an existing instance bypass onCreate, so their extras are parsed
        // here as well.
        Bundle bundle = intent.getExtras();
        Appoxee.parseExtraFields(bundle);
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {

                return;
            } else if (verifyDeveloperPayload(purchase)) {

            }
        }
    };


    /**
     * Handles the restore query. On failure it reloads flags from preferences and keeps the screen
     * open. On success it sets every flag from the inventory, logs them and closes the screen.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // A null helper means onDestroy has already run, so the result is ignored.
            if (mHelper == null)
                return;

            // Only keys present in preferences are applied, so a flag with no stored key keeps its
            // current value. For example, if only "fontmania" is stored as true, isfontmania
            // becomes true and the other six flags are untouched.
            if (result.isFailure()) {
                if (pref.contains("assorted.themes"))
                    AppConstant.isassorted_theme = pref.getBoolean("assorted.themes", false);
                if (pref.contains("newyear"))
                    AppConstant.isnewyear_theme = pref.getBoolean("newyear", false);
                if (pref.contains("assorted.background"))
                    AppConstant.isassorted_background = pref.getBoolean("assorted.background", false);
                if (pref.contains("california"))
                    AppConstant.iscalifornia = pref.getBoolean("california", false);
                if (pref.contains("downunder"))
                    AppConstant.isdownunder = pref.getBoolean("downunder", false);
                if (pref.contains("fontmania"))
                    AppConstant.isfontmania = pref.getBoolean("fontmania", false);
                if (pref.contains("colormania"))
                    AppConstant.iscolormania = pref.getBoolean("colormania", false);

            } else {
                if (result.isSuccess()) {

                    Purchase assorted_theme = inventory.getPurchase("assorted.themes");
                    Purchase newyear_theme = inventory.getPurchase("newyear");
                    Purchase assorted_background = inventory.getPurchase("assorted.background");
                    Purchase california = inventory.getPurchase("california");
                    Purchase downunder = inventory.getPurchase("downunder");
                    Purchase fontmania = inventory.getPurchase("fontmania");
                    Purchase colormania = inventory.getPurchase("colormania");


                    Log.d("INSTAWORDS", "Purchase : " + assorted_theme);
                    Log.d("INSTAWORDS", "Purchase : " + newyear_theme);
                    Log.d("INSTAWORDS", "Purchase : " + assorted_background);
                    Log.d("INSTAWORDS", "Purchase : " + california);
                    Log.d("INSTAWORDS", "Purchase : " + downunder);
                    Log.d("INSTAWORDS", "Purchase : " + fontmania);
                    Log.d("INSTAWORDS", "Purchase : " + colormania);

                    Log.d("INSTAWORDS", "Assorted Theme status:" + inventory
                            .hasPurchase("assorted.themes"));
                    Log.d("INSTAWORDS", "Assorted Backgrounds status:" + inventory
                            .hasPurchase("assorted.background"));

                    // Each flag is true only when the inventory holds that purchase and it passes
                    // verifyDeveloperPayload. Unlike the failure path, an absent purchase sets its
                    // flag to false. For example, an inventory holding only "california" leaves
                    // iscalifornia true and the other six flags false.
                    AppConstant.isassorted_theme = (assorted_theme != null && verifyDeveloperPayload(assorted_theme));
                    AppConstant.isnewyear_theme = (newyear_theme != null && verifyDeveloperPayload(newyear_theme));
                    AppConstant.isassorted_background = (assorted_background != null && verifyDeveloperPayload(assorted_background));
                    AppConstant.iscalifornia = (california != null && verifyDeveloperPayload(california));
                    AppConstant.isdownunder = (downunder != null && verifyDeveloperPayload(downunder));
                    AppConstant.isfontmania = (fontmania != null && verifyDeveloperPayload(fontmania));
                    AppConstant.iscolormania = (colormania != null && verifyDeveloperPayload(colormania));
                    Log.d("INSTAWORDS", "Assorted Theme" + AppConstant.isassorted_theme + "\n" + "Newyear Theme" + AppConstant.isnewyear_theme + "\n" + "Assorted Background" + AppConstant.isassorted_background + "\n" + "California" + AppConstant.iscalifornia + "\n" + "DownUnder" + AppConstant.isdownunder + "\n" + "FontsMania" + AppConstant.isfontmania + "\n" + "Color Mania" + AppConstant.iscolormania);
                }

                Log.d("INSTAWORDS", "Result-" + result.isSuccess());
                // Closes the screen only after a successful query. The failure path above returns
                // without finishing.
                finish();
            }


        }
    };

    /**
     * Reports whether a package is installed by asking PackageManager for its info. The lookup
     * throws NameNotFoundException when the package is absent, which maps to false.
     */
    private boolean isAppInstalled(String value) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(value, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void stripUnderlines(TextView textView) {
        // Copies the view's current text into a mutable Spannable so its spans can be swapped.
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        // Each URLSpan is replaced by a URLSpanNoUnderline over the same start and end with the
        // same URL. A link over characters 5 to 12 stays a link over 5 to 12 and is no longer
        // underlined. Text with no URL spans is still set back unchanged.
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    public void openInbox(View view) {
        Intent intent = new Intent(AboutActivity.this, Inbox.class);
        // With CLEAR_TOP, if an Inbox activity is already in the task, the activities above it are
        // closed and that instance is reused instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Inner URLSpan that keeps the URL and the base link styling and only turns off the underline.
     */
    public class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Runs after the superclass call, because that call enables the underline. Setting it
            // earlier would be overwritten.
            ds.setUnderlineText(false);
        }
    }


}
