package com.garrorel.android.internal;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.DisplayMetrics;
import android.util.Log;

import com.garrorel.android.Command;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A handler callback that dispatches new commands.
 */
public final class CommandDispatcher implements Handler.Callback {

    /**
     * A listener to receive command complete events.
     */
    public static interface CommandListener {
        /**
         * Callback when commands are available.
         * <p>
         * When no more commands are available, this method will be called with a null
         * <code>result</code> command.
         * </p>
         *
         * @param tag the tag requested
         * @param result the command received (may be null)
         */
        public void onTagCommands(String tag, Command<?> result);

        /**
         * Callback when a command reports complete.
         *
         * @param request the original request
         * @param response the response that caused this event to fire
         */
        public void onCommandComplete(Command<?> request, Command.Response response);
    }

    /**
     * The key is the requested tag, and a null key stands for the startup request. This map is not
     * final because flushTagRequests swaps in a fresh map before handing the old one to the
     * background task.
     */
    private HashMap<String, LinkedHashSet<CommandListener>> pendingTagRequests = new HashMap<String, LinkedHashSet<CommandListener>>();
    private final HashMap<String, CommandListener> pendingListeners = new HashMap<String, CommandListener>();
    private final HashMap<String, Command<?>> pendingCommands = new HashMap<String, Command<?>>();
    private final SharedPreferences prefs;
    private final ExecutorService executor;
    private final Messenger messenger;
    private final Handler handler;
    /**
     * Counts network fetches in flight plus dispatched commands not yet completed. While it is
     * above zero, new tag requests are answered with null at once.
     */
    private long pendingCount;
    private long lastRequestTime;
    private String serverUrl;
    private long maxRequestFrequency;
    private long maxTagRequestFrequency;
    private long coalesceDelay;
    private ArrayList<Pattern> tagPatterns;
    private long tagCacheAge;
    private long tagCacheExpiry;

    /**
     * The default constructor.
     *
     * @param looper the handler message loop to use for messages
     * @param prefs private application preferences
     * @param executor executor for scheduling background tasks
     */
    CommandDispatcher(Looper looper, SharedPreferences prefs, ExecutorService executor) {
        this.prefs = prefs;
        this.executor = executor;
        // Every callback of this class runs on this looper's thread. The background fetch posts
        // its results back through the handler, so the fields are only touched here.
        handler = new Handler(looper, this);
        messenger = new Messenger(handler);
        serverUrl = prefs.getString("command.server", "https://commands.example/cs");
        maxRequestFrequency = prefs.getLong("command.max_request_frequency", 0L);
        maxTagRequestFrequency = prefs.getLong("command.max_tag_request_frequency", 0L);
        // The defaults are a 50 ms coalesce delay and a 300000 ms (5 minute) tag cache age.
        coalesceDelay = prefs.getLong("command.coalesce_delay", 50L);
        tagCacheAge = prefs.getLong("command.tag_cache_age", 300000L);
    }

