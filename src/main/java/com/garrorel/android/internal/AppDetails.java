package com.garrorel.android.internal;

import android.content.Context;

/**
 * The advertising id and limit-ad-tracking state. They come from a Google Play service this
 * project does not have, so there are none: both are null, which DeviceInfo reads as unavailable.
 */
final class AppDetails {
    private AppDetails() { }

    static String getAdvertisingId(Context context) {
        return null;
    }

    static Boolean isLimitAdTracking(Context context) {
        return null;
    }
}
