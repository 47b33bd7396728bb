/*
 * Singleton that holds the SDK's shared state (listeners, docks, resumed activities, settings) and
 * runs promotions. showPromotion presents at once for a resumed activity, or else stores the
 * trigger as pending. present reads the cached JSON, lets listeners veto it and starts
 * PromotionActivity, which calls promotionShown and later dismissAll. Docks are text views that
 * setupPromotionDock adds to an activity and that move in and out through DockRegistry.fly.
 * Progress is posted as PromotionEvents on the EventRegistry, while listeners get direct
 * callbacks.
 */
package com.quaderia.sdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaderia.sdk.PromotionPresentFailedReason;
import com.quaderia.sdk.XplodeListener;
import com.quaderia.sdk.internal.app.SdkTracker;
import com.quaderia.sdk.internal.dock.DockRegistry;
import com.quaderia.sdk.internal.dock.DockRegistry.DockState;
import com.quaderia.sdk.internal.events.PromotionEvents;
import com.quaderia.sdk.internal.promo.PromoStorage;
import com.quaderia.sdk.internal.promo.PromotionActivity;
import com.quaderia.sdk.internal.utils.ActivityKeys;
import com.quaderia.sdk.internal.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's state and the work behind the {@link com.quaderia.sdk.Xplode} facade.
 */
public final class SdkCore {

  private static SdkCore instance;

  public final ListenerRegistry listenerRegistry = new ListenerRegistry();
  public final DockRegistry dockRegistry = new DockRegistry();
  /** Activity key to whether the activity is resumed. */
  public final Map<String, Boolean> resumedActivities = new HashMap<>();

  /**
   * Set by AppContextHelper only while still null, and used to reach the promotion cache.
   */
  public Context appContext;
  public boolean initialized;
  public String appHash;
  public String gcmSenderId;
  public String tag;
  public boolean preloadOnLaunch;
  /**
   * Read by PromotionActivity when it is created, so a change only affects screens opened
   * afterwards.
   */
  public int promotionOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
  /** The trigger of a promotion waiting for a resumed activity. */
  public String pendingPromotion;
  /**
   * True from the start of present until dismissAll; a present in between fails with ALREADY_OPEN.
   */
  public boolean promotionOpen;

  /**
   * Kept so dismissAll can name the closed promotion to events and listeners.
   */
  private String openTrigger;
  /**
   * Set by promotionShown so dismissAll can finish the screen.
   */
  private Activity promotionActivity;

  private SdkCore() { }

  /**
   * Created lazily on first use; synchronized so two threads cannot each create an instance.
   */
  public static synchronized SdkCore getInstance() {
    if (instance == null) {
      instance = new SdkCore();
    }
    return instance;
  }

  /** Presents the trigger's promotion now if the activity is resumed, else on its next resume. */
  public void showPromotion(final Activity activity, final String trigger) {
    // An activity missing from the map counts as not resumed, since a null lookup is not
    // Boolean.TRUE.
    if (Boolean.TRUE.equals(resumedActivities.get(ActivityKeys.keyOf(activity)))) {
      present(activity, trigger);
    } else {
      // Only one pending trigger is kept; a later call replaces an earlier one.
      pendingPromotion = trigger;
    }
  }

  /**
   * Loads the cached promotion of the trigger, lets the listeners veto it and starts the
   * promotion screen over the activity.
   */
  public void present(final Activity activity, final String trigger) {
    // This failure comes before LoadStarted, so listeners get a failure with no load events.
    if (promotionOpen) {
      failed(trigger, PromotionPresentFailedReason.ALREADY_OPEN);
      return;
    }
    EventRegistry.getInstance().post(new PromotionEvents.LoadStarted(trigger));
    final JSONObject promotion;
    try {
      final String json = PromoStorage.getInstance().read(appContext, trigger);
      // PromoStorage.read also returns null for a null trigger, so that case is reported as
      // NOT_CACHED.
      if (json == null) {
        failed(trigger, PromotionPresentFailedReason.NOT_CACHED);
        return;
      }
      promotion = new JSONObject(json);
    } catch (IOException | JSONException e) {
      Logger.log("Promotion " + trigger + " unreadable: " + e);
      failed(trigger, PromotionPresentFailedReason.LOAD_FAILED);
      return;
    }
    EventRegistry.getInstance().post(new PromotionEvents.LoadFinished(trigger));

    boolean show = true;
    for (final XplodeListener listener : listenerRegistry.snapshot()) {
      // The &= operator evaluates every listener even after a veto, so each one is asked, and a
      // single false cancels.
      show &= listener.onPromotionPresent(trigger);
    }
    if (!show) {
      // A veto is reported as a cancellation, not through onPromotionPresentFailed.
      for (final XplodeListener listener : listenerRegistry.snapshot()) {
        listener.onPromotionPresentCancelled(trigger);
      }
      return;
    }

    // Set before startActivity, so a present arriving before the screen has shown already fails as
    // ALREADY_OPEN.
    promotionOpen = true;
    openTrigger = trigger;
    EventRegistry.getInstance().post(new PromotionEvents.OpenStarted(trigger));
    // optString yields an empty string for a missing key, so a promotion without a url still
    // starts the screen.
    activity.startActivity(new Intent(activity, PromotionActivity.class)
        .putExtra(PromotionActivity.EXTRA_TRIGGER, trigger)
        .putExtra(PromotionActivity.EXTRA_TITLE, promotion.optString("title"))
        .putExtra(PromotionActivity.EXTRA_TEXT, promotion.optString("text"))
        .putExtra(PromotionActivity.EXTRA_URL, promotion.optString("url")));
  }

