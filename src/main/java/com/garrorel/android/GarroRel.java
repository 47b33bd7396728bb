package com.garrorel.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.garrorel.android.internal.CommandDispatcher;
import com.garrorel.android.internal.CustomEvent;
import com.garrorel.android.internal.SdkCore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Top level SDK entry point. To use the SDK call {@code onStart} and {@code onStop} from your
 * application's start and stop handler methods.
 *
 * Fires custom events and requests commands to interact with users.
 */
public final class GarroRel {
    /**
     * Callback to receive command responses.
     */
    public static interface OnCommandResponseListener {
        /**
         * @param command the source command for which the response was received
         * @param response the response
         */
        void onCommandResponse(Command<?> command, Command.Response response);
    }
    /**
     * Callback to receive commands.
     */
    public static interface OnCommandListener {
        /**
         * @param command the command received from the server
         * @return true if the command is being handled
         */
        boolean onCommand(Command<?> command);
    }

    /**
     * Callback to receive tag specific commands and override the default tag command processing.
     * @see GarroRel#requestCommandsWithTag(Context, String, OnTagCommandListener)
     */
    public static interface OnTagCommandListener {
        /**
         * @param tag the tag specific to this command
         * @param command the command received from the server
         * @return true if the command is being handled
         */
        boolean onTagCommand(String tag, Command<?> command);
    }

    /**
     * SDK copyright information
     */
    public static final String COPYRIGHT = "GarroRel Android SDK v1.0.3 (6302c91). Copyright 2014 Example Corp., All Rights Reserved.";

    /**
     * Release version of this SDK
     */
    public static final String VERSION = "1.0.3";

    /**
     * Both listeners are read and written under the GarroRel.class lock. Callbacks copy them
     * under the lock and invoke them outside it.
     */
    private static OnCommandListener commandListener;
    private static OnCommandResponseListener commandResponseListener;

    /**
     * Keyed by event name, so at most one timing per name runs at a time. Guarded by synchronizing
     * on the map itself.
     */
    private static final Map<String, CustomEvent> timedEvents = new HashMap<String, CustomEvent>();
    /**
     * Set while a command request could not be issued, so the next onStart retries even if SdkCore
     * was not just created.
     */
    private static boolean pendingTagRequest = false;

    /**
     * The flag is set before the checks run, so the checks happen only on the first call, whether
     * or not they pass.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private GarroRel() { }

    private static void verifySetup(Context context) {
        if (initialized.compareAndSet(false, true)) {
            final Context appContext = context.getApplicationContext();
            // A missing INTERNET permission throws SecurityException. A missing activity
            // declaration is only logged.
            if (appContext.getPackageManager().checkPermission(android.Manifest.permission.INTERNET, appContext.getPackageName())
                    != PackageManager.PERMISSION_GRANTED) {
                final String msg = "Package does not have permission " + android.Manifest.permission.INTERNET;
                Log.e("GarroRel", msg);
                Log.i("GarroRel", "You can fix this by adding the following to your AndroidManifest.xml file:\n" +
                        "<uses-permission android:name=\"android.permission.INTERNET\" />");
                throw new SecurityException(msg);
            }
            if (!GarroRelActivity.isActivityDeclared(appContext)) {
                Log.e("GarroRel", "Missing required activity declaration: " + GarroRelActivity.class.getName());
                Log.i("GarroRel", "You can fix this by adding the following to your AndroidManifest.xml file:\n" +
                        "<activity android:name=\"com.garrorel.android.GarroRelActivity\"\n" +
                        "          android:configChanges=\"keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize\"\n" +
                        "          android:theme=\"@android:style/Theme.Translucent\"/>");
            }
        }
    }

    /**
     * Start the SDKs core services and request pending commands when needed.
     * @param context required
     * @param apiKey the API key associated with your account
     */
    public static void onStart(Context context, String apiKey) {
        verifySetup(context);
        final boolean created = SdkCore.onStartActivity(context, apiKey);
        synchronized (GarroRel.class) {
            if (pendingTagRequest || created) {
                // requestCommands returns false when SdkCore reports no commands, which leaves the
                // retry flag set for the next onStart.
                pendingTagRequest = !requestCommands(context, null, null);
            }
        }
    }

