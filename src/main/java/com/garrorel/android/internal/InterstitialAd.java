/*
 * Prepares a full-screen HTML interstitial and drives it through an activity by way of Messenger
 * messages. handle builds the HTML and base URL, copies the display options present in the data
 * into a Bundle, and reports ready or failure. show then starts the activity with a Messenger
 * bound to a main-thread handler. The activity's messages record its reply Messenger and report
 * shown, closed and click events to the listener; destroy uses that Messenger to notify the
 * activity before dropping the listener.
 */
package com.garrorel.android.internal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.garrorel.android.AdError;

import org.json.JSONObject;

/**
 * Interstitial webview content implementation code.
 */
final class InterstitialAd extends HtmlAdBase implements CommandHandler {
    private Context context;
    private String html;
    private String baseUrl;
    private Bundle options;

    // Use handler with main looper to get notified on UI thread.
    private Handler handler;
    private AdHost.LifecycleListener<CommandHandler> listener;
    /**
     * Reply channel of the running activity, taken from its messages and cleared when it closes;
     * destroy sends to it only while it is set.
     */
    private Messenger remoteMessenger;

    /**
     * A string goes through Color.parseColor; an object supplies a, r, g and b, each defaulting to
     * 255, so {"r":0} gives argb(255, 0, 255, 255); other types return def.
     */
    private int readColor(JSONObject data, String key, int def) {
        Object value = data.opt(key);
        if (value == null) return def;

        if (value instanceof String) {
            return Color.parseColor((String) value);
        } else if (value instanceof JSONObject) {
            JSONObject color = (JSONObject) value;
            return Color.argb(color.optInt("a", 255), color.optInt("r", 255), color.optInt("g", 255), color.optInt("b", 255));
        }
        return def;
    }

    /**
     * Maps "landscape" to 2, "portrait" to 1, and anything else, including a missing key, to 0.
     */
    private int readOrientation(JSONObject data, String key) {
        String orientation = data.optString(key);
        return "landscape".equals(orientation) ? 2 :
                "portrait".equals(orientation) ? 1 :
                        0;
    }

    @Override
    public void handle(Context context, JSONObject data, AdHost.LifecycleListener<CommandHandler> listener) {
        // Save current context and listener for later use.
        this.context = context;
        this.listener = listener;

        // Build the interstitial ad URL/HTML on current thread.
        this.baseUrl = getBaseUrl(data);
        // A build failure is reported as a server failure and returns before any options are
        // collected.
        try {
            html = buildHtml(data, "interstitial");
        } catch (Exception ex) {
            listener.onError(this, AdError.ServerFailure, ex);
            return;
        }

        // Collect activity options
        options = new Bundle();
        // Options are copied only when their key is present, so absent keys are left out of the
        // Bundle entirely.
        if (data.has("enable_js_dialogs"))
            options.putBoolean("enable_js_dialogs", data.optBoolean("enable_js_dialogs", false));
        if (data.has("show_status_bar"))
            options.putBoolean("show_status_bar", data.optBoolean("show_status_bar", false));
        if (data.has("scroll_enabled"))
            options.putBoolean("scroll_enabled", data.optBoolean("scroll_enabled", false));
        if (data.has("background_color"))
            options.putInt("background_color", readColor(data, "background_color", Color.BLACK));
        if (data.has("orientation"))
            options.putInt("orientation", readOrientation(data, "orientation"));
        if (data.has("show_close_delay"))
            options.putLong("show_close_delay", data.optLong("show_close_delay"));

        // A null HTML without an exception means there is nothing to show, and is reported as
        // inventory unavailable.
        if (html != null) {
            listener.onReady(this);
            return;
        }
        listener.onError(this, AdError.InventoryUnavailable, null);
    }

    @Override
    public boolean show() {
        try {
            final Looper looper = context.getMainLooper();
            // The handler uses the main looper so MessageHandler runs on the UI thread, and its
            // Messenger is how the activity reaches this object.
            handler = new Handler(looper, new MessageHandler());
            InterstitialActivity.startInterstitial(context, baseUrl, html, options, new Messenger(handler));
            return true;
        } catch (Throwable ex) {
            Log.e("ExampleSdk", "Error presenting interstitial", ex);
        }
        return false;
    }

    @Override
    public void destroy() {
        if (remoteMessenger != null) {
            try {
                final Message msg = Message.obtain();
                msg.what = 2;
                remoteMessenger.send(msg);
            } catch (Throwable ex) {
                // Ignored
            }
        }
        // Clearing the listener keeps any later activity messages from reaching it.
        listener = null;
    }

    class MessageHandler implements Handler.Callback {
        private MessageHandler() {
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only the first such message reports shown; later ones just replace the reply
                    // Messenger.
                    boolean firstConnection = remoteMessenger == null;
                    remoteMessenger = msg.replyTo;
                    // Notify the listener only on the first connection
                    if (firstConnection && listener != null)
                        listener.onShown(InterstitialAd.this);
                    return true;

                case 3:
                    // With the reply Messenger cleared, a later destroy sends nothing to the
                    // closed activity.
                    remoteMessenger = null;
                    if (listener != null) {
                        listener.onClosed(InterstitialAd.this);
                        // No further callbacks after this one.
                        listener = null;
                    }
                    return true;

                case 4:
                    if (listener != null)
                        listener.onClicked(InterstitialAd.this);
                    // The URL is opened even when the listener has already been cleared.
                    openExternal(context, msg.getData().getString("url"));
                    return true;

                default:
                    return false;
            }
        }
    }
}
