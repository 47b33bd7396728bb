/*
 * Stand-in for the GarroRel servers outside this project: the command server
 * (https://commands.example/cs), the event upload server (https://events.example/ac) and the ad
 * server (https://ad.adserver.example/ad). It binds 127.0.0.1 on a free port and answers from the
 * commands and ads it was given and the requests it receives:
 *   /cs  answers with the commands given for the requested tags (and the startup ones);
 *   /ac  decodes an uploaded event file (the EventStore record format) and keeps its events;
 *   /ad  answers a banner ('b') or interstitial ('i') request with an ad given for that type,
 *        its trackers pointing back here;
 *   /t/  records tracker hits.
 */
package com.garrorel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GarroRelServer {
    /** One event decoded from an uploaded file. */
    public static final class Event {
        public final int type;
        public final long time;
        /** Built-in values (100 name, 101 session, 102 event id, 103 device, 104 limit-ad-tracking) and data, by key. */
        public final Map<String, String> fields = new LinkedHashMap<String, String>();

        Event(int type, long time) {
            this.type = type;
            this.time = time;
        }

        public String name() { return fields.get("#100"); }

        public String eventId() { return fields.get("#102"); }

        @Override
        public String toString() { return "type " + type + " " + fields; }
    }

    private final HttpServer server;
    /** Commands by tag; the null tag holds the startup commands. */
    private final Map<String, List<JSONObject>> commands = new HashMap<String, List<JSONObject>>();
    private final Map<Character, JSONObject> ads = new HashMap<Character, JSONObject>();
    private final List<Event> events = new ArrayList<Event>();
    private final Set<String> fileIds = new HashSet<String>();
    private final List<String> trackerHits = new ArrayList<String>();
    private final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();

    private GarroRelServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static GarroRelServer start() throws IOException {
        return new GarroRelServer();
    }

    public void stop() {
        server.stop(0);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A command to answer requests for the tag with; a null tag gives a startup command. */
    public synchronized void addCommand(String tag, JSONObject command) {
        if (!commands.containsKey(tag)) commands.put(tag, new ArrayList<JSONObject>());
        commands.get(tag).add(command);
    }

    /** The ad to answer requests of a type ('b' banner, 'i' interstitial) with: "provider_config" and any other response fields. */
    public synchronized void offerAd(char type, JSONObject ad) {
        ads.put(type, ad);
    }

    public synchronized List<Event> events() { return new ArrayList<Event>(events); }

    public synchronized List<String> trackerHits() { return new ArrayList<String>(trackerHits); }

    /** The requests received: each its "path" and its query and form parameters (the last of a repeated name). */
    public synchronized List<Map<String, String>> requests() { return new ArrayList<Map<String, String>>(requests); }

    private static byte[] readAll(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Adds the pairs of a query or form to params and returns the values of name, in order. */
    private static List<String> parseForm(String form, Map<String, String> params, String name) {
        final List<String> values = new ArrayList<String>();
        if (form == null || form.isEmpty()) return values;
        for (String pair : form.split("&")) {
            final int eq = pair.indexOf('=');
            final String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            final String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
            if (key.equals(name)) values.add(value);
        }
        return values;
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final byte[] body = readAll(exchange.getRequestBody());
        int status = 200;
        String answer = "{}";
        try {
            synchronized (this) {
                final Map<String, String> params = new HashMap<String, String>();
                params.put("path", path);
                final List<String> tags = parseForm(exchange.getRequestURI().getRawQuery(), params, "tag");
                if (path.equals("/cs")) {
                    answer = answerCommands(params.containsKey("startup"), tags);
                } else if (path.equals("/ac")) {
                    final String fileId = exchange.getRequestHeaders().getFirst("X-GarroRel-FileID");
                    final List<Event> received = decodeEvents(body);
                    // A file sent again is accepted but its events are kept once.
                    if (fileIds.add(fileId)) events.addAll(received);
                    answer = new JSONObject().put("accepted", received.size()).toString();
                } else if (path.equals("/ad")) {
                    final List<String> providers = parseForm(new String(body, StandardCharsets.UTF_8), params, "p");
                    answer = answerAd(params.get("type"), providers, params.get("rid"));
                } else if (path.startsWith("/t/")) {
                    trackerHits.add(path.substring(3));
                } else {
                    status = 404;
                }
                requests.add(params);
            }
        } catch (RuntimeException | JSONException e) {
            status = 400;
            answer = "{\"error\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        final byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answerCommands(boolean startup, List<String> tags) throws JSONException {
        final JSONArray answer = new JSONArray();
        if (startup && commands.containsKey(null))
            for (JSONObject command : commands.get(null)) answer.put(command);
        for (String tag : tags) {
            if (!commands.containsKey(tag)) continue;
            for (JSONObject given : commands.get(tag)) {
                // The command carries the tag it answers, so the library routes it to that request.
                final JSONObject command = new JSONObject(given.toString());
                final JSONArray commandTags = command.has("tags") ? command.getJSONArray("tags") : new JSONArray();
                boolean tagged = false;
                for (int i = 0; i < commandTags.length(); i++) tagged |= tag.equals(commandTags.getString(i));
                if (!tagged) commandTags.put(tag);
                answer.put(command.put("tags", commandTags));
            }
        }
        return new JSONObject().put("commands", answer).toString();
    }

    private String answerAd(String type, List<String> providers, String requestId) throws JSONException {
        final JSONObject given = type == null || type.length() != 1 ? null : ads.get(type.charAt(0));
        if (given == null)
            return new JSONObject().put("error_code", 3).put("error", "No ad for type " + type).toString();
        final JSONObject ad = new JSONObject(given.toString());
        final String provider = ad.optString("provider", "html");
        if (!providers.contains(provider))
            return new JSONObject().put("error_code", 4).put("error", "Provider " + provider + " not supported").toString();
        ad.put("provider", provider).put("response_id", requestId);
        for (String kind : new String[] { "impression", "click", "close" })
            ad.put(kind + "_urls", new JSONArray().put(url("/t/" + kind + "/" + requestId)));
        return ad.toString();
    }

    /**
     * Records: a 4-byte little-endian length of the rest, the type byte, the 8-byte time, then
     * fields of a type byte and two strings (key, value), each a 2-byte byte count and UTF-8 bytes.
     */
    private static List<Event> decodeEvents(byte[] file) {
        final List<Event> decoded = new ArrayList<Event>();
        final ByteBuffer in = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        while (in.hasRemaining()) {
            final int length = in.getInt();
            final ByteBuffer record = in.slice().order(ByteOrder.LITTLE_ENDIAN);
            record.limit(length);
            in.position(in.position() + length);
            final Event event = new Event(record.get(), record.getLong());
            while (record.hasRemaining()) {
                final int fieldType = record.get();
                final String key = readString(record);
                final String value = readString(record);
                event.fields.put(fieldType >= 100 ? "#" + fieldType : key, value);
            }
            decoded.add(event);
        }
        return decoded;
    }

    private static String readString(ByteBuffer in) {
        final byte[] bytes = new byte[in.getShort()];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
