package com.quaderia.sdk;

import android.app.Activity;
import android.content.Context;

import com.quaderia.sdk.internal.app.AppContextHelper;
import com.quaderia.sdk.internal.app.SdkTracker;
import com.quaderia.sdk.internal.ListenerRegistry;
import com.quaderia.sdk.internal.dock.DockRegistry.DockState;
import com.quaderia.sdk.internal.init.SdkBootstrap;
import com.quaderia.sdk.internal.BounceDockAction;
import com.quaderia.sdk.internal.HideDockAction;
import com.quaderia.sdk.internal.RemoveDockAction;
import com.quaderia.sdk.internal.SdkCore;
import com.quaderia.sdk.internal.promo.PromoStorage;
import com.quaderia.sdk.internal.utils.ActivityKeys;
import com.quaderia.sdk.internal.utils.EventBus.Dispatcher;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * Static facade over SdkCore and SdkBootstrap; the private constructor keeps it from being
 * instantiated.
 */
public class Xplode {

  public static final int SDK_VERSION = 2711;
  public static final String REFERRER = "referrer";

  private Xplode() { }

  public static void initialize(final Context context, final String appHash, final String gcmSenderId) {
    // Without an explicit tag, the tag "native" is passed.
    SdkBootstrap.initialize(context, appHash, gcmSenderId, "native", true);
  }

  public static void initialize(final Context context, final String appHash, final String gcmSenderId, final String tag) {
    SdkBootstrap.initialize(context, appHash, gcmSenderId, tag, true);
  }

  public static boolean isInitialized() {
    return SdkBootstrap.isInitialized();
  }

  /**
   * Adds an {@link XplodeListener} to this {@link Xplode} instance
   * @param listener The {@link XplodeListener}
   */
  public static void addStatusListener(final XplodeListener listener) {
    final ListenerRegistry listenerRegistry = SdkCore.getInstance().listenerRegistry;
    // Every access to the listener list locks the list itself, so add and remove cannot
    // interleave.
    synchronized (listenerRegistry.listeners) {
      listenerRegistry.listeners.add(listener);
    }
  }

  /**
   * Removes an {@link com.quaderia.sdk.XplodeListener} from this {@code Xplode}
   * instance.
   * NOTE: Removing listeners is thread safe. It is executed in the calling thread.
   *
   * @param listener the listener to remove
   */
  public static void removeStatusListener(final XplodeListener listener) {
    final ListenerRegistry listenerRegistry = SdkCore.getInstance().listenerRegistry;
    synchronized (listenerRegistry.listeners) {
      // Matches by identity (==), not equals(), and removes every occurrence of the listener.
      final Iterator<XplodeListener> iter = listenerRegistry.listeners.iterator();
      while (iter.hasNext()) {
        final XplodeListener nextListener = iter.next();
        if (nextListener == listener) {
          iter.remove();
        }
      }
    }
  }

  /**
   * Sets the orientation for which promotions will be displayed.
   */
  public static void setPromotionOrientation(final int screenOrientation) {
    final SdkCore sdkCore = SdkCore.getInstance();
    // This is a plain field write with no lock, so it only affects promotions shown after other
    // threads see the new value.
    sdkCore.promotionOrientation = screenOrientation;
  }

  /**
   * @deprecated Use the version with a tag instead, passing an empty tag have the same behaviour of
   * this one.
   */
  @Deprecated
  public static void showPromotion(final Activity activity) {
    // Same as calling showPromotion(activity, "").
    SdkBootstrap.forActivity(activity).showPromotion(activity, "");
  }

  /** Displays a promotion for the given trigger name
   */
  public static void showPromotion(final Activity activity, final String triggerName) {
    SdkBootstrap.forActivity(activity).showPromotion(activity, triggerName);
  }

  /**
   * This method does nothing.
   */
  @Deprecated
  public static void cachePromotion(final Activity activity) {

  }

  /** This method does nothing.
   *
   * @deprecated see {@link #cachePromotion(android.app.Activity)}
   */
  @Deprecated
  public static void cachePromotion(final Activity activity, final String trigger) {

  }

  /**
   * Dismisses the current promotion
   */
  public static void dismissPromotion() {
    final SdkCore sdkCore = SdkCore.getInstance();
    sdkCore.dismissAll();
  }

  /**
   * This method does nothing.
   *
   * @deprecated This method doesn't do anything.
   */
  @Deprecated
  public static void cancelShowPromotion() {

  }

  /**
   * Invoke at the onResume from the activity's life cycle.
   * @param activity The current activity.
   */
  public static void onResume(final Activity activity) {
    final SdkCore sdkCore = SdkCore.getInstance();
    if (activity == null) {
      throw new IllegalArgumentException("Activity argument must not be null!");
    }

    AppContextHelper.ensureInitialized(activity.getApplicationContext());

    SdkTracker.trackResumed(activity);

    // Pausing writes false under the same key instead of removing the entry, so a paused activity
    // stays in the map.
    sdkCore.resumedActivities.put(ActivityKeys.keyOf(activity), true);

    // Now that the activity is resumed, present a promotion that was waiting for it.
    if (sdkCore.pendingPromotion != null) {
      sdkCore.present(activity, sdkCore.pendingPromotion);
      sdkCore.pendingPromotion = null;
    }
  }

  public static void onPause(final Activity activity) {
    final SdkCore sdkCore = SdkCore.getInstance();
    if (activity == null) {
      throw new IllegalArgumentException("Activity argument must not be null!");
    }

    AppContextHelper.ensureInitialized(activity.getApplicationContext());

    SdkTracker.trackPaused(activity);

    sdkCore.resumedActivities.put(ActivityKeys.keyOf(activity), false);
  }

