package com.garrorel.android.internal;

import android.view.View;

import com.garrorel.android.internal.AdLoader.AdResponse;

/**
 * A loaded banner as BannerAdView shows it.
 */
public final class BannerAd extends ExpiringAd<BannerProvider> {
    /** A banner with less time than this before it expires is not shown. */
    private static final long NEAR_EXPIRY = 5000L;

    BannerAd(BannerProvider provider, AdResponse response) {
        super(provider, response);
    }

    public boolean isNearExpiry() {
        return canExpire() && getRemainingTime() < NEAR_EXPIRY;
    }

    /** Milliseconds until a new banner may be loaded; 60000 without a response. */
    public long getRefreshInterval() {
        return response == null ? 60000L : response.refreshInterval;
    }

    public View getView() {
        return ad.getView();
    }

    public void onPause() {
        ad.pause();
    }

    public void onResume() {
        ad.resume();
    }

    /** The first time the banner is visible to the user, its impression is reported. */
    public void setVisible(boolean visible) {
        if (visible) response.reportImpression();
    }

    public void dismiss() {
        release();
    }
}
