package com.garrorel.android.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.UUID;

/**
 * The cached fields are static and guarded by the class lock through the synchronized static
 * methods.
 */
final class DeviceInfo {
    // Cached hardware info
    private static String cachedDeviceId;
    private static String cachedAdvertisingId;
    private static Boolean limitAdTracking = null;
    private static boolean infoLoaded;

    /**
     * Get the unique device ID of this app install.
     *
     * @param context the activity context
     * @param prefs application preferences
     * @return the device ID
     */
    @SuppressLint("CommitPrefEdits")
    static final synchronized String getDeviceId(Context context, SharedPreferences prefs) {
        // Check if cached
        if (cachedDeviceId != null)
            return cachedDeviceId;
        else cachedDeviceId = prefs.getString("deviceId", null);

        // Found
        if (cachedDeviceId != null)
            return cachedDeviceId;

        // Advertising ID, if available
        String id = getAdvertisingId(context);
        // The prefix records the ID's source: "3|" for the advertising ID, "1|" for ANDROID_ID and
        // "2|" for a random UUID. The lookup order is cache, stored preference, advertising ID,
        // ANDROID_ID, then UUID.
        if (id != null) {
            cachedDeviceId = "3|" + id;

        // Try a device ID, and a unique UUID as a fallback
        } else {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // 9774d56d682e549c is a known buggy ID used on many devices
            if ("9774d56d682e549c".equals(id))
                id = null;

            // No device ID, assign a GUID
            if (id == null) {
                cachedDeviceId = "2|" + UUID.randomUUID().toString();
                // Only the random UUID is stored, since the other sources can be read again. Once
                // stored, it is returned from then on, even if an advertising ID appears later.
                // commit writes synchronously before the ID is returned.
                prefs.edit().putString("deviceId", cachedDeviceId).commit();

            // Use the device ID
            } else {
                cachedDeviceId = "1|" + id;
            }
        }
        return cachedDeviceId;
    }

    /**
     * Fill or clear ad tracking fields.
     *
     * @param context the context
     */
    static final synchronized void loadAdInfo(Context context) {
        // The flag is set before the attempt, so a failure is not retried in this process. The
        // fields then stay null.
        if (!infoLoaded) {
            infoLoaded = true;
            try {
                cachedAdvertisingId = AppDetails.getAdvertisingId(context);
                limitAdTracking = AppDetails.isLimitAdTracking(context);
            } catch (Throwable t) {}
        }
    }

    /**
     * Get the user-resettable advertising ID.
     *
     * @param context the activity context
     * @return the advertising ID, or null if unavailable
     */
    static final synchronized String getAdvertisingId(Context context) {
        loadAdInfo(context);
        return cachedAdvertisingId;
    }

    /**
     * Returns null when the limit-ad-tracking state could not be read.
     */
    static final synchronized Boolean isLimitAdTracking(Context context) {
        loadAdInfo(context);
        return limitAdTracking;
    }

    /**
     * Get the app version name.
     *
     * @param context the context
     * @return app version string
     */
    static final String getAppVersionName(Context context) {
        String value = null;
        try {
            final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Falls back to the version code as text, such as "42". Returns null if the package
            // lookup fails.
            value = pi.versionName != null ? pi.versionName : Integer.toString(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {}

        return value;
    }

    /**
     * Get the app version code.
     *
     * @param context the context
     * @return app version code
     */
    static final int getAppVersionCode(Context context) {
        // Returns 0 if the package lookup fails.
        int value = 0;
        try {
            final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            value = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {}

        return value;
    }

    /**
     * Get the app name.
     *
     * @param context the context
     * @return the name
     */
    static final String getAppName(Context context) {
        String value = null;
        try {
            final PackageManager pm = context.getPackageManager();
            value = pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {}

        return value;
    }

    /**
     * Get the display density and resolution.
     *
     * @param context the context
     * @return the display metrics
     */
    static final DisplayMetrics getDisplayMetrics(Context context) {
        return fillDisplayMetrics(context, new DisplayMetrics());
    }

    /**
     * Set the display density and resolution.
     *
     * @param context the context
     * @param dm the display metrics object to fill
     * @return the display metrics
     */
    static final DisplayMetrics fillDisplayMetrics(Context context, DisplayMetrics dm) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Values describe the default display, in pixels, not dp.
        display.getMetrics(dm);
        return dm;
    }
}
