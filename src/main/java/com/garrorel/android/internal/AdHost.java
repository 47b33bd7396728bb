package com.garrorel.android.internal;

import com.garrorel.android.AdError;

/**
 * An ad provider that the AdLoader creates for a response.
 */
interface AdHost {
    /** Releases the ad. No callbacks follow. */
    void destroy();

    /**
     * Reports a provider's ad: ready or failed once, then shown, clicked and closed.
     */
    interface LifecycleListener<P> {
        void onReady(P provider);

        void onError(P provider, AdError error, Throwable cause);

        void onShown(P provider);

        void onClosed(P provider);

        void onClicked(P provider);
    }
}