    /**
     * Call from the {@code onStop} method of each activity that uses the SDK such as from inside
     * your main activity.
     */
    public static void onStop(Context context) {
        SdkCore.onStop(context);
    }

    /**
     * Register a listener for handling commands.
     * @param listener the listener or pass null to unregister the current listener
     */
    public static synchronized void setOnCommandListener(OnCommandListener listener) {
        commandListener = listener;
    }

    /**
     * Register a listener for command response status
     * @param listener the listener or pass null to unregister the current listener
     */
    public static synchronized void setOnCommandResponseListener(OnCommandResponseListener listener) {
        commandResponseListener = listener;
    }

    /**
     * Create a custom event.
     * @param eventName the custom event name
     */
    public static void addEvent(String eventName) {
        SdkCore.getAnalytics().sendCustom(eventName, null);
    }

    /**
     * Create a custom event with additional key value pairs.
     * @param eventName the custom event name
     * @param eventData the additional data elements
     */
    public static void addEvent(String eventName, Map<String, Object> eventData) {
        SdkCore.getAnalytics().sendCustom(eventName, eventData);
    }

    /**
     * Start timing the specified event
     * @param eventName the custom event name
     * @see #stopTimedEvent(String)
     */
    public static void startTimedEvent(String eventName) {
        startTimedEvent(eventName, null);
    }

    /**
     * Start timing the specified event with any additional custom field data.
     * @param eventName the custom event name
     * @param eventData custom data
     */
    public static void startTimedEvent(String eventName, Map<String, Object> eventData) {
        synchronized (timedEvents) {
            // A second start for a running name is ignored and the original start time is kept.
            if (timedEvents.containsKey(eventName)) {
                Log.d("GarroRel", "Ignoring event start " + eventName + ", it is already started");
            }
            else {
                CustomEvent event = SdkCore.getAnalytics().createDeferred(eventName, eventData);
                timedEvents.put(eventName, event);
            }
        }
    }

    /**
     * End timing the specified event
     * @param eventName the custom event name
     * @see #startTimedEvent(String)
     */
    public static void stopTimedEvent(String eventName) {
        stopTimedEvent(eventName, null);
    }

    /**
     * Stops timing the specified event with any additional custom field data.
     * @param eventName the custom event name
     * @param eventData custom data
     */
    public static void stopTimedEvent(String eventName, Map<String, Object> eventData) {
        final CustomEvent event;
        synchronized (timedEvents) {
            // Removal happens under the lock and reporting happens outside it. A repeated stop
            // finds nothing and only logs.
            event = timedEvents.remove(eventName);
        }
        if (event == null) {
            Log.w("GarroRel", "Ignoring event stop " + eventName + ", it was not started");
        }
        else {
            SdkCore.getAnalytics().sendDeferred(event, eventData);
        }
    }

    /**
     * Checks for command(s) associated with the given {@code tag}. This will trigger a normal
     * command listener callback if there is an associated command.
     * @param context context used for commands that require an activity
     * @param tag the tag; must not be null
     */
    public static void requestCommandsWithTag(Context context, String tag) {
        requestCommandsWithTag(context, tag, null);
    }

    /**
     * Checks for command(s) associated with the given {@code tag}. This will first trigger the
     * tag command callback if there is an associated command. If the {@code listener} is null or
     * returns anything other than a {@code true} value,
     * the default command handler will process the command.
     * @param context context used for commands that require an activity
     * @param tag the tag; must not be null
     * @param listener optional tag command callback
     */
    public static void requestCommandsWithTag(Context context, String tag, OnTagCommandListener listener) {
        // onStart uses a null tag for the untagged request, so callers must supply a tag.
        if (tag == null) throw new NullPointerException("Null tag");
        requestCommands(context, tag, listener);
    }

    /**
     * Attempts to flush all stored data to the server.
     */
    public static void flush() {
        SdkCore.getAnalytics().requestSend();
    }