  public static void setupPromotionDock(
    final Activity activity,
    final String triggerName,
    final boolean autoHide) {
    // The default dock position is 0.
    setupPromotionDock(activity, triggerName, autoHide, 0);
  }

  public static void setupPromotionDock(
    final Activity activity,
    final String triggerName,
    final boolean autoHide,
    final int position)
  {
    SdkBootstrap.forActivity(activity).setupPromotionDock(activity, triggerName, autoHide, position);
  }

  /**
   * Remove the Promotion Dock from the given activity and its internal registry.
   */
  public static void removePromotionDock(final Activity activity) {
    final SdkCore sdkCore = SdkCore.getInstance();
    if (activity == null) {
      throw new IllegalArgumentException("Activity argument must not be null!");
    }
    // Removal is posted to the Dispatcher and does not run inline. A null activity is rejected
    // before posting, so the error reaches the caller.
    Dispatcher.getInstance().post(new RemoveDockAction(sdkCore, activity));
  }


  /**
   * Bounces the Promotion Dock for a given activity
   */
  public static void bouncePromotionDock(final Activity activity) {
    final SdkCore sdkCore = SdkCore.getInstance();
    if (activity == null) {
      throw new IllegalArgumentException("Activity argument must not be null!");
    }
    // Also posted, so the bounce has not happened when this returns.
    Dispatcher.getInstance().post(new BounceDockAction(sdkCore, activity));
  }

  /**
   * Shows the Promotion Dock for the given activity using "fly in" animation
   */
  public static void showPromotionDock(final Activity activity, final int animation) {
    SdkBootstrap.forActivity(activity).showPromotionDock(activity, animation);
  }

  /**
   * Hides the Promotion Dock using "fly out" animation
   */
  public static void hidePromotionDock(final Activity activity, final int animation) {
    final SdkCore sdkCore = SdkCore.getInstance();
    if (activity == null) {
      throw new IllegalArgumentException("Activity argument must not be null!");
    }
    // Posted like removal; the dock may still be visible right after this returns.
    Dispatcher.getInstance().post(new HideDockAction(sdkCore, activity, animation));
  }


  /**
   * Checks if promotion is cached locally at the time of calling for the given trigger
   *
   * @param trigger Associated trigger name
   * @return {@code true} if a cached promotion file exists for the given trigger name.
   */
  public static boolean isPromotionCached(final String trigger) {
    final SdkCore sdkCore = SdkCore.getInstance();
    // A null trigger returns false without touching storage.
    if (trigger != null) {
      PromoStorage.getInstance();
      final File promotionDir = PromoStorage.directoryFor(sdkCore.appContext);
      // The trigger is used as the file name inside the promotion directory, so a trigger
      // containing path separators resolves to a nested path.
      final File adFile = new File(promotionDir, trigger);
      // The result only says whether the file exists now; it can be deleted right after this
      // check.
      if (adFile.exists()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks if promotion is opened at the moment.
   *
   * @return {@code true} if an promotion is opened.
   */
  public static boolean isPromotionOpen() {
    final SdkCore sdkCore = SdkCore.getInstance();
    return sdkCore.promotionOpen;
  }

  /**
   * @param activity The active activity
   * @return {@code true} if dock is visible.
   */
  public static boolean isPromotionDockVisible(final Activity activity) {
    final SdkCore sdkCore = SdkCore.getInstance();
    if (activity == null) {
      throw new IllegalArgumentException("Activity argument must not be null!");
    }
    // The lookup goes through dockRegistry.find, while hasPromotionDock reads the docks map by
    // ActivityKeys.keyOf.
    final DockState dockState = sdkCore.dockRegistry.find(activity);
    // No registered dock counts as not visible.
    return dockState != null && dockState.visible;
  }

  /**
   * @param activity The active activity
   * @return {@code true} if this activity already has a dock.
   */
  public static boolean hasPromotionDock(final Activity activity) {
    final SdkCore sdkCore = SdkCore.getInstance();
    if (activity == null) {
      throw new IllegalArgumentException("Activity argument must not be null!");
    }
    // This is true if any dock entry exists, visible or not.
    final DockState dockState = sdkCore.dockRegistry.docks.get(ActivityKeys.keyOf(activity));
    return dockState != null;
  }

  /**
   * Records an in-app event with a previously chosen name.
   */
  public static void logEvent(final Context context, final String name) {
    if (context == null) {
      throw new IllegalArgumentException("Context argument must not be null!");
    }
    AppContextHelper.ensureInitialized(context.getApplicationContext());
    // Both logEvent overloads pass false as the last argument; this one passes no values.
    SdkTracker.trackEvent(name, null, false);
  }

  /**
   * Records an in-app event associated with a name and some values.
   */
  public static void logEvent(final Context context, final String name, final Map<String, String> values) {
    if (context == null) {
      throw new IllegalArgumentException("Context argument must not be null!");
    }
    AppContextHelper.ensureInitialized(context.getApplicationContext());
    SdkTracker.trackEvent(name, values, false);
  }

  public static void logMonetization(final Context context, final String productSku) {
    SdkBootstrap.forContext(context).logMonetization(productSku);
  }

  /**
   * Sets whether promotions are preloaded on launch.
   */
  public static void preloadPromotionsOnLaunch(final boolean shouldPreload) {
    final SdkCore sdkCore = SdkCore.getInstance();
    // A plain field write, like setPromotionOrientation.
    sdkCore.preloadOnLaunch = shouldPreload;
  }
}
