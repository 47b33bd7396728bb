/*
 * Screen that shows one promotion, built in code from the intent extras that SdkCore.present sets.
 * On creation it applies SdkCore's promotion orientation and registers itself through
 * promotionShown. A tap on the content posts Clicked, opens the promotion's URL and closes the
 * screen. The close button and Back only close it. Every close goes through SdkCore.dismissAll,
 * which finishes this screen.
 */
package com.quaderia.sdk.internal.promo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderia.sdk.internal.EventRegistry;
import com.quaderia.sdk.internal.SdkCore;
import com.quaderia.sdk.internal.events.PromotionEvents;

/**
 * Shows one promotion over the app in the SDK's promotion orientation: its title and text open
 * its link, the close button closes it.
 */
public class PromotionActivity extends Activity {

  /**
   * SdkCore.present fills all four of these extras.
   */
  public static final String EXTRA_TRIGGER = "com.quaderia.sdk.TRIGGER";
  public static final String EXTRA_TITLE = "com.quaderia.sdk.TITLE";
  public static final String EXTRA_TEXT = "com.quaderia.sdk.TEXT";
  public static final String EXTRA_URL = "com.quaderia.sdk.URL";

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final SdkCore sdkCore = SdkCore.getInstance();
    setRequestedOrientation(sdkCore.promotionOrientation);
    final Intent intent = getIntent();
    final String trigger = intent.getStringExtra(EXTRA_TRIGGER);

    final LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    final TextView title = new TextView(this);
    title.setText(intent.getStringExtra(EXTRA_TITLE));
    title.setTextSize(22);
    final TextView text = new TextView(this);
    text.setText(intent.getStringExtra(EXTRA_TEXT));
    final Button close = new Button(this);
    close.setText("Close");
    layout.addView(title);
    layout.addView(text);
    layout.addView(close);
    setContentView(layout);

    final String url = intent.getStringExtra(EXTRA_URL);
    // The title and text views take no clicks of their own, so taps on them reach this layout
    // listener.
    layout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        EventRegistry.getInstance().post(new PromotionEvents.Clicked(trigger));
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Finishes this screen and tells listeners the promotion closed.
        sdkCore.dismissAll();
      }
    });
    close.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        sdkCore.dismissAll();
      }
    });
    // Hands this screen to SdkCore so dismissAll can finish it, and posts OpenFinished.
    sdkCore.promotionShown(this, trigger);
  }

  @Override public void onBackPressed() {
    // Replaces the default Back, which would only finish the screen, so promotionOpen is reset and
    // listeners hear the close.
    SdkCore.getInstance().dismissAll();
  }
}
