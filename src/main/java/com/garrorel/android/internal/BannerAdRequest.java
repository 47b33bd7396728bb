package com.garrorel.android.internal;

import com.garrorel.android.BannerAdView;

import java.util.Map;

/**
 * A banner request: the size wanted and the extra parameters.
 */
public final class BannerAdRequest extends RequestParams {
    final BannerAdView.AdSize size;

    public BannerAdRequest(BannerAdView.AdSize size, Map<String, String> params) {
        super(params);
        this.size = size;
    }
}