    /**
     * Dispatch a command to a listener for a given tag.
     *
     * @param tagListeners available listeners by tag
     * @param candidates candidate commands
     */
    private void dispatchCommands(final HashMap<String, LinkedHashSet<CommandListener>> tagListeners, final ArrayList<Command<?>> candidates) {

        // Listeners that received a command
        final HashSet<CommandListener> servedListeners = new HashSet<CommandListener>();

        // Dispatch each command
        if (candidates != null) {
            // Each command goes to the first listener registered for its requestedTag, and the
            // LinkedHashSet keeps registration order. One listener can receive several commands.
            for (final Command<?> command : candidates) {

                // Get the listeners for this tag. Use the first one found. Skip the rest
                final LinkedHashSet<CommandListener> listeners = tagListeners.get(command.requestedTag);
                // Requires tagListeners to hold a non-empty entry for every command's
                // requestedTag.
                final CommandListener listener = listeners.iterator().next();

                // Do not send this listener a null command later
                servedListeners.add(listener);

                // Register the pending command to wait for the completion callback
                pendingListeners.put(((CommandBase<?>)command).pendingId, listener);
                pendingCommands.put(((CommandBase<?>)command).pendingId, command);
                // Decremented again in completeFromBundle when the command's listener is found.
                ++pendingCount;

                // Dispatch the command to the listener. Do this in a try-catch because we don't
                // want errors in listeners to impact this thread
                try {
                    final long delay = ((CommandBase<?>)command).executeDelay;
                    // executeDelay is in milliseconds. A delayed call runs later on the handler
                    // thread, outside this try block.
                    if (delay > 0L) {
                        final Runnable r = new Runnable() { public void run() { listener.onTagCommands(command.requestedTag, command); }};
                        handler.postDelayed(r, delay);
                    } else listener.onTagCommands(command.requestedTag, command);
                } catch (Throwable t) { Log.e("GarroRel", "Error processing command", t); }
            }
        }

        // Match up each remaining listener with a null command
        for (final Map.Entry<String,LinkedHashSet<CommandListener>> entry : tagListeners.entrySet())
            for (final CommandListener listener : entry.getValue())
                if (!servedListeners.contains(listener))
                    listener.onTagCommands(entry.getKey(), null);
    }

    /**
     * Convert a glob pattern to a {@link Pattern} object.
     *
     * @param pattern glob pattern
     * @return the equivalent regex pattern
     */
    private Pattern toTagPattern(String pattern) {
        // Convert the pattern
        final int length = pattern.length();
        // Converts a glob to a regex. * becomes .* and ? becomes a single-character match. A
        // backslash makes the next *, ? or backslash literal, and is dropped before any other
        // character. Listed metacharacters are escaped. For example, "promo.*" becomes
        // "promo\..*". Characters not listed, such as brackets, pass through, and an invalid
        // result throws from Pattern.compile.
        final StringBuilder sb = new StringBuilder(length);
        final char[] chars = pattern.toCharArray();
        boolean escape = false;
        for (final char ch : chars) {
            switch (ch) {
                case '*':
                    if (escape) sb.append("\\*");
                    else sb.append(".*");
                    escape = false;
                    break;
                case '?':
                    if (escape) sb.append("\\?");
                    else sb.append('.');
                    escape = false;
                    break;
                case '+': case '.': case '^': case '$': case '{': case '}': case '(': case ')': case '|': case '@': case '%':
                    sb.append('\\').append(ch);
                    escape = false;
                    break;
                case '\\':
                    if (escape) {
                        sb.append("\\\\");
                        escape = false;
                    } else escape = true;
                    break;
                default:
                    sb.append(ch);
                    escape = false;
            }
        }

        // Compile the pattern and return it
        return Pattern.compile(sb.toString());
    }

