package com.quaderia.sdk;

/**
 * An {@link XplodeListener} that does nothing and lets every promotion be presented; extend it
 * and override what you need.
 */
public class SimpleXplodeListener implements XplodeListener {

  @Override public void onSDKInitialized(final boolean cachedInitializationSuccessful) {
  }

  @Override public boolean onPromotionPresent(final String breakpoint) {
    return true;
  }

  @Override
  public void onPromotionPresentFailed(
      final String breakpoint,
      final PromotionPresentFailedReason reason) {
  }

  @Override public void onPromotionPresentCancelled(final String breakpoint) {
  }

  @Override public void onPromotionClosed(final String breakpoint) {
  }
}
