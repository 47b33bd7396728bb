package com.garrorel.android.internal;

/**
 * Where a web view shows its ad.
 */
final class WebViewBridge {
    enum Placement {
        INLINE,
        INTERSTITIAL
    }

    private WebViewBridge() { }
}