    /**
     * Flush the tag request queue
     */
    private void flushTagRequests() {

        // Ignore empty pending request list
        if (pendingTagRequests.isEmpty())
            return;

        // If opted-out, immediately send a null response to all requests, then clear the queue
        if (SdkCore.isOptedOut()) {
            // A null candidate list answers every waiting listener with a null command.
            dispatchCommands(pendingTagRequests, null);
            pendingTagRequests.clear();
            return;
        }

        // Check the time interval. If not elapsed, immediately respond with all null commands
        final long now = System.currentTimeMillis();
        // Throttles network fetches. If the last fetch was within maxRequestFrequency ms, every
        // request gets null. With the default of 0, this only happens within the same millisecond
        // or when the clock steps back.
        if (now - lastRequestTime <= maxRequestFrequency) {
            dispatchCommands(pendingTagRequests, null);
            pendingTagRequests.clear();
            return;
        }

        // Flush the old tag requests to a local variable so nothing else can change it
        lastRequestTime = now;
        // From here on the background task owns the old map. Requests that arrive later go into
        // the new map and a later flush.
        final HashMap<String, LinkedHashSet<CommandListener>> requests = pendingTagRequests;
        pendingTagRequests = new HashMap<String, LinkedHashSet<CommandListener>>();

        // Local variables
        final long cacheAge = tagCacheAge;
        final String url = serverUrl;
        // Balanced by the decrement in the posted runnable, which the finally block always
        // schedules.
        ++pendingCount;

        // Schedule network request of the commands
        executor.execute(new Runnable(){
            public void run() {
                // We cannot know how many commands we will get, so use an ArrayList as the container
                final ArrayList<Command<?>> commands = new ArrayList<Command<?>>();
                long expiry = 0L;
                ArrayList<Pattern> tags = null;
                try {
                    // Build the URI
                    final Uri.Builder builder = Uri.parse(url).buildUpon();
                    final Set<String> keys = requests.keySet();
                    for (final String tag : keys) {
                        // The null tag is sent as startup=1, and each other tag as a repeated
                        // "tag" parameter.
                        if (tag == null) builder.appendQueryParameter("startup", "1");
                        else builder.appendQueryParameter("tag", tag);
                    }

                    // Add display metrics to the query
                    final DisplayMetrics dm = DeviceInfo.getDisplayMetrics(SdkCore.getContext());
                    // Resolution is in dp, such as "360x640", with the density factor sent
                    // separately as "scale".
                    builder.appendQueryParameter("res", SdkCore.pxToDp(dm, dm.widthPixels) + "x" + SdkCore.pxToDp(dm, dm.heightPixels));
                    builder.appendQueryParameter("scale", Float.toString(dm.density));

                    // Final URL to access
                    final String fullUrl = builder.build().toString();

                    // HTTP headers
                    final HashMap<String, String> httpHeaders = new HashMap<String, String>();
                    httpHeaders.put("Accept", "application/json");
                    // Header values are URL-encoded as UTF-8. The version code is a plain integer.
                    httpHeaders.put("X-GarroRel-EAppName", URLEncoder.encode(SdkCore.getAppName(), "UTF-8"));
                    httpHeaders.put("X-GarroRel-AppVersion", URLEncoder.encode(SdkCore.getAppVersion(), "UTF-8"));
                    httpHeaders.put("X-GarroRel-AppVersionCode", Integer.toString(SdkCore.getAppVersionCode()));
                    httpHeaders.put("X-GarroRel-Locale", Locale.getDefault().toString());

                    // Create a request and get the response
                    final HashMap<String, Object> reqExtras = AdLoader.interstitialParams(null);
                    final HttpUtils.HttpResponse response = HttpUtils.post(new URL(fullUrl), httpHeaders, reqExtras);

                    // Parse result as JSON
                    final JSONObject json;
                    if (JsonUtils.isJsonContentType(response.contentType))
                        json = JsonUtils.parseJson(response.body);
                    else
                        json = null;

                    // Log the error
                    if (json == null)
                        Log.d("GarroRel", "Unexpected Content-Type: " + response.contentType);

                    // Parse the response
                    else {
                        // Get the tag patterns to filter incoming requests
                        final JSONArray tagData = json.optJSONArray("available_tags");
                        // When present, available_tags replaces the whole pattern list. Entries
                        // that fail to compile are logged and skipped.
                        if (tagData != null) {
                            tags = new ArrayList<Pattern>();
                            for (int i = 0, length = tagData.length(); i < length; ++i) {
                                final String tag = tagData.getString(i);
                                try {
                                    final Pattern pattern = toTagPattern(tag);
                                    tags.add(pattern);
                                } catch (Exception e) {
                                    Log.w("GarroRel", "Error parsing tag pattern: " + tag, e);
                                }
                            }
                        }

                        // Set the cache expiration time
                        final long now = System.currentTimeMillis();
                        // expiry stays 0 unless a JSON body was parsed, and in that case the
                        // posted runnable keeps the previous patterns. A parsed body without
                        // available_tags sets the patterns to null, which turns tag filtering off
                        // until it expires.
                        expiry = now + cacheAge;

                        // Get any explicit commands
                        final JSONArray data = json.optJSONArray("commands");
                        final int dataLength = data != null ? data.length() : 0;

                        // Parse each command, and add it to the ordered list for return to the app
                        final String batchId = UUID.randomUUID().toString();
                        for (int i=0; i<dataLength; ++i) {
                            final JSONObject cmdJson = data.optJSONObject(i);
                            if (cmdJson == null)
                                continue;

                            // Try to parse the command
                            Command<?> command = null;
                            try {
                                final String pendingId = batchId + i;
                                // keys is the full set of tags in this flush, not only the tag
                                // this command answers.
                                command = Command.valueOf(new CommandParams(cmdJson, keys, pendingId, messenger));
                            } catch (Exception e) {
                                // Report the command as unprocessed
                                reportUnprocessed(cmdJson, "parse_error");
                                Log.d("GarroRel", "Error processing received command", e);
                            }

                            // Add it if found
                            if (command != null)
                                commands.add(command);
                        }
                    }

                    // Unexpected response
                    if (response.statusCode != HttpURLConnection.HTTP_OK) {
                        String details = "";
                        if (json != null) {
                            final String errorDetails = json.optString("error", null);
                            if (errorDetails != null)
                                details = "; " + errorDetails;
                        }

                        Log.w("GarroRel", "Error requesting commands: " + response.message + details);
                    }
                }

                // Error parsing the response
                catch (Exception e) { Log.w("GarroRel", "Error retrieving commands", e); }

                // Finalize and send the message
                finally {
                    // Copies are made for the inner runnable. It runs on the handler thread, so
                    // every waiting listener gets a command or a null, even after a network error.
                    final long expiryCopy = expiry;
                    final ArrayList<Pattern> tagsCopy = tags;
                    handler.post(new Runnable() {
                        public void run() {
                            // Update tag patterns
                            if (expiryCopy != 0L) {
                                tagPatterns = tagsCopy;
                                tagCacheExpiry = expiryCopy;
                            }

                            // Dispatch the commands
                            --pendingCount;
                            dispatchCommands(requests, commands);
                        }
                    });
                }
            }
        });
    }