    /**
     * Save the users gender {@code M,F} in this install on this device.
     * @param gender the users gender
     */
    public static void setGender(String gender) {
        if (gender != null) {
            // Only a single character is kept. "M" becomes 'M', while "Male" becomes 0. A null
            // gender leaves the stored value untouched.
            SdkCore.setGender(gender.length() == 1 ? gender.charAt(0) : 0);
        }
    }

    /**
     * Save the users age attained in years in this install on this device.
     * @param yearsOld the users age attained in years
     */
    public static void setAge(int yearsOld) {
        SdkCore.setAge(yearsOld);
    }

    /**
     * Opt in or out of the platform.
     *
     * @param optOut {@code true} to opt out
     */
    public static void setOptedOut(boolean optOut) { SdkCore.setOptOut(optOut); }

    /**
     * Checks whether the device is currently opted out.
     *
     * @return {@code true} if the device is opted out; {@code false} otherwise
     */
    public static boolean isOptedOut() { return SdkCore.isOptedOut(); }

    /**
     * Set the application name.
     *
     * @param application the application name
     */
    public static void setApplicationName(String application) {
        SdkCore.setAppName(application);
    }

    /**
     * Returns the application name
     *
     * @return the application name
     */
    public static String getApplicationName() {
        return SdkCore.getAppName();
    }

    /**
     * Set the application version.
     *
     * @param build the application version
     */
    public static void setApplicationVersion(String build) {
        SdkCore.setAppVersion(build);
    }

    /**
     * Returns the application version
     *
     * @return the application version
     */
    public static String getApplicationVersion() {
        return SdkCore.getAppVersion();
    }

    /**
     * Returns true only when a request was actually issued.
     */
    private static boolean requestCommands(Context context, String tag, OnTagCommandListener listener) {
        boolean result;
        if (SdkCore.hasNoCommands(context)) {
            result = false;
        }
        else {
            SdkCore.getCommands().requestTag(tag, new TagCommandCallback(context, listener));
            result = true;
        }
        return result;
    }

    private static void dispatchCommand(Context context, Command<?> command) {
        // ALERT and WEB are shown by GarroRelActivity, and INTERSTITIAL by an InterstitialAd.
        // Any other type is completed at once with no response.
        switch (command.type) {
            case ALERT:
            case WEB:
                GarroRelActivity.launchCommand(context, command);
                break;
            case INTERSTITIAL:
                new InterstitialAd(context, (InterstitialCommand)command);
                break;
            default:
                command.complete(null);
                break;
        }
    }

    static class TagCommandCallback implements CommandDispatcher.CommandListener {
        private final Context context;
        private final OnTagCommandListener tagListener;

        private TagCommandCallback(Context context, OnTagCommandListener tagListener) {
            this.context = context;
            this.tagListener = tagListener;
        }

        @Override
        public void onTagCommands(String tag, Command<?> command) {
            // A command arriving after the SDK has stopped is discarded. The tag listener is still
            // called, with null.
            if (command != null && !SdkCore.isStarted()) {
                SdkCore.getCommands().discardCommand(command);
                command = null;
            }
            boolean handled = false;
            // The tag listener runs first, sees null commands too, and can claim the command by
            // returning true.
            if (tagListener != null) {
                handled = tagListener.onTagCommand(tag, command);
            }
            if (command != null && !handled) {
                OnCommandListener listener = null;
                synchronized (GarroRel.class) {
                    // Copied under the lock so listener code never runs while holding it.
                    listener = commandListener;
                }
                if (listener != null) {
                    handled = listener.onCommand(command);
                }
                // A command claimed by no listener gets the default presentation.
                if (!handled) {
                    GarroRel.dispatchCommand(context, command);
                }
            }
        }

        @Override
        public void onCommandComplete(Command<?> command, Command.Response response) {
            OnCommandResponseListener notify = null;
            synchronized (GarroRel.class) {
                // Same lock discipline as commandListener. Nothing is reported when no listener is
                // registered.
                notify = commandResponseListener;
            }
            if (notify != null) {
                notify.onCommandResponse(command, response);
            }
        }

    }
}
