package com.garrorel.android;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.garrorel.android.internal.AdLoader;
import com.garrorel.android.internal.CommandPayload;
import com.garrorel.android.internal.InterstitialController;
import com.garrorel.android.internal.SdkCore;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

/**
 * Represents a full screen ad that can be displayed to a user.
 */
public final class InterstitialAd {
    /**
     * Interface for receiving interstitial event callbacks.
     */
    public interface AdListener {
        /**
         * Called when an interstitial has been successfully loaded.
         *
         * @param ad the interstitial ad that was loaded.
         */
        void onInterstitialLoaded(InterstitialAd ad);

        /**
         * Called when an interstitial has failed to be loaded.
         *
         * @param ad    the interstitial ad that failed to load.
         * @param error the reason the interstitial failed to load.
         */
        void onInterstitialFailedToLoad(InterstitialAd ad, AdError error);

        /**
         * Called after an interstitial has been shown.
         *
         * @param ad the interstitial ad that was shown.
         */
        void onInterstitialShown(InterstitialAd ad);

        /**
         * Called after an interstitial has been dismissed.
         *
         * @param ad the interstitial ad that was dismissed.
         */
        void onInterstitialDismissed(InterstitialAd ad);

        /**
         * Called when a user has clicked on an interstitial.
         *
         * @param ad the interstitial ad that was clicked on.
         */
        void onInterstitialClick(InterstitialAd ad);
    }

    /**
     * Static, so it covers every instance and at most one interstitial is shown at a time. It is
     * set in onBeginAction and cleared in onFinishAction.
     */
    private final static AtomicBoolean interstitialShowing = new AtomicBoolean();
    private final Context context;
    private final InterstitialCommand command;
    private InterstitialController loadedAd;
    private AdListener adListener;
    private Map<String, String> parameters;

    private boolean shown = false;

    /**
     * Create an interstitial ad with the given context.
     *
     * @param context a context to create the ad.
     */
    public InterstitialAd(Context context) {
        this(context, null);
    }

