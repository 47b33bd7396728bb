package com.garrorel.android.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.garrorel.android.BuildConfig;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's core: the preferences, executor, event store, command dispatcher and ad loader built
 * for the application context, the session opened by the first start and closed by the last stop,
 * the saved user data and the device values the loaders read.
 */
public final class SdkCore {
    private static Context context;
    private static SharedPreferences prefs;
    private static EventStore analytics;
    private static CommandDispatcher commands;
    private static AdLoader adLoader;
    private static String apiKey;
    private static String sessionId;
    /** Activities started and not yet stopped; the session runs while it is above zero. */
    private static int startCount;
    private static volatile boolean optedOut;

    private SdkCore() { }

    /**
     * Returns true when the core was just created, which happens once per application context.
     * The first start of a session gives it a new id and records a start-up event.
     */
    public static synchronized boolean onStartActivity(Context activityContext, String key) {
        final Context appContext = activityContext.getApplicationContext();
        boolean created = false;
        apiKey = key;
        if (context != appContext) {
            context = appContext;
            prefs = appContext.getSharedPreferences("com.garrorel.android", Context.MODE_PRIVATE);
            optedOut = prefs.getBoolean("optOut", false);
            final ExecutorService executor = Executors.newCachedThreadPool();
            analytics = new EventStore(appContext.getCacheDir(), prefs, executor);
            commands = new CommandDispatcher(Looper.getMainLooper(), prefs, executor);
            adLoader = new AdLoader();
            startCount = 0;
            created = true;
        }
        if (startCount++ == 0) {
            sessionId = UUID.randomUUID().toString();
            track(new AnalyticsEvent(AnalyticsEvent.EventType.Startup, null, null));
        }
        return created;
    }

    /**
     * The last stop records a shut-down event and sends the stored events. A stop without a start
     * is only logged.
     */
    public static synchronized void onStop(Context activityContext) {
        if (startCount == 0) {
            Log.w("GarroRel", "onStop called without a matching onStart");
            return;
        }
        if (--startCount == 0) {
            track(new AnalyticsEvent(AnalyticsEvent.EventType.Shutdown, null, null));
            analytics.requestSend();
        }
    }

    public static synchronized boolean isStarted() {
        return startCount > 0;
    }

    /**
     * True when no command request can be issued: before the core exists or while opted out.
     */
    public static boolean hasNoCommands(Context context) {
        return commands == null || optedOut;
    }

    public static EventStore getAnalytics() { return analytics; }

    public static CommandDispatcher getCommands() { return commands; }

    public static AdLoader getAdLoader() { return adLoader; }

    public static Context getContext() { return context; }

    static void track(AnalyticsEvent event) {
        if (analytics != null) analytics.enqueue(event);
    }

    /**
     * Applies the configuration a server sent: "event" goes to the event store and "command" to
     * the command dispatcher.
     */
    static void handleServerConfig(JSONObject config) throws JSONException {
        final JSONObject events = config.optJSONObject("event");
        if (events != null) analytics.applyConfig(events);
        final JSONObject cmds = config.optJSONObject("command");
        if (cmds != null) commands.applySettings(cmds);
    }

    /** 0 clears the saved gender. */
    public static void setGender(char gender) {
        prefs.edit().putInt("gender", gender).apply();
    }

    static Character getGender() {
        final int gender = prefs.getInt("gender", 0);
        return gender == 0 ? null : Character.valueOf((char) gender);
    }

    public static void setAge(int yearsOld) {
        prefs.edit().putInt("age", yearsOld).apply();
    }

    static Integer getAge() {
        return prefs.contains("age") ? Integer.valueOf(prefs.getInt("age", 0)) : null;
    }

    public static void setOptOut(boolean optOut) {
        optedOut = optOut;
        prefs.edit().putBoolean("optOut", optOut).apply();
    }

    public static boolean isOptedOut() { return optedOut; }

    /** The app name; null restores the package's own label. */
    public static void setAppName(String name) {
        prefs.edit().putString("appName", name).apply();
    }

    public static String getAppName() {
        return prefs.getString("appName", DeviceInfo.getAppName(context));
    }

    /** The app version; null restores the package's own version name. */
    public static void setAppVersion(String version) {
        prefs.edit().putString("appVersion", version).apply();
    }

    public static String getAppVersion() {
        return prefs.getString("appVersion", getDefaultAppVersion());
    }

    static String getDefaultAppVersion() { return DeviceInfo.getAppVersionName(context); }

    static int getAppVersionCode() { return DeviceInfo.getAppVersionCode(context); }

    static String getPackageName() { return context.getPackageName(); }

    static Locale getLocale() { return Locale.getDefault(); }

    static String getLocaleTag() { return getLocale().toLanguageTag(); }

    static String getInstallerPackage() {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }

    /** Null when no location is known or the app may not read it. */
    static Location getLastKnownLocation() {
        try {
            final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }

    static String getSessionId() { return sessionId; }

    static String getDeviceId() { return DeviceInfo.getDeviceId(context, prefs); }

    static String getApiKey() { return apiKey; }

    static String getUserAgent() {
        return "GarroRel/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    static boolean isLimitAdTracking() {
        final Boolean limit = DeviceInfo.isLimitAdTracking(context);
        return limit != null && limit;
    }

    /** False on an emulator. */
    static boolean isRealDevice() {
        return !Build.FINGERPRINT.startsWith("generic") && !Build.PRODUCT.contains("sdk");
    }

    static boolean isLargeScreen() {
        final int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    static int pxToDp(DisplayMetrics dm, int px) {
        return Math.round(px / dm.density);
    }
}
