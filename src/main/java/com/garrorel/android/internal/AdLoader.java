/*
 * Builds ad requests, posts them to the ad server, parses the JSON reply and hands it to a
 * registered provider class. loadBanner and loadInterstitial both go through requestAd. requestAd
 * either wraps a supplied payload at once or runs an AsyncTask that builds the URL and the
 * parameter map, posts them and delivers the parsed result when the task completes. On success,
 * the provider name in the response picks a class from the static registry filled by register, and
 * a new instance is created and loaded. ProviderCallback then relays show, click and close events
 * to the caller's AdCallback, while AdResponse keeps the parsed fields and sends impression, click
 * and close tracking at most once each.
 */
package com.garrorel.android.internal;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.garrorel.android.AdError;
import com.garrorel.android.BannerAdView;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Centralized implementation of the ad server protocol. */
public final class AdLoader {
    /**
     * Registries keyed by provider name, shared by every loader because they are static.
     * buildParams sends their key sets to the server, and the load methods look up the class named
     * in the response.
     */
    private static final HashMap<String,Class<? extends BannerProvider>> bannerProviders
            = new HashMap<String,Class<? extends BannerProvider>>();
    private static final HashMap<String,Class<? extends CommandHandler>> commandHandlers
            = new HashMap<String,Class<? extends CommandHandler>>();

    /**
     * Default endpoint; an extras entry named "server" replaces it for one request in buildUrl.
     */
    private String serverUrl = "https://ad.adserver.example/ad";

    static {
        // A class goes into each map whose interface it implements, so the two classes sharing the
        // name "html" only collide if both land in the same map, where the later put replaces the
        // earlier.
        register("html", InlineBannerAd.class);
        register("html", InterstitialAd.class);
    }

    AdLoader() {
    }

    /**
     * Register an ad provider with the specified name.  The class must provide a no-argument
     * constructor.
     */
    @SuppressWarnings("unchecked")
    static void register(String name, Class<? extends AdHost> adHost) {
        // The two checks are independent, so a class implementing both interfaces is registered in
        // both maps under the same name; each cast follows from the check just before it.
        if (BannerProvider.class.isAssignableFrom(adHost)) {
            bannerProviders.put(name, (Class<? extends BannerProvider>) adHost);
        }
        if (CommandHandler.class.isAssignableFrom(adHost)) {
            commandHandlers.put(name, (Class<? extends CommandHandler>) adHost);
        }
    }

    /**
     * Returns the chosen endpoint with a fresh random UUID appended as the rid query parameter;
     * any query parameters already on the endpoint are kept, since buildUpon starts from the
     * parsed URI.
     */
    private String buildUrl(HashMap<String, String> params) {
        String serverUrl = this.serverUrl;
        if (params != null && params.containsKey("server")) {
            serverUrl = params.get("server");
        }

        String requestId = UUID.randomUUID().toString();
        Uri.Builder b = Uri.parse(serverUrl).buildUpon();
        b.appendQueryParameter("rid", requestId);

        return b.build().toString();
    }

    /**
     * Drops the entry when key or value is null, so optional user and device fields that are
     * unavailable are left out of the request rather than sent as null.
     */
    private static void putIfPresent(HashMap<String, Object> params, String key, Object value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    /** Get the interstitial ad request parameters. */
    public static HashMap<String, Object> interstitialParams(HashMap<String, String> extras) {
        // Returns null when no command handlers are registered, as buildParams does.
        return buildParams('i', null, null, null, extras);
    }

    /** Generate the parameters for an ad request. */
    private static HashMap<String, Object> buildParams(
            char adType, Collection<String> excludeProviders, JSONObject product,
            BannerAdView.AdSize adSize, HashMap<String, String> extras) {
        // ad request parameters
        HashMap<String, Object> params = new HashMap<String, Object>();

        // include any custom parameters
        if (extras != null) {
            // Each caller extra is sent with an X_ prefix, e.g. extras {"color": "red", "server":
            // "..."} yield only X_color=red, because buildUrl consumes the server entry instead.
            for (Map.Entry<String, String> e : extras.entrySet()) {
                // server parameter is reserved for the SDK
                if ("server".equals(e.getKey())) {
                    continue;
                }
                putIfPresent(params, "X_" + e.getKey(), e.getValue());
            }
        }

        // e=p is added only when SdkCore.isRealDevice returns true; otherwise the key is absent.
        if (SdkCore.isRealDevice()) {
            putIfPresent(params, "e", "p");
        }

        // adType is stored as a boxed char; only 'b' and 'i' get a provider list below, and any
        // other value makes the method return null.
        putIfPresent(params, "type", Character.valueOf(adType));

        if (adSize != null) {
            // Only MEDIUM adds a size entry; every other size, like a null adSize, sends none.
            switch (adSize) {
                case MEDIUM:
                    putIfPresent(params, "size", "medium");
                    break;
            }
        }

        // Product keys are copied without a prefix after type and size, so a product key named
        // type or size replaces them. Keys put later in this method, such as p, aaid or the device
        // fields, replace a product value of the same name. A key whose getString throws is
        // skipped.
        if (product != null) {
            Iterator<String> iter = product.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    putIfPresent(params, key, product.getString(key));
                } catch (JSONException e) {
                    // ignore
                }
            }
        }

