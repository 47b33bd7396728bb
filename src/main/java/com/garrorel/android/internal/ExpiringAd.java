package com.garrorel.android.internal;

import com.garrorel.android.internal.AdLoader.AdResponse;

/**
 * A loaded ad and the response it came with, which gives its expiry time.
 */
public abstract class ExpiringAd<T extends AdHost> {
    /** The provider showing the ad; null for a failed ad. */
    final T ad;
    /** The ad server's response; null when there was none. */
    final AdResponse response;

    ExpiringAd(T ad, AdResponse response) {
        this.ad = ad;
        this.response = response;
    }

    /** True for an ad with a maximum age. */
    final boolean canExpire() {
        return response != null && response.expiryTime != -1;
    }

    /** Milliseconds left before the ad expires, or -1 for an ad with no maximum age. */
    public long getRemainingTime() {
        return canExpire() ? response.expiryTime - System.currentTimeMillis() : -1;
    }

    public boolean isExpired() {
        return canExpire() && getRemainingTime() <= 0;
    }

    /** Releases the provider. */
    public void release() {
        if (ad != null) ad.destroy();
    }
}