    /**
     * Request a command for this tag.
     * <p>
     * This method will immediately return before the command arrives.
     * </p><p>
     * The listener will be called with a null command if there is no replacement for this tag.
     * </p>
     *
     * @param tag the tag to request
     * @param listener the callback to receive the response
     */
    public void requestTag(String tag, CommandListener listener) {
        // Prepare the message
        final Message message;
        // what 1 carries the tag in the data bundle, and what 2 is the startup request with no
        // tag. The listener travels as obj. The call may come from any thread, and the work
        // happens on the handler thread.
        if (tag != null) {
            message = Message.obtain(handler, 1, listener);
            final Bundle b = new Bundle(1);
            b.putString("tag", tag);
            message.setData(b);
        } else
            message = Message.obtain(handler, 2, listener);

        // Send the message
        message.sendToTarget();
    }

    /**
     * Discard a command without processing it.
     *
     * @param command the command to ignore
     */
    public void discardCommand(Command<?> command) {
        // Sends what 7 to the command's reply messenger. It throws if the command was already
        // completed or discarded.
        if (command != null)
            ((CommandBase<?>)command).markUnprocessed();
    }

    /**
     * The JSON value is seconds as a double and is stored in milliseconds, so 0.05 becomes 50. A
     * value equal to the default, or a missing key, removes the preference so the default applies
     * when it is next read.
     */
    private static long storeDurationSeconds(JSONObject json, String settingName, SharedPreferences.Editor prefs, String prefName, long defaultValue, long value) throws JSONException {
        if (json.has(settingName)) {
            value = (long)(json.getDouble(settingName) * 1000.0);
            if (value == defaultValue) prefs.remove(prefName);
            else prefs.putLong(prefName, value);
        } else prefs.remove(prefName);

        return value;
    }

