/*
 * Holds one promotion event code and its promotion id; when run, it logs the pair and hands them
 * to the native promotionNativeEvent callback in swapped order.
 */
package com.quaderia.sdk;

import com.quaderia.sdk.internal.utils.Logger;

final class NativeEventRunnable implements Runnable {

  final int eventId;
  final String promotionId;

  NativeEventRunnable(final int eventId, final String promotionId) {
    this.eventId = eventId;
    this.promotionId = promotionId;
  }

  @Override public final void run() {
    Logger.log(
        "Dispatching event " + eventId + " for breakpoint " + promotionId);
    XplodeNativeListener.promotionNativeEvent(promotionId, eventId);
  }
}