  private void failed(final String trigger, final PromotionPresentFailedReason reason) {
    for (final XplodeListener listener : listenerRegistry.snapshot()) {
      listener.onPromotionPresentFailed(trigger, reason);
    }
  }

  /** Called by the promotion screen once it shows. */
  public void promotionShown(final Activity promotionScreen, final String trigger) {
    promotionActivity = promotionScreen;
    EventRegistry.getInstance().post(new PromotionEvents.OpenFinished(trigger));
  }

  /** Closes the open promotion, if any; the listeners hear it closed. */
  public void dismissAll() {
    if (!promotionOpen) {
      return;
    }
    final String trigger = openTrigger;
    // State is cleared before listeners hear the close, so a listener may present another
    // promotion from onPromotionClosed.
    promotionOpen = false;
    openTrigger = null;
    if (promotionActivity != null) {
      promotionActivity.finish();
      promotionActivity = null;
    }
    EventRegistry.getInstance().post(new PromotionEvents.CloseEvent(trigger));
    for (final XplodeListener listener : listenerRegistry.snapshot()) {
      listener.onPromotionClosed(trigger);
    }
  }

  /**
   * Puts a hidden dock for the trigger into the activity, at the given gravity (0 is bottom end).
   * Tapping it presents the trigger's promotion; with autoHide the dock flies out then.
   */
  public void setupPromotionDock(
      final Activity activity,
      final String trigger,
      final boolean autoHide,
      final int position) {
    // One dock per activity; a second setup keeps the first dock and ignores the new trigger and
    // settings.
    if (dockRegistry.find(activity) != null) {
      return;
    }
    final TextView view = new TextView(activity);
    // The title falls back to the trigger when nothing is cached, the cache is unreadable or the
    // JSON has no title.
    String title = trigger;
    try {
      final String json = PromoStorage.getInstance().read(appContext, trigger);
      if (json != null) {
        title = new JSONObject(json).optString("title", trigger);
      }
    } catch (IOException | JSONException e) {
      Logger.log("Promotion " + trigger + " unreadable: " + e);
    }
    view.setText(title);
    // The dock starts invisible; showPromotionDock flies it in.
    view.setVisibility(View.INVISIBLE);
    final DockState dock = new DockState(trigger, view, autoHide);
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View v) {
        // With autoHide, the dock flies out over DEFAULT_DURATION, 300 ms, as the promotion is
        // requested; showPromotion may only queue it if the activity is not resumed.
        if (dock.autoHide) {
          new HideDockAction(SdkCore.this, activity, DockRegistry.DEFAULT_DURATION).run();
        }
        showPromotion(activity, trigger);
      }
    });
    // A position of 0 becomes bottom|end gravity; any other value is used as the gravity as given.
    activity.addContentView(view, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT,
        position == 0 ? DockRegistry.DEFAULT_POSITION : position));
    // Registered after the view is added, under the same key that find and RemoveDockAction use.
    dockRegistry.docks.put(ActivityKeys.keyOf(activity), dock);
  }

  /** Flies the activity's dock in over the given milliseconds. */
  public void showPromotionDock(final Activity activity, final int animation) {
    final DockState dock = dockRegistry.find(activity);
    // Repeat shows are ignored; the flag flips before the animation, so calls during the flight
    // are ignored too.
    if (dock == null || dock.visible) {
      return;
    }
    dock.visible = true;
    EventRegistry.getInstance().post(new PromotionEvents.DockShowStarted(dock.trigger));
    DockRegistry.fly(dock, true, animation, new PromotionEvents.DockShowFinished(dock.trigger));
  }

  public void logMonetization(final String productSku) {
    // Logged as a monetization event named by the SKU, with no values.
    SdkTracker.trackEvent(productSku, null, true);
  }
}