    /**
     * The request is posted 100 ms later on the main looper, so a listener and parameters set
     * right after construction are used. With a command, this installs a listener that shows the
     * ad as soon as it loads; a later setAdListener() replaces it.
     */
    public InterstitialAd(final Context context, final InterstitialCommand command) {
        this.context = context;
        this.command = command;

        // posted to the main looper so that the request runs on the UI thread
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    requestAd();
                } catch (Exception exception) {
                    // don't crash, report the failure instead
                    Log.e("GarroRel", "Error fetching interstitial", exception);
                    // The listener is notified before release(), because release() clears it.
                    if (adListener != null) {
                        adListener.onInterstitialFailedToLoad(InterstitialAd.this, AdError.Unknown);
                    }
                    if (command != null && !command.isComplete()) {
                        command.complete(null);
                    }
                    release();
                }
            }
        }, 100);

        if (command != null) {
            setAdListener(new AdListener() {
                @Override
                public void onInterstitialLoaded(InterstitialAd ad) {
                    // An ad that cannot be shown now is released, which completes the command.
                    if (!show()) release();
                }

                @Override
                public void onInterstitialFailedToLoad(InterstitialAd ad, AdError error) {

                }

                @Override
                public void onInterstitialShown(InterstitialAd ad) {

                }

                @Override
                public void onInterstitialDismissed(InterstitialAd ad) {

                }

                @Override
                public void onInterstitialClick(InterstitialAd ad) {

                }
            });
        }
    }

    /**
     * Gets whether this ad has loaded and is ready to be shown.
     *
     * @return true if this ad has finished loading and is ready to be shown, false otherwise.
     */
    public boolean isLoaded() {
        // A loaded controller alone is not enough; hasHandler() must also be true.
        return loadedAd != null && loadedAd.hasHandler();
    }

    /**
     * Sets the callbacks for interstitial events.
     *
     * @param adListener listener for interstitial events.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Gets the currently set interstitial event listener.
     *
     * @return the listener set by {@link InterstitialAd#setAdListener(InterstitialAd.AdListener)}
     */
    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Specifies that the given key and value pairs should be added to the request.
     *
     * @param parameters extra request parameters.
     * @see InterstitialAd#getParameters()
     */
    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    /**
     * Gets parameters previously set with {@link InterstitialAd#setParameters(java.util.Map)}.
     *
     * @return the value previously set with <code>setParameters</code> or <code>null</code>.
     */
    public Map<String, String> getParameters() {
        return parameters;
    }

    /**
     * Attempts to show the interstitial. This fails if it has already been shown, {@link InterstitialAd#isLoaded()}
     * returns false, another interstitial is showing, the app is not in the foreground or the interstitial has expired.
     * A failure is logged; no exception is thrown.
     *
     * @return true if interstitial has been presented to the user, false otherwise.
     */
    public boolean show() {
        boolean result = false;

        // Checks run in this order, and only the first failing one is logged.
        if (shown) {
            Log.w("GarroRel", "Cannot show interstitial ad, it has already been shown.");
        } else if (!isLoaded()) {
            Log.w("GarroRel", "Interstitial is not ready to be shown");
        } else if (interstitialShowing.get()) {
            Log.w("GarroRel", "Cannot present multiple interstitials at the same time.");
        } else if (!SdkCore.isStarted()) {
            Log.w("GarroRel", "Cannot present interstitial while not in the foreground");
        } else if (loadedAd != null) {
            if (loadedAd.isExpired()) {
                Log.w("GarroRel", "Interstitial is expired");
            } else if (loadedAd.show()) {
                // Set only when the controller's show() succeeds, so a failed attempt can be
                // retried.
                shown = true;
                result = true;
            }
        }
        return result;
    }

    /* drops the listener, parameters and loaded ad, completing the command if it is still pending */
    private void release() {
        // After this, no more callbacks reach the listener. A pending command is completed with
        // null so it is not left open.
        parameters = null;
        adListener = null;

        if (command != null && !command.isComplete()) {
            command.complete(null);
        }

        if (loadedAd != null) {
            loadedAd.release();
        }

        loadedAd = null;
    }

    private void setLoadedAd(InterstitialController loadedAd) {
        // When created with a command, the listener called here shows the ad at once.
        this.loadedAd = loadedAd;

        if (adListener != null) {
            adListener.onInterstitialLoaded(this);
        }
    }

    /**
     * Throws JSONException if the payload cannot be built. The posted runnable catches any
     * exception and reports it as AdError.Unknown.
     */
    private void requestAd() throws JSONException {
        final CommandPayload request = new CommandPayload(command, parameters);
        SdkCore.getAdLoader().loadInterstitial(context, request, new AdLoader.AdCallback<InterstitialController>() {
            @Override
            public void onLoaded(InterstitialController loadedAd) {
                setLoadedAd(loadedAd);
            }

            @Override
            public void onFailed(InterstitialController failedAd, AdError error) {
                // The listener is notified first, because release() clears it.
                if (adListener != null) {
                    adListener.onInterstitialFailedToLoad(InterstitialAd.this, error);
                }

                if (command != null && !command.isComplete()) {
                    command.complete(null);
                }

                release();
            }

            @Override
            public void onBeginAction() {
                // The shared flag is raised here rather than in show(), so it holds for every
                // instance while one ad is on screen.
                interstitialShowing.set(true);
                if (adListener != null) {
                    adListener.onInterstitialShown(InterstitialAd.this);
                }
            }

            @Override
            public void onFinishAction() {
                interstitialShowing.set(false);
                // The close response is sent only if isComplete() is still false, so it does not
                // follow a completion made earlier, for example in onClick().
                if (command != null && !command.isComplete()) {
                    command.complete(command.closeResponse);
                }
                if (adListener != null) {
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }

                // The ad is released after dismissal, and this instance cannot be shown again.
                release();
            }

            @Override
            public void onClick() {
                if (command != null && !command.isComplete()) {
                    command.complete(command.clickResponse);
                }
                if (adListener != null) {
                    adListener.onInterstitialClick(InterstitialAd.this);
                }
            }
        });
    }
}
