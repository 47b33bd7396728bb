/*
 * Stores analytics events in size-limited files in a cache directory and uploads them to a
 * configurable server. The public methods only post messages to a private background handler. That
 * handler's handleMessage serializes events into the current file, which starts with an
 * environment event and rolls over once it passes the size limit; the oldest files are pruned to
 * stay under the pending-file cap. A send request closes the current file and hands the sorted
 * file list to the executor for upload. The upload posts the sent files back for deletion, then
 * posts a completion message that clears the sending flag and starts another round if requests
 * arrived meanwhile.
 */
package com.garrorel.android.internal;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventStore implements Handler.Callback {
    /**
     * Shared by all instances; its value modulo 16 becomes the last hex digit of each file name,
     * so files created within the same millisecond still get distinct names for up to 16 in a row.
     */
    private static int fileCounter = 0;

    private final SharedPreferences preferences;
    private final ExecutorService executor;
    /**
     * Null when the directory could not be created; enqueue then drops every event and
     * listPendingFiles returns null.
     */
    private final File eventsDir;
    /**
     * Bound to the background looper started in the constructor, so events, send requests and
     * upload results are handled one at a time in the order they were posted.
     */
    private final Handler handler;
    /**
     * Set once writing or pruning fails; from then on enqueue drops all events, and nothing here
     * resets it.
     */
    private boolean writeFailed;
    /**
     * True from processQueue until COMMAND_EXEC_COMPLETE; while set, rotateFile neither closes nor
     * prunes, so files handed to the upload are not deleted, and further send requests are
     * deferred.
     */
    private boolean sending;
    private String serverUrl;
    /**
     * Time of the last upload that sent at least one file, in milliseconds, measured against
     * maxSendFrequency.
     */
    private long lastUploadTime;
    private long maxFileSize;
    private int maxPendingFiles;
    /**
     * Minimum gap between uploads in milliseconds; 0 disables the wait.
     */
    private long maxSendFrequency;
    /**
     * Set when a Startup or Shutdown event is written so the next upload ignores maxSendFrequency;
     * cleared when a send round finishes with nothing deferred.
     */
    private boolean urgentPending;

    private File currentFile;
    /**
     * Counts events in currentFile including the seed events; closeFiles deletes a file whose
     * count is 0 or 1, so a file holding only the environment event is not kept for upload.
     */
    private int eventsInFile;
    private FileOutputStream fileStream;
    private FileChannel fileChannel;
    /**
     * Send requests that arrived while an upload was running; a non-null list, even an empty one,
     * makes COMMAND_EXEC_COMPLETE run another round.
     */
    private List<Message> pendingMessages;

    EventStore(File cacheDir, SharedPreferences preferences, ExecutorService executor) {
        this.preferences = preferences;
        this.executor = executor;

        // The thread must be running before getLooper is called, since HandlerThread returns no
        // looper for a thread that has not started.
        final HandlerThread ht = new HandlerThread("ExampleSdk", Process.THREAD_PRIORITY_BACKGROUND);
        ht.start();
        this.handler = new Handler(ht.getLooper(), this);

        // Initialize storage location
        File f = new File(cacheDir, "events");

        // mkdirs can fail without throwing, so success is judged by isDirectory afterwards rather
        // than by its return value.
        if (!f.exists()) f.mkdirs();
        if (f.isDirectory())
            eventsDir = f;
        else {
            eventsDir = null;
            Log.w("ExampleSdk", "Failed to create cache directory, cannot store events.");
        }

        // Initialize settings
        serverUrl = preferences.getString("event.server", "https://events.example/ac");
        // Defaults are 10240 bytes per file, 20 pending files and no minimum send interval;
        // applyConfig removes stored keys equal to these so the defaults apply again.
        maxFileSize = preferences.getLong("event.max_file_size", 10240);
        maxPendingFiles = preferences.getInt("event.max_pending_files", 20);
        maxSendFrequency = preferences.getLong("event.max_send_frequency", 0);
    }

    /**
     * Returns the .dat files sorted by name, or null when there is no directory or it cannot be
     * listed; names start with a fixed-width hex timestamp, so name order is creation order,
     * oldest first.
     */
    private ArrayList<File> listPendingFiles() {
        if (eventsDir == null) return null;
        File[] dirFiles = eventsDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".dat");
            }
        });
        if (dirFiles == null) return null;
        final ArrayList<File> files = new ArrayList<>(dirFiles.length);
        for (File dirFile : dirFiles)
            files.add(dirFile);
        Collections.sort(files);
        return files;
    }

    /**
     * Closes the current file and, once the pending count reaches maxPendingFiles, deletes the
     * oldest files so one more fits; returns false only when deletion could not make enough room.
     */
    private boolean rotateFile() {
        if (sending) return true;

        closeFiles();

        final ArrayList<File> files = listPendingFiles();
        if (files == null) return true;
        int s = files.size();
        if (s < maxPendingFiles) return true;

        // Number of files to delete so the count reaches the limit once the new file exists: with
        // 22 files and a limit of 20, s is 3, leaving 19 plus the new one.
        s = s - maxPendingFiles + 1;

        // Remove the oldest files until there is room for a new one
        for (int i = 0; i < files.size(); ++i) {
            // A file that fails to delete is skipped and the next oldest is tried, so s drops only
            // on successful deletions.
            if (files.get(i).delete()) {
                if (--s <= 0) break;
            }
        }
        // Give up if not enough files could be removed.
        if (s > 0) {
            Log.w("ExampleSdk", "Failed to remove expired files, cannot store new events");
            // Blocks every later enqueue call.
            writeFailed = true;
            return false;
        }
        return true;
    }

    /**
     * Reads a public static field through reflection so Build fields absent on the running
     * platform yield null instead of failing; any exception also yields null.
     */
    private static Object readStaticField(Class<?> klass, String name) {
        try {
            Field f = klass.getField(name);
            return f == null ? null : f.get(null);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Skips null values and empty strings so absent properties are left out of the event.
     */
    private static void putIfPresent(HashMap<String, Object> data, String key, Object value) {
        if (value != null && (!(value instanceof String) || ((String) value).length() != 0))
            data.put(key, value);
    }

    /**
     * Also drops the literal "unknown" that Build reports for unavailable values, and prefixes
     * each key with "Build.".
     */
    private static void putBuildValue(HashMap<String, Object> data, String key, Object value) {
        if ("unknown".equals(value)) return;
        putIfPresent(data, "Build." + key, value);
    }

    private static void putBuildField(HashMap<String, Object> data, String key) {
        putBuildValue(data, key, readStaticField(Build.class, key));
    }

    /**
     * Collects app, OS, locale, time zone, installer and device build properties into an
     * Environment event, with empty and unknown values omitted by the helpers.
     */
    private static AnalyticsEvent createEnvironmentEvent() {
        final HashMap<String, Object> data = new HashMap<>();
        putIfPresent(data, "AppVersion", SdkCore.getAppVersion());
        putIfPresent(data, "AppVersionCode", SdkCore.getAppVersionCode());
        putIfPresent(data, "AppIdentifier", SdkCore.getPackageName());
        putIfPresent(data, "OS", "Android");
        putIfPresent(data, "OSVersion", Build.VERSION.RELEASE);
        putIfPresent(data, "OSVersionBuild", Build.VERSION.INCREMENTAL);
        putIfPresent(data, "Lang", SdkCore.getLocaleTag());
        putIfPresent(data, "Locale", SdkCore.getLocale().getCountry());
        putIfPresent(data, "LocaleId", SdkCore.getLocale().toString());
        putIfPresent(data, "TZ", TimeZone.getDefault().getID());
        putIfPresent(data, "InstallerPackageName", SdkCore.getInstallerPackage());

        // OptOut is recorded only as true, never as false.
        if (SdkCore.isOptedOut()) putIfPresent(data, "OptOut", true);

        putBuildValue(data, "ID", Build.ID);
        putBuildValue(data, "DISPLAY", Build.DISPLAY);
        putBuildValue(data, "PRODUCT", Build.PRODUCT);
        putBuildValue(data, "DEVICE", Build.DEVICE);
        putBuildValue(data, "BOARD", Build.BOARD);
        putBuildField(data, "CPU_ABI");
        putBuildField(data, "CPU_ABI2");
        putBuildField(data, "MANUFACTURER");
        putBuildValue(data, "BRAND", Build.BRAND);
        putBuildValue(data, "MODEL", Build.MODEL);
        putBuildField(data, "BOOTLOADER");
        putBuildField(data, "HARDWARE");
        putBuildValue(data, "TYPE", Build.TYPE);
        putBuildValue(data, "TAGS", Build.TAGS);
        putBuildValue(data, "FINGERPRINT", Build.FINGERPRINT);
        putBuildValue(data, "VERSION.SDK", Build.VERSION.SDK);

        return new AnalyticsEvent(AnalyticsEvent.EventType.Environment, null, data);
    }

    /**
     * Closes the stream and channel, ignoring errors; with no file open the null fields throw and
     * the exceptions are caught, so it can be called at any time.
     */
    private void closeFiles() {
        // Close appending channel
        try {
            fileChannel.close();
        } catch (Exception ex) {
        }
        try {
            fileStream.close();
        } catch (Exception ex) {
        }

        if (eventsInFile <= 1) {
            try {
                currentFile.delete();
            } catch (Exception ex) {
            }
        }

        // Clearing these makes the next openEventChannel start a new file.
        eventsInFile = 0;
        currentFile = null;
        fileStream = null;
        fileChannel = null;
    }

    /**
     * Returns the open channel or starts a new file. Rotation runs first to keep the pending-file
     * cap; then a file named from the clock is created and seeded with the environment event and,
     * when known, the last location. Returns null when rotation could not make room.
     */
    private FileChannel openEventChannel() throws IOException {
        if (fileChannel != null) return fileChannel;

        if (!rotateFile()) return null;

        eventsInFile = 0;
        // The current time is masked to its low 48 bits and written as 12 upper-case hex digits,
        // followed by one hex digit from fileCounter (a counter of 17 gives 1); the fixed width
        // keeps name order equal to time order.
        String fileName = String.format("%012X%X.dat", System.currentTimeMillis() & 0xFFFFFFFFFFFFL, (fileCounter++) % 16);
        currentFile = new File(eventsDir, fileName);
        fileStream = new FileOutputStream(currentFile);
        fileChannel = fileStream.getChannel();

        // Write the environment event as the first event.
        final FileChannel ch = fileChannel;
        // The seed events go through writeEvent and count toward eventsInFile, which is why
        // closeFiles treats a count of 1 as empty.
        writeEvent(ch, createEnvironmentEvent());
        Location loc = SdkCore.getLastKnownLocation();
        if (loc != null)
            writeEvent(ch, new AnalyticsEvent(AnalyticsEvent.EventType.UserData, null,
                    Collections.<String, Object>singletonMap("location", loc)));

        return fileChannel;
    }

    /**
     * Maps a value to its field type code: 1 string, 2 finite number, 3 boolean, 4 location. Code
     * 0 means the value is skipped, which covers null, NaN and infinite numbers, and unsupported
     * classes (which are logged).
     */
    private static final byte valueTypeCode(Object value) {
        byte t = 0;
        if (value == null) return t;
        if (value instanceof Boolean) {
            t = 3;
        } else if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            t = Double.isInfinite(d) || Double.isNaN(d) ? 0 : (byte) 2;
        } else if (value instanceof Location) {
            t = 4;
        } else if (value instanceof String) {
            t = 1;
        } else {
            Log.d("ExampleSdk", "Class " + value.getClass().getName() + " is not supported as a data value");
        }
        return t;
    }

    /**
     * Produces the string written after the type code; returns null for an unknown type, which
     * writeField treats as a skip.
     */
    private static final String formatValue(byte type, Object value) {
        switch (type) {
            case 1:  // String
                return value.toString();
            case 2:  // Number
                // Doubles and floats use 17 significant digits in the root locale, so the decimal
                // separator is a dot on every device locale and a double keeps enough digits to be
                // recovered exactly.
                if (value instanceof Double || value instanceof Float)
                    return String.format(Locale.ROOT, "%.17g", value);
                return value.toString(); // Other number types use their own string form.
            case 3:  // Boolean
                return ((Boolean) value) ? "1" : "0";
            case 4:  // Location
                Location loc = (Location) value;
                // Latitude, longitude and accuracy, comma-separated, in the same 17-digit format.
                return String.format(Locale.ROOT, "%.17g,%.17g,%.17g", loc.getLatitude(), loc.getLongitude(), loc.getAccuracy());
            default:
                return null;
        }
    }

    /**
     * Each field is one type byte followed by the key and value strings in
     * LittleEndianOutputStream's string encoding.
     */
    private static void writeTypedField(LittleEndianOutputStream dos, byte type, String key, String value) throws IOException {
        dos.write(type);
        dos.writeString(key);
        dos.writeString(value);
    }

    private static void writeField(LittleEndianOutputStream dos, String key, Object value) throws IOException {
        byte type = valueTypeCode(value);
        if (type == 0) return;

        String s = formatValue(type, value);
        if (s == null) return;

        writeTypedField(dos, type, key, s);
    }

    /**
     * Serializes the complete event into a buffer.
     *
     * @param event Event to serialize
     * @return ByteBuffer containing serialized data, including 4-byte length field, or null on error.
     */
    private static ByteBuffer serializeEvent(AnalyticsEvent event) {
        // Layout is a 4-byte length, the event type code byte and the 8-byte timestamp, then typed
        // fields: codes 100 to 104 with an empty key for the fixed values, then the data entries
        // with codes 1 to 4.
        try {
            // Start with reasonably big buffer for 1 event
            final ByteArrayOutputStream baos = new ByteArrayOutputStream(256);
            final LittleEndianOutputStream dos = new LittleEndianOutputStream(baos);

            final AnalyticsEvent.EventType type = event.type;

            // Length prefix reserved.
            dos.writeInt(0);

            // Event type code
            dos.write(event.type.getCode());

            // Timestamp
            dos.writeLong(event.timestamp);

            // Event name
            if (event.name != null)
                writeTypedField(dos, (byte) 100, "", event.name);

            // Session ID
            if (type == AnalyticsEvent.EventType.Startup || type == AnalyticsEvent.EventType.Shutdown
                    || type == AnalyticsEvent.EventType.Environment)
                writeTypedField(dos, (byte) 101, "", SdkCore.getSessionId());

            // Event ID
            if (event instanceof TrackedEvent)
                writeTypedField(dos, (byte) 102, "", ((TrackedEvent) event).eventId);

            // Device id and limit ad tracking flag
            if (type == AnalyticsEvent.EventType.Environment) {
                final String devId = SdkCore.getDeviceId();
                if (devId != null)
                    writeTypedField(dos, (byte) 103, "", devId);
                Boolean lat = SdkCore.isLimitAdTracking();
                if (lat != null && lat)
                    writeTypedField(dos, (byte) 104, "", "1");
            }

            // Data
            if (event.data != null)
                for (Map.Entry<String, Object> entry : event.data.entrySet())
                    writeField(dos, entry.getKey(), entry.getValue());

            // Closing lets any bytes still held by the wrapper reach baos before the length is
            // patched in.
            dos.close();

            final byte[] rawData = baos.toByteArray();
            // The prefix counts the bytes after itself, written least significant byte first; a
            // 300-byte body gives 2C 01 00 00.
            final int len = rawData.length - 4;
            // Fill in the length prefix
            rawData[0] = (byte) ((len >> 0) & 0xFF);
            rawData[1] = (byte) ((len >> 8) & 0xFF);
            rawData[2] = (byte) ((len >> 16) & 0xFF);
            rawData[3] = (byte) ((len >> 24) & 0xFF);
            return ByteBuffer.wrap(rawData);
        } catch (IOException ex) {
            Log.d("ExampleSdk", "Error serializing event", ex);
            return null;
        }
    }

    /**
     * Appends one serialized event and forces the content to storage after every event. An event
     * that fails to serialize is skipped and not counted. Once the file exceeds maxFileSize it is
     * rotated and the next event opens a new file.
     */
    private void writeEvent(FileChannel channel, AnalyticsEvent event) throws IOException {
        // Startup and Shutdown events mark the next upload as urgent so it ignores
        // maxSendFrequency.
        if (event.type == AnalyticsEvent.EventType.Startup || event.type == AnalyticsEvent.EventType.Shutdown)
            urgentPending = true;

        final ByteBuffer buffer = serializeEvent(event);
        if (buffer != null) {
            channel.write(buffer);
            ++eventsInFile;
            channel.force(false);
        }

        if (channel.size() > maxFileSize)
            rotateFile();
    }

    /**
     * Any failure closes the current file and sets writeFailed, which stops later events from
     * being queued.
     */
    private void storeEvent(AnalyticsEvent event) {
        try {
            final FileChannel ch = openEventChannel();
            if (ch != null)
                writeEvent(ch, event);
            else
                Log.e("ExampleSdk", "Error getting current channel, cannot write event");
        } catch (Exception ex) {
            closeFiles();
            writeFailed = true;
            Log.e("ExampleSdk", "Error writing event", ex);
        }
    }

    public void sendCustom(String name, Map<String, Object> data) {
        enqueue(new AnalyticsEvent(AnalyticsEvent.EventType.Custom, name, data));
    }

    public void sendCommand(String name, Map<String, Object> data) {
        enqueue(new AnalyticsEvent(AnalyticsEvent.EventType.Command, name, data));
    }

    /**
     * Runs on the caller's thread and only posts the event for the handler thread to write; events
     * are dropped once writing has failed, when there is no directory, or while opted out.
     */
    public void enqueue(AnalyticsEvent event) {
        if (writeFailed || eventsDir == null || SdkCore.isOptedOut()) return;
        Message.obtain(handler, COMMAND_WRITE_EVENT, event).sendToTarget();
    }

    /**
     * Queues the start event now and returns it; the caller later passes it to sendDeferred, which
     * queues the stop event built from it.
     */
    public CustomEvent createDeferred(String name, Map<String, Object> data) {
        CustomEvent ce = new CustomEvent(name, data);
        enqueue(ce);
        return ce;
    }

    public void sendDeferred(CustomEvent event, Map<String, Object> data) {
        enqueue(event.createStopEvent(data));
    }

    /**
     * Updates the server and limits and persists them. A key that is missing from the config, or
     * equals its default, is removed from preferences so the default is used on the next start. A
     * missing key leaves the in-memory value unchanged.
     */
    void applyConfig(JSONObject config) throws JSONException {
        SharedPreferences.Editor editor = preferences.edit();

        if (config.has("server")) {
            serverUrl = config.getString("server");
            if (serverUrl == null || "https://events.example/ac".equals(serverUrl))
                editor.remove("event.server");
            else
                editor.putString("event.server", serverUrl);
        } else
            editor.remove("event.server");

        if (config.has("max_file_size")) {
            maxFileSize = config.getLong("max_file_size");
            if (maxFileSize == 10240)
                editor.remove("event.max_file_size");
            else
                editor.putLong("event.max_file_size", maxFileSize);
        } else
            editor.remove("event.max_file_size");

        if (config.has("max_pending_files")) {
            maxPendingFiles = config.getInt("max_pending_files");
            if (maxPendingFiles == 20)
                editor.remove("event.max_pending_files");
            else
                editor.putInt("event.max_pending_files", maxPendingFiles);
        } else
            editor.remove("event.max_pending_files");

        if (config.has("max_send_frequency")) {
            // Given in seconds and stored in milliseconds: 1.5 becomes 1500.
            maxSendFrequency = (long) (config.getDouble("max_send_frequency") * 1000);
            if (maxSendFrequency == 0)
                editor.remove("event.max_send_frequency");
            else
                editor.putLong("event.max_send_frequency", maxSendFrequency);
        } else
            editor.remove("event.max_send_frequency");

        editor.apply();
    }

    /**
     * Uploads each file with an HTTP PUT and returns those answered with a 2xx status. Returns
     * null when there is nothing to send, or when the last successful upload is within
     * maxSendFrequency and nothing is urgent: with a 30000 ms limit, a request 10 s after the last
     * upload is skipped. An exception stops the loop, but files already sent stay in the result.
     */
    private ArrayList<File> uploadFiles(ArrayList<File> files) {
        if (files == null || files.isEmpty()) return null;
        if (!urgentPending && System.currentTimeMillis() - lastUploadTime <= maxSendFrequency)
            return null;

        final ArrayList<File> sent = new ArrayList<>();
        try {
            final URI url = URI.create(serverUrl);
            for (File file : files) {
                final String fileName = file.getName().replaceFirst(".dat$", "");
                final HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("X-GarroRel-FileID", fileName);
                final HttpUtils.HttpResponse response = HttpUtils.put(url.toURL(), headers, file, "application/x-ap-analytic");

                int code = response.statusCode;
                JSONObject json = JsonUtils.isJsonContentType(response.contentType) ? JsonUtils.parseJson(response.body) : null;

                if (code >= 200 && code < 300) {
                    sent.add(file);
                    Log.d("ExampleSdk", "File " + fileName + " successfully sent");
                }

                // Process any updated configuration
                if (json != null) {
                    // Config is handled for any JSON response, including a non-2xx one, and errors
                    // here do not stop the remaining uploads.
                    try {
                        JSONObject srvConfig = json.optJSONObject("config");
                        if (srvConfig != null)
                            SdkCore.handleServerConfig(srvConfig);
                    } catch (Exception ex) {
                        Log.e("ExampleSdk", "Error processing config", ex);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("ExampleSdk", "Error while sending files", ex);
        }
        // Only a round that sent something restarts the maxSendFrequency wait.
        if (!sent.isEmpty()) lastUploadTime = System.currentTimeMillis();
        return sent;
    }

    /**
     * While an upload runs, requests are only collected; the list is created even for a null
     * argument so that another round follows the current one.
     */
    private void processQueue(List<Message> messages) {
        if (sending) {
            if (pendingMessages == null) pendingMessages = new ArrayList<>();
            if (messages != null) pendingMessages.addAll(messages);
            return;
        }
        sending = true;
        // Closing first ends the current file so it is included in the list; events written during
        // the upload go to a new file that this round does not see.
        closeFiles();

        final ArrayList<File> files = listPendingFiles();
        // The worker posts its results back instead of touching state itself; delete and message
        // commands go to the same handler before EXEC_COMPLETE, so deletions finish before a new
        // round lists files.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Upload files to server
                final ArrayList<File> uploaded = uploadFiles(files);

                // Send uploaded files to handler thread so that it can delete them.
                if (uploaded != null && !uploaded.isEmpty())
                    Message.obtain(handler, COMMAND_DELETE_FILES, uploaded).sendToTarget();

                // Hand the queued messages back to the handler thread.
                if (messages != null && !messages.isEmpty())
                    Message.obtain(handler, COMMAND_SEND_MESSAGES, messages).sendToTarget();

                // Send EXEC_COMPLETE command to the handler thread
                handler.sendEmptyMessage(COMMAND_EXEC_COMPLETE);
            }
        });
    }

    // Commands sent to Handler thread
    private static final int COMMAND_WRITE_EVENT = 1;
    private static final int COMMAND_SEND_FILES = 2;

    // Commands sent by upload task to the Handler thread
    private static final int COMMAND_DELETE_FILES = 3;
    private static final int COMMAND_SEND_MESSAGES = 4;
    private static final int COMMAND_EXEC_COMPLETE = 5;

    /**
     * Send requests go through the same handler as events, so events posted earlier are already
     * written to the file this round closes and uploads.
     */
    public void requestSend() {
        handler.sendEmptyMessage(COMMAND_SEND_FILES);
    }

    public void requestSendDelayed(long delay) {
        handler.sendEmptyMessageDelayed(COMMAND_SEND_FILES, delay);
    }

    /**
     * Runs every command on the background thread; returning false for an unknown code leaves it
     * to the Handler's own handling.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case COMMAND_WRITE_EVENT:
                storeEvent((AnalyticsEvent) msg.obj);
                return true;
            case COMMAND_SEND_FILES:
                processQueue((List<Message>) msg.obj);
                return true;
            case COMMAND_DELETE_FILES:
                // Deletes only the files the upload confirmed; a file whose delete fails is listed
                // and sent again in a later round.
                for (File file : (Collection<File>) msg.obj)
                    file.delete();
                return true;
            case COMMAND_SEND_MESSAGES:
                for (Message event : (Collection<Message>) msg.obj) {
                    try {
                        // Each message goes to its own target, and failures are ignored so the
                        // remaining ones are still delivered.
                        event.sendToTarget();
                    } catch (Exception ex) {
                        // Ignore
                    }
                }
                return true;
            case COMMAND_EXEC_COMPLETE:
                // Deferred requests start the next round immediately; urgentPending is cleared
                // only when none arrived.
                sending = false;
                if (pendingMessages != null) {
                    final List<Message> list = pendingMessages;
                    pendingMessages = null;
                    processQueue(list);
                } else {
                    // Nothing left queued, clear the urgent flag
                    urgentPending = false;
                }
                return true;
        }
        return false;
    }
}