        // The provider list is the live key set of the matching registry, not a copy, and an
        // unknown adType leaves it null.
        Collection<String> providers = null;

        switch (adType) {
        case 'b':
            providers = bannerProviders.keySet();
            break;
        case 'i':
            providers = commandHandlers.keySet();
            break;
        }

        // With no providers to offer, the request is abandoned; fetchResponse turns the null
        // result into a ServerFailure callback.
        if (providers == null || providers.isEmpty()) {
            Log.e("GarroRel", "No ad providers registered");
            return null;
        }
        // The collection object itself is stored, so how it is encoded on the wire is left to
        // HttpUtils.post.
        putIfPresent(params, "p", providers);

        // ep is sent only for a non-empty exclusion list, and the response's own exclude_providers
        // list is not fed back in here.
        if (excludeProviders != null && !excludeProviders.isEmpty()) {
            putIfPresent(params, "ep", excludeProviders);
        }

        // Each SdkCore value below is omitted when null, through putIfPresent.
        putIfPresent(params, "aaid", SdkCore.getDeviceId());

        // dnt is sent only when limit-ad-tracking is on; otherwise the key is missing rather than
        // set to 0.
        if (SdkCore.isLimitAdTracking()) {
            putIfPresent(params, "dnt", "1");
        }

        if (SdkCore.getAge() != null) {
            putIfPresent(params, "u_age", SdkCore.getAge());
        }

        if (SdkCore.getGender() != null) {
            putIfPresent(params, "u_gender", SdkCore.getGender());
        }

        // The four geo fields are sent together or not at all, depending on whether a last known
        // location exists; geo_provider alone may be dropped if the provider string is null.
        Location loc = SdkCore.getLastKnownLocation();
        if (loc != null) {
            putIfPresent(params, "geo_latitude", Double.valueOf(loc.getLatitude()));
            putIfPresent(params, "geo_longitude", Double.valueOf(loc.getLongitude()));
            putIfPresent(params, "geo_provider", loc.getProvider());
            putIfPresent(params, "geo_type", Integer.valueOf(1));
        }

        putIfPresent(params, "app_bundle", SdkCore.getPackageName());
        putIfPresent(params, "app_version", SdkCore.getDefaultAppVersion());
        putIfPresent(params, "app_installer", SdkCore.getInstallerPackage());

        // Any failure here is swallowed and leaves device_connectiontype unset, for example a null
        // ConnectivityManager or getActiveNetworkInfo returning null when there is no active
        // network. Network types not listed in the switch add nothing either.
        try {
            ConnectivityManager conman = (ConnectivityManager) SdkCore.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conman.getActiveNetworkInfo();

            switch (activeNetwork.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                putIfPresent(params, "device_connectiontype", Integer.valueOf(3));
                break;
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_BLUETOOTH:
                putIfPresent(params, "device_connectiontype", Integer.valueOf(2));
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                putIfPresent(params, "device_connectiontype", Integer.valueOf(1));
                break;
            }
        } catch (Exception e) {
            // ignore
        }

        putIfPresent(params, "device_make", android.os.Build.MANUFACTURER);
        putIfPresent(params, "device_model", android.os.Build.MODEL);
        putIfPresent(params, "device_os", "Android");
        putIfPresent(params, "device_osversion", Integer.valueOf(android.os.Build.VERSION.SDK_INT));

