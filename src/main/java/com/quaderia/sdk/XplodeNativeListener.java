/*
 * Passes SDK promotion activity to native code through JNI. One instance, built by
 * registerNativeListener, is added both as an Xplode status listener and as an EventRegistry
 * subscriber. Status callbacks call their native method straight away in the calling thread. Every
 * @Subscribe handler turns its event into an ordinal of NativePromotionEvents and posts a
 * NativeEventRunnable to the Dispatcher, which later calls promotionNativeEvent. The failed and
 * cancelled callbacks do both.
 */
package com.quaderia.sdk;

import com.quaderia.sdk.internal.EventRegistry;
import com.quaderia.sdk.internal.events.PromotionEvents;
import com.quaderia.sdk.internal.events.Subscribe;
import com.quaderia.sdk.internal.utils.EventBus.Dispatcher;
import com.quaderia.sdk.internal.utils.Logger;

public class XplodeNativeListener extends SimpleXplodeListener {

  /**
   * Static, so the listener stays reachable for as long as the class is loaded, and a second
   * registration can find the existing one.
   */
  private static XplodeNativeListener instance = null;

  /**
   * Synchronized so that concurrent calls create at most one instance; later calls only log again.
   */
  public static synchronized void registerNativeListener() {
    if (instance == null) {
      instance = new XplodeNativeListener();
    }

    Logger.log("Native listener registered.");
  }

  /**
   * Private so only registerNativeListener constructs it; both registrations happen here, so one
   * instance means one delivery per registry.
   */
  private XplodeNativeListener() {
    Xplode.addStatusListener(this);
    EventRegistry.getInstance().register(this);
  }

  @Override public void onSDKInitialized(final boolean cachedInitializationSuccessful) {
    sdkInitialized(cachedInitializationSuccessful);
  }

  /**
   * The native return value is handed back to the SDK unchanged.
   */
  @Override public boolean onPromotionPresent(final String breakpoint) {
    return promotionPresent(breakpoint);
  }

  /**
   * Native code learns of a failure twice: synchronously through promotionFailed, and later
   * through the queued PromotionFailLoading event.
   */
  @Override
  public void onPromotionPresentFailed(
      final String breakpoint,
      final PromotionPresentFailedReason reason) {
    promotionFailed(breakpoint);
    dispatchPromotionNativeEvent(
        breakpoint,
        NativePromotionEvents.PromotionFailLoading.ordinal());
  }

  /**
   * A cancellation goes through the event channel with the same PromotionFailLoading code as a
   * failure, so native code can tell them apart only through promotionCancelled.
   */
  @Override public void onPromotionPresentCancelled(final String breakpoint) {
    promotionCancelled(breakpoint);
    dispatchPromotionNativeEvent(
        breakpoint,
        NativePromotionEvents.PromotionFailLoading.ordinal());
  }

  @Override public void onPromotionClosed(final String breakpoint) {
    promotionClosed(breakpoint);
  }

  // ---------------------------- NATIVE EVENTS ------------------------------------ //

  public enum NativePromotionEvents {
    /**
     * Only ordinals cross to native code, so the constant order is the wire format:
     * PromotionWillOpen is 0, PromotionFailLoading 6, PromotionDidClick 14. Reordering or
     * inserting constants shifts these codes.
     */
    PromotionWillOpen,
    PromotionDidOpen,
    PromotionWillClose,
    PromotionDidClose,
    PromotionWillLoad,
    PromotionDidLoad,
    PromotionFailLoading,
    PromotionWillShowDock,
    PromotionDidShowDock,
    PromotionWillHideDock,
    PromotionDidHideDock,
    PromotionDidStartPlayback,
    PromotionDidAbortPlayback,
    PromotionDidFinishPlayback,
    PromotionDidClick,
  }

  @Subscribe
  public void onPromotionOpenStart(final PromotionEvents.OpenStarted event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionWillOpen.ordinal());
  }

  @Subscribe
  public void onPromotionOpenFinished(final PromotionEvents.OpenFinished event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionDidOpen.ordinal());
  }

  /**
   * This handler and the next both take PromotionEvents.CloseEvent, so one CloseEvent queues both
   * PromotionWillClose (2) and PromotionDidClose (3). This class does not fix their order.
   */
  @Subscribe
  public void onPromotionCloseStart(final PromotionEvents.CloseEvent event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionWillClose.ordinal());
  }

  @Subscribe
  public void onPromotionClosed(final PromotionEvents.CloseEvent event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionDidClose.ordinal());
  }

  @Subscribe
  public void onPromotionLoadStart(final PromotionEvents.LoadStarted event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionWillLoad.ordinal());
  }

  @Subscribe
  public void onPromotionLoadFinished(
      final PromotionEvents.LoadFinished event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionDidLoad.ordinal());
  }

  @Subscribe public void onDockShowStart(final PromotionEvents.DockShowStarted event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionWillShowDock.ordinal());
  }

  @Subscribe
  public void onDockShowFinished(final PromotionEvents.DockShowFinished event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionDidShowDock.ordinal());
  }

  @Subscribe public void onDockHideStart(final PromotionEvents.DockHideStarted event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionWillHideDock.ordinal());
  }

  @Subscribe
  public void onDockHideFinished(final PromotionEvents.DockHideFinished event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionDidHideDock.ordinal());
  }

  @Subscribe
  public void onVideoStart(final PromotionEvents.VideoStarted event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionDidStartPlayback.ordinal());
  }

  /**
   * Finish maps to 13 and abort, below, to 12, following the enum order rather than the order of
   * these handlers.
   */
  @Subscribe
  public void onVideoFinished(final PromotionEvents.VideoFinished event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionDidFinishPlayback.ordinal());
  }

  @Subscribe
  public void onVideoAborted(final PromotionEvents.VideoAborted event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionDidAbortPlayback.ordinal());
  }

  @Subscribe
  public void onClick(final PromotionEvents.Clicked event) {
    dispatchPromotionNativeEvent(
        event.promotionId,
        NativePromotionEvents.PromotionDidClick.ordinal());
  }

  /**
   * Posting defers the JNI call until the Dispatcher runs the runnable. The code comes first here
   * to match the NativeEventRunnable constructor.
   */
  private static void dispatchPromotionNativeEvent(final String breakpoint, final int event) {
    Dispatcher.getInstance().post(new NativeEventRunnable(event, breakpoint));
  }

  // ---------------------------- JNI METHODS ------------------------------------ //

  private static native void promotionClosed(final String breakpoint);

  private static native void promotionFailed(final String breakpoint);

  private static native void promotionCancelled(final String breakpoint);

  private static native boolean promotionPresent(final String breakpoint);

  /**
   * These bodies are supplied through JNI. Calling one before its native library is loaded throws
   * UnsatisfiedLinkError.
   */
  private static native void sdkInitialized(final boolean cachedInitializationSuccessful);

  /**
   * Package-private so that NativeEventRunnable can call it.
   */
  static native void promotionNativeEvent(final String breakpoint, final int event);
}
