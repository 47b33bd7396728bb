package com.quaderia.sdk;

/**
 * Hears the state of the SDK and of the promotions it presents. Added with
 * {@link Xplode#addStatusListener(XplodeListener)}. onSDKInitialized comes on the main thread, the
 * others on the thread that shows or closes the promotion.
 */
public interface XplodeListener {

  /**
   * The SDK has started.
   *
   * @param cachedInitializationSuccessful {@code true} if the promotion cache holds promotions
   */
  void onSDKInitialized(boolean cachedInitializationSuccessful);

  /**
   * A promotion is about to be presented.
   *
   * @return {@code false} to veto it
   */
  boolean onPromotionPresent(String breakpoint);

  void onPromotionPresentFailed(String breakpoint, PromotionPresentFailedReason reason);

  /** A listener vetoed the promotion. */
  void onPromotionPresentCancelled(String breakpoint);

  void onPromotionClosed(String breakpoint);
}