        // Width and height are each converted with pxToDp and joined as width x height, in that
        // order.
        DisplayMetrics metrics = DeviceInfo.getDisplayMetrics(SdkCore.getContext());
        putIfPresent(params, "screen_resolution", SdkCore.pxToDp(metrics, metrics.widthPixels) + "x" + SdkCore.pxToDp(metrics, metrics.heightPixels));
        putIfPresent(params, "screen_scalefactor", Float.valueOf(metrics.density));
        putIfPresent(params, "screen_xdpi", Float.valueOf(metrics.xdpi));
        putIfPresent(params, "screen_ydpi", Float.valueOf(metrics.ydpi));

        putIfPresent(params, "tz", TimeZone.getDefault().getID());

        // As with the connectivity block, any exception, such as a null TelephonyManager, skips
        // the rest of the carrier fields without failing the request; fields already put stay in
        // the map.
        try {
            TelephonyManager telman = (TelephonyManager) SdkCore.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String carrierName = telman.getNetworkOperatorName();

            // skip carrier details when the operator name is "Android"
            if (!"Android".equalsIgnoreCase(carrierName)) {
                putIfPresent(params, "carrier_name", carrierName);
                putIfPresent(params, "carrier_icc", telman.getNetworkCountryIso());

                // The operator code is split after its third character, e.g. "310260" gives mcc
                // "310" and mnc "260". A code of three characters or fewer adds neither field.
                String carrierMccMnc = telman.getNetworkOperator();
                if (carrierMccMnc != null && carrierMccMnc.length() > 3) {
                    String carrierMcc = carrierMccMnc.substring(0, 3);
                    String carrierMnc = carrierMccMnc.substring(3);
                    putIfPresent(params, "carrier_mcc", carrierMcc);
                    putIfPresent(params, "carrier_mnc", carrierMnc);
                }
            }
        } catch (Exception e) {
            // ignore
        }

        // idiom is always set, to either pad or phone.
        if (SdkCore.isLargeScreen()) {
            putIfPresent(params, "idiom", "pad");
        } else {
            putIfPresent(params, "idiom", "phone");
        }

