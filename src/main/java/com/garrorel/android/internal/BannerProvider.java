package com.garrorel.android.internal;

import android.content.Context;
import android.view.View;

import com.garrorel.android.BannerAdView;

import org.json.JSONObject;

/**
 * An ad provider that shows banners.
 */
interface BannerProvider extends AdHost {
    void load(Context context, BannerAdView.AdSize size, JSONObject data, LifecycleListener<BannerProvider> listener);

    /** The banner's view, or null until it is ready. */
    View getView();

    void resume();

    void pause();

    /** Tells the banner that its action grew it beyond its place (true) or ended (false). */
    void setResized(boolean resized);
}