    /**
     * Apply new settings.
     *
     * @param json JSON settings data
     * @throws JSONException on error
     */
    void applySettings(JSONObject json) throws JSONException {
        // Start a batch edit
        final SharedPreferences.Editor prefs = this.prefs.edit();

        // Update the server URL
        if (json.has("server")) {
            // A missing "server" key removes the stored server, so the built-in default is used on
            // the next construction.
            serverUrl = json.getString("server");
            if (serverUrl == null || "https://commands.example/cs".equals(serverUrl))
                prefs.remove("command.server");
            else
                prefs.putString("command.server", serverUrl);
        } else
            prefs.remove("command.server");

        // Store timing values
        maxRequestFrequency = storeDurationSeconds(json, "max_request_frequency", prefs, "command.max_request_frequency", 0L, maxRequestFrequency);
        maxTagRequestFrequency = storeDurationSeconds(json, "max_tag_request_frequency", prefs, "command.max_tag_request_frequency", 0L, maxTagRequestFrequency);
        coalesceDelay = storeDurationSeconds(json, "coalesce_delay", prefs, "command.coalesce_delay", 50L, coalesceDelay);
        tagCacheAge = storeDurationSeconds(json, "tag_cache_age", prefs, "command.tag_cache_age", 300000L, tagCacheAge);

        // Apply now
        prefs.apply();
    }

    private void handleTagRequest(String tag, CommandListener listener) {

        // Add the event to the analytics tracker
        if (tag != null)
            SdkCore.track(new AnalyticsEvent(AnalyticsEvent.EventType.TagRequest, tag, null));

        // Ignore if opted-out. Ignore if requests are pending
        if (SdkCore.isOptedOut() || pendingCount > 0L) {
            if (listener != null)
                listener.onTagCommands(tag, null);
            return;
        }

        // Check if the requested tag is in the allowed tag pattern list
        if (tag != null && tagPatterns != null) {
            // Check if the tag patterns are still valid
            if (tagCacheExpiry < System.currentTimeMillis()) {
                tagPatterns = null;

            } else {
                boolean found = false;
                for (final Pattern pattern : tagPatterns) {
                    // The whole tag must match the pattern, not only a part of it.
                    if (pattern.matcher(tag).matches()) {
                        found = true;
                        break;
                    }
                }

                // Not an available tag, complete the request immediately and return
                if (!found) {
                    if (listener != null)
                        listener.onTagCommands(tag, null);
                    return;
                }
            }
        }

        // A request without a listener has no one to hand a command to
        if (listener == null)
            return;

        // Get the existing listeners for this tag
        LinkedHashSet<CommandListener> listeners = pendingTagRequests.get(tag);
        if (listeners == null) {
            listeners = new LinkedHashSet<CommandListener>();
            pendingTagRequests.put(tag, listeners);
        }

        // Add this listener and schedule a flush
        listeners.add(listener);
        // Each request schedules a flush, and the flush handler removes any still queued. With a
        // 50 ms delay, requests at 0, 10 and 20 ms are all sent in one fetch at 50 ms.
        handler.sendEmptyMessageDelayed(3, coalesceDelay);
    }

    private Intent launchResponseUrl(Command.Response r, HashMap<String, Object> values) {
        Intent intent = null;
        if (r != null && r.url != null) {
            try {
                intent = Intent.parseUri(r.url, 0);
                // The intent is limited to BROWSABLE activities chosen by the system. Component
                // and selector are cleared so the URL cannot name a target directly.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // NEW_TASK is required when the starting context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Throwable t) {
                Log.e("GarroRel", "Error parsing intent URL " + r.url, t);
            }

            // Get the intent target package name
            try {
                if (intent != null) {
                    final ComponentName c = intent.resolveActivity(SdkCore.getContext().getPackageManager());
                    if (c != null)
                        values.put("package_name", c.getPackageName());
                    else intent = null;
                }
            } catch (Throwable t) {
                Log.e("GarroRel", "Error resolving intent for " + intent.toUri(0), t);
            }

            // If the intent failed to parse or resolve, record the URL as unavailable
            if (intent == null && r.url != null)
                values.put("url_unavailable", r.url);

            // Start the activity
            try { SdkCore.getContext().startActivity(intent); }

            // Failed to start activity
            catch (Throwable t) {
                // A launch failure is recorded in the analytics values as url_unavailable.
                values.put("url_unavailable", r.url);
                Log.e("GarroRel", "Error launching URL " + r.url, t);
            }
        }
        return intent;
    }

