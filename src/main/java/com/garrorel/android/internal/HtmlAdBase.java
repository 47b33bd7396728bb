package com.garrorel.android.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

/**
 * Base of the providers that show an ad's HTML, which the ad's config carries.
 */
abstract class HtmlAdBase {
    /** The base URL the HTML is loaded with, or null. */
    static String getBaseUrl(JSONObject data) {
        return data.optString("base_url", null);
    }

    /**
     * The HTML for a placement ("banner" or "interstitial"): its own key first, then "html". Null
     * when the config has none.
     */
    static String buildHtml(JSONObject data, String placement) {
        final String html = data.optString(placement + "_html", null);
        return html != null ? html : data.optString("html", null);
    }

    void loadContent(AdContainer view, JSONObject data, String placement) {
        final String html = buildHtml(data, placement);
        if (html == null) throw new IllegalArgumentException("The ad has no " + placement + " content");
        view.loadDataWithBaseURL(getBaseUrl(data), html, "text/html", "UTF-8", null);
    }

    /** Opens a link of the ad in another app; false when there is none to open it. */
    boolean openExternal(Context context, String url) {
        if (url == null) return false;
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.w("GarroRel", "Cannot open " + url, e);
            return false;
        }
    }
}