        return params;
    }

    /** Callback for receiving ad responses. */
    public interface ResponseHandler {
        /** Called when an ad response is available. */
        void onResponse(AdResponse response);

        /** Called when an ad response is available but indicates an error. */
        void onResponse(AdResponse response, AdError error);
    }

    /**
     * When adPayload is non-null the server is skipped: the payload is parsed at once and the
     * listener fires before requestAd returns, on the caller's thread. Otherwise the listener
     * fires later, from the AsyncTask's onPostExecute.
     */
    private void requestAd(final char adType, final Collection<String> excludeProviders, final BannerAdView.AdSize adSize, final HashMap<String, String> extras, JSONObject adPayload, final ResponseHandler listener) {
        // handle a parsed response directly
        if (adPayload != null) {
            // Errors in a supplied payload go to the two-argument overload, the same split used
            // for fetched responses, but unlike that path they are not logged.
            AdResponse response = new AdResponse(adPayload);
            if (response.error == null) {
                listener.onResponse(response);
            } else {
                listener.onResponse(response, response.error);
            }
            return;
        }

        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... params) {
                return fetchResponse(params);
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                // onPostExecute runs on the main thread, so listener calls for fetched responses
                // arrive there and not on the background thread.
                handleResponse(result);
            }

            protected JSONObject fetchResponse(Void... params) {
                URL url;
                try {
                    // A malformed endpoint, including one passed through the server extra, throws
                    // a MalformedURLException, which is an IOException, and ends the request with
                    // a null result.
                    url = new URL(buildUrl(extras));
                } catch (IOException e) {
                    Log.d("GarroRel", "Error generating ad server URL", e);
                    return null;
                }

                HashMap<String,Object> adRequestParams;
                try {
                    // Exceptions raised while collecting device data are caught here, so a failure
                    // in SdkCore or DeviceInfo becomes a ServerFailure rather than escaping the
                    // background thread.
                    adRequestParams = buildParams(adType, excludeProviders,
                            null, adSize, extras);
                    if (adRequestParams == null) {
                        return null;
                    }
                } catch (Exception e) {
                    Log.d("GarroRel", "Error generating ad parameters", e);
                    return null;
                }

                try {
                    // Only a JSON content type is parsed. Any other type, a malformed body or an
                    // IOException yields null, which handleResponse reports as ServerFailure.
                    HttpUtils.HttpResponse response = HttpUtils.post(url, null, adRequestParams);
                    if (JsonUtils.isJsonContentType(response.contentType)) {
                        return JsonUtils.parseJson(response.body);
                    }
                } catch (IOException e) {
                    Log.d("GarroRel", "Error parsing ad response", e);
                }
                return null;
            }

            protected void handleResponse(JSONObject response) {
                if (response == null) {
                    // A null response reaches the listener here, so implementations of the error
                    // overload must accept response == null.
                    listener.onResponse(null, AdError.ServerFailure);
                } else {
                    AdResponse adResponse = new AdResponse(response);
                    if (adResponse.error == null) {
                        listener.onResponse(adResponse);
                    } else {
                        // Server-reported errors are logged with both code and message before
                        // being passed on.
                        Log.w("GarroRel", "Error fetching ad: " + adResponse.error + "; " + adResponse.errorMessage);
                        listener.onResponse(adResponse, adResponse.error);
                    }
                }
            }
        }.execute();
    }

    /**
     * Callback for receiving ads.
     */
    public interface AdCallback<T> {
        /**
         * Called when the ad has been loaded.
         */
        void onLoaded(T ad);

        /**
         * Called when the ad was not loaded.
         */
        void onFailed(T ad, AdError error);

        /** Called when the ad is shown to the user. */
        void onBeginAction();

        /** Called when the user taps on the ad. */
        void onClick();

        /** Called when the ad is closed. */
        void onFinishAction();
    }

    /**
     * Shared lifecycle forwarding for both ad kinds: shown, clicked and closed events are relayed
     * to the caller's AdCallback. onReady and onError are left to the anonymous subclasses in the
     * load methods.
     */
    abstract static class ProviderCallback<P extends AdHost> implements AdHost.LifecycleListener<P> {
        private final AdCallback<?> callback;
        private final AdResponse response;

        ProviderCallback(AdResponse response, AdCallback<?> callback) {
            this.response = response;
            this.callback = callback;
        }

        @Override
        public void onClosed(P provider) {
            callback.onFinishAction();
        }

        @Override
        public void onShown(P provider) {
            callback.onBeginAction();
        }

        @Override
        public void onClicked(P provider) {
            // Click tracking is sent before the caller hears of the click. AdResponse sends it at
            // most once, though onClick is forwarded on every tap.
            response.reportClick();
            callback.onClick();
        }
    }

    /**
     * Load a banner ad.  Upon receipt of an appropriate ad advertisement response, the
     * loader will find an appropriate ad provider and create a new {@link BannerAd} instance
     * backed by the ad provider.
     */
    public void loadBanner(final Context context, final BannerAdRequest request, final AdCallback<BannerAd> callback) {
        // No payload is passed, so banner requests always go to the server; request must be
        // non-null, since its size and params are read here.
        requestAd('b', null, request.size, request.params, null, new ResponseHandler() {
            @Override
            public void onResponse(final AdResponse response) {
                try {
                    // The provider name from the server selects the class. An unknown name makes
                    // get return null, and the NullPointerException that follows ends in onFailed
                    // with a null ad and AdError.Unknown. The same happens when newInstance fails
                    // or when load throws synchronously.
                    BannerProvider provider = bannerProviders.get(response.provider).newInstance();
                    provider.load(context, request.size, response.providerConfig, new ProviderCallback<BannerProvider>(response, callback) {
                        @Override
                        public void onReady(BannerProvider provider) {
                            // Each successful load wraps the provider and response in a new
                            // BannerAd.
                            callback.onLoaded(new BannerAd(provider, response));
                        }

                        @Override
                        public void onError(BannerProvider provider, AdError error, Throwable cause) {
                            if (cause != null) {
                                Log.e("GarroRel", "Error loading banner: " + error, cause);
                            }
                            // On a provider error the caller gets a BannerAd holding the response
                            // but no provider, unlike the construction failure below, which passes
                            // null.
                            callback.onFailed(new BannerAd(null, response), error);
                        }
                    });
                } catch (Exception e) {
                    Log.e("GarroRel", "Error constructing ad provider", e);
                    callback.onFailed(null, AdError.Unknown);
                }
            }

            @Override
            public void onResponse(AdResponse response, AdError error) {
                // For server or payload errors the BannerAd carries the response, which is null
                // when the fetch itself failed.
                callback.onFailed(new BannerAd(null, response), error);
            }
        });
    }

    /**
     * Load an interstitial ad.  Upon receipt of an appropriate ad advertisement response, the
     * loader will find an appropriate ad provider and create a new
     * {@link InterstitialController} instance backed by the ad provider.
     */
    public void loadInterstitial(final Context context, CommandPayload payload, final AdCallback<InterstitialController> callback) {
        // A non-null payload.data is used as the server response and skips the network; otherwise
        // payload.params are sent as extras.
        requestAd('i', null, null, payload.params, payload.data, new ResponseHandler() {
            @Override
            public void onResponse(final AdResponse response) {
                try {
                    // Same lookup and failure handling as loadBanner, but drawn from the command
                    // handler registry.
                    CommandHandler provider = commandHandlers.get(response.provider).newInstance();
                    provider.handle(context, response.providerConfig, new ProviderCallback<CommandHandler>(response, callback) {
                        @Override
                        public void onReady(CommandHandler provider) {
                            callback.onLoaded(new InterstitialController(provider, response));
                        }

                        @Override
                        public void onError(CommandHandler provider, AdError error, Throwable cause) {
                            if (cause != null) {
                                Log.e("GarroRel", "Exception while requesting interstitial", cause);
                            }
                            callback.onFailed(new InterstitialController(null, response), error);
                        }

                        @Override
                        public void onClosed(CommandHandler provider) {
                            // onFinishAction is forwarded first and close tracking is sent after
                            // it; AdResponse limits that tracking to once, and banners never
                            // report a close.
                            super.onClosed(provider);
                            response.reportClose();
                        }
                    });
                } catch (Exception e) {
                    Log.e("GarroRel", "Error constructing ad provider", e);
                    callback.onFailed(null, AdError.Unknown);
                }
            }

            @Override
            public void onResponse(AdResponse response, AdError error) {
                callback.onFailed(new InterstitialController(null, response), error);
            }
        });
    }

    /**
     * Returns null for a missing or empty array, but an empty list when every entry is dropped.
     * Entries for which optString yields null or an empty string are skipped, e.g. ["a", "", "b"]
     * gives [a, b].
     */
    private static ArrayList<String> parseStringList(JSONArray in) {
        if (in == null || in.length() == 0) {
            return null;
        }

        ArrayList<String> out = new ArrayList<String>();
        for (int i = 0, len = in.length(); i < len; i++) {
            String val = in.optString(i, null);
            if (val != null && val.length() > 0) {
                out.add(val);
            }
        }
        return out;
    }

    /**
     * Returns null for a missing or empty array; otherwise empty entries, and entries that fail
     * URL parsing with a logged warning, are skipped. The result can therefore be an empty array,
     * which reportUrls ignores.
     */
    private static URL[] parseUrls(JSONArray in) {
        if (in == null || in.length() == 0) {
            return null;
        }

        ArrayList<URL> out = new ArrayList<URL>();
        for (int i = 0, len = in.length(); i < len; i++) {
            String val = in.optString(i, null);
            if (val != null && val.length() > 0) {
                try {
                    out.add(new URL(val));
                } catch (Exception e) {
                    Log.w("GarroRel", "Error parsing URL: " + val, e);
                }
            }
        }
        return out.toArray(new URL[out.size()]);
    }

    /**
     * Provider-agnostic ad response object.  Returned by the ad server via the
     * {@link ResponseHandler}.
     */
    public static final class AdResponse {
        /** Provider handling this ad response. */
        final String provider;

        /** Unique response ID. */
        final String responseId;

        /** Provider-specified ad config object. */
        final JSONObject providerConfig;

        /** Whether the ad should not be retried. */
        final boolean noRetry;

        /** Retry configuration. */
        final JSONObject retryConfig;

        /** List of providers to exclude. */
        final ArrayList<String> excludeProviders;

        /** Refresh interval (time until ad can be reloaded). */
        final long refreshInterval;

        /** Expiration time, or -1 if the ad has no maximum age. */
        final long expiryTime;

        /** Ad server error code. */
        final AdError error;

        /** Error message corresponding to the server's error code. */
        final String errorMessage;

        /** Custom impression trackers. */
        private URL[] impressionUrls;

        /** Custom click trackers. */
        private URL[] clickUrls;

        /** Custom close interstitial trackers. */
        private URL[] closeUrls;

        /** Whether an impression has been reported through this response object. */
        private boolean impressionReported;

        /** Whether a click has been reported through this response object. */
        private boolean clickReported;

        /** Whether a close operation has been reported through this response object. */
        private boolean closeReported;

        /**
         * Every field is read with an opt* call and a default, so a missing key leaves that
         * default instead of throwing.
         */
        AdResponse(JSONObject input) {
            provider = input.optString("provider", null);
            responseId = input.optString("response_id", null);
            providerConfig = input.optJSONObject("provider_config");
            noRetry = input.optBoolean("no_retry", false);
            retryConfig = input.optJSONObject("retry");
            excludeProviders = parseStringList(input.optJSONArray("exclude_providers"));

            // A missing value, or one below 10000, becomes 60000, e.g. 5000 becomes 60000 while
            // 15000 is kept.
            long refreshInterval = input.optLong("refresh_interval", 60000);
            if (refreshInterval < 10000) {
                refreshInterval = 60000;
            }
            this.refreshInterval = refreshInterval;

            // A positive max_age is added to the current clock, e.g. 30000 read at time T gives T
            // + 30000; zero, negative or missing gives -1.
            long maxAge = input.optLong("max_age", 0);
            if (maxAge > 0) {
                expiryTime = maxAge + System.currentTimeMillis();
            } else {
                expiryTime = -1;
            }

            // A missing error_code is read as 0 and mapped through AdError.fromCode. If the mapped
            // code is Success, error stays null only when there is no message, and a message
            // paired with a success code becomes ServerFailure; any other code is kept, with or
            // without a message.
            String error = input.optString("error", null);
            AdError errorCode = AdError.fromCode(input.optInt("error_code", 0));
            if (errorCode == AdError.Success) {
                if (error == null) {
                    errorCode = null;
                } else {
                    errorCode = AdError.ServerFailure;
                }
            }
            this.error = errorCode;
            this.errorMessage = error;

            impressionUrls = parseUrls(input.optJSONArray("impression_urls"));
            clickUrls = parseUrls(input.optJSONArray("click_urls"));
            closeUrls = parseUrls(input.optJSONArray("close_urls"));
        }

        /**
         * Returns early for a null array, an empty one or a single null element. Otherwise the
         * GETs run on an AsyncTask. Per-URL failures are logged only when eventType is non-null,
         * and close passes null. Any Throwable from starting the task is swallowed.
         */
        private void reportUrls(final String eventType, final URL... urls) {
            try {
                if (urls == null || urls.length == 0 || (urls.length == 1 && urls[0] == null)) {
                    return;
                }

                new AsyncTask<URL, Void, Void>() {
                    @Override
                    protected Void doInBackground(URL... params) {
                        return sendAll(params);
                    }

                    protected Void sendAll(URL... urls) {
                        for (URL beacon : urls) {
                            try {
                                HttpUtils.get(beacon, false, null);
                            } catch (Exception e) {
                                if (eventType != null) {
                                    Log.d("GarroRel", eventType + " reporting failed: " + beacon, e);
                                }
                            }
                        }
                        return null;
                    }
                }.execute(urls);
            } catch (Throwable e) {
                // ignore
            }
        }

        /**
         * Guarded by impressionReported, so repeated calls send the trackers and the analytics
         * event only once. The URL array is dropped after being handed to reportUrls, and the
         * analytics event needs a non-null responseId.
         */
        void reportImpression() {
            if (!impressionReported) {
                reportUrls("Impression", impressionUrls);
                impressionUrls = null;
                if (responseId != null) {
                    SdkCore.track(new AnalyticsEvent(AnalyticsEvent.EventType.AdImpression, responseId, null));
                }
                impressionReported = true;
            }
        }

        /**
         * Same once-only pattern as reportImpression, for the click trackers and the AdClick
         * event.
         */
        void reportClick() {
            if (!clickReported) {
                reportUrls("Click", clickUrls);
                clickUrls = null;
                if (responseId != null) {
                    SdkCore.track(new AnalyticsEvent(AnalyticsEvent.EventType.AdClick, responseId, null));
                }
                clickReported = true;
            }
        }

        /**
         * Same once-only pattern, with a null event type, so failed close beacons are not logged.
         */
        void reportClose() {
            if (!closeReported) {
                reportUrls(null, closeUrls);
                closeUrls = null;
                if (responseId != null) {
                    SdkCore.track(new AnalyticsEvent(AnalyticsEvent.EventType.AdClose, responseId, null));
                }
                closeReported = true;
            }
        }
    }
}