    /**
     * Report an unprocessed event.
     *
     * @param command the command to ignore
     * @param reason the reason, may be null
     */
    private void reportUnprocessed(JSONObject command, String reason) {
        final String commandId = command.optString("id");
        if (commandId != null) {
            final HashMap<String, Object> values = new HashMap<String,Object>();
            values.put("command_id", commandId);
            if (reason != null)
                values.put("reason", reason);
            final EventStore eventStore = SdkCore.getAnalytics();
            eventStore.sendCommand("unprocessed", values);
            eventStore.requestSend();
        }
    }

    /**
     * Complete a pending command.
     *
     * @param data command data
     * @param unprocessed true if the command was never displayed to the user
     */
    private void completeFromBundle(Bundle data, boolean unprocessed) {
        Intent intent = null;

        // Look up the pending command
        final String pendingId = data.getString("pendingId");
        // Both entries are removed first, so a repeated message for the same pendingId is logged
        // and ignored.
        final Command<?> command = pendingCommands.remove(pendingId);
        final CommandListener listener = pendingListeners.remove(pendingId);
        if (command == null) {
            Log.w("GarroRel", "Command has already been flagged as complete");
            return;
        } else
            ((CommandBase<?>)command).completed = true;

        // Get the required data
        Command.Response r = null;
        final HashMap<String, Object> values = new HashMap<String,Object>();
        // An unprocessed command has no response, so no button ID and no URL launch.
        if (!unprocessed) {
            r = data.getParcelable("response");

            // Launch the response URL
            if (r != null) {
                values.put("button_id", r.responseId);
                intent = launchResponseUrl(r, values);
            }
        }

        // Collect completion data
        final String action = data.getString("action");
        if (action != null)
            values.put("action", action);
        values.put("command_id", command.commandId);
        final String reason = data.getString("reason");
        if (reason != null)
            values.put("reason", reason);

        // Log the command
        String eventName = data.getString("event_name");
        // markUnprocessed sets "unprocessed". A response message carries no name and is logged as
        // "complete".
        if (eventName == null)
            eventName = "complete";
        final EventStore eventStore = SdkCore.getAnalytics();
        eventStore.sendCommand(eventName, values);
        eventStore.requestSend();

        // Notify the initial request
        if (listener != null) {
            // Pairs with the increment made when the command was dispatched.
            --pendingCount;
            listener.onCommandComplete(command, r);
        } else
            Log.w("GarroRel", "Command has already been flagged as complete");
    }

    private void completeFromMessage(Message message, boolean unprocessed) {
        completeFromBundle(message.getData(), unprocessed);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Message codes: 1 is a tag request, 2 the startup request and 3 a flush. 4 and 5 adjust
        // pendingCount from outside. 6 is a command response and 7 an unprocessed command. Unknown
        // codes return false.
        switch (msg.what) {
            case 1:
                handleTagRequest(msg.peekData().getString("tag"), (CommandListener)msg.obj);
                return true;

            case 2:
                handleTagRequest(null, (CommandListener)msg.obj);
                return true;

            case 3:
                // Drops queued flushes, so one flush serves every request coalesced so far.
                handler.removeMessages(3);
                flushTagRequests();
                return true;

            case 4:
                ++pendingCount;
                return true;


            case 5:
                --pendingCount;
                return true;

            case 6:
                completeFromMessage(msg, false);
                return true;

            case 7:
                completeFromMessage(msg, true);
                return true;

            default:
                return false;
        }
    }
}
