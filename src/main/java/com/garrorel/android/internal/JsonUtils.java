/*
 * Helpers that check a content type, parse a body and serialize an object, returning false or null
 * for null or malformed input instead of throwing.
 */
package com.garrorel.android.internal;

import org.json.JSONObject;

public final class JsonUtils {
    public static boolean isJsonContentType(String contentType) {
        // A substring match, so a type with a charset suffix also counts.
        return contentType != null && contentType.contains("application/json");
    }

    public static JSONObject parseJson(String body) {
        try {
            if (body != null) {
                return new JSONObject(body);
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public static String toJsonString(JSONObject obj) {
        return obj == null ? null : obj.toString();
    }
}
