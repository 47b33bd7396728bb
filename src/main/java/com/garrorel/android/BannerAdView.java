package com.garrorel.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrorel.android.internal.AdLoader;
import com.garrorel.android.internal.BannerAd;
import com.garrorel.android.internal.BannerAdRequest;
import com.garrorel.android.internal.SdkCore;

import java.util.Map;

/**
 * A view that displays banner ads. {@link BannerAdView#fetchAd()} requests a new banner and displays it.
 */
public final class BannerAdView extends ViewGroup {
    /**
     * The different sizes that a banner can be.
     */
    public enum AdSize {
        /**
         * The default banner size.
         */
        DEFAULT,
        /**
         * The medium banner size.
         */
        MEDIUM
    }

    /**
     * Interface for receiving banner event callbacks.
     */
    public interface AdListener {
        /**
         * Called when a banner has been successfully loaded. The banner has already been added to the view when
         * this method is called.
         *
         * @param adView the banner view that was loaded.
         */
        void onBannerLoaded(BannerAdView adView);

        /**
         * Called when a banner has failed to be loaded or has been unloaded.
         *
         * @param adView the banner view that failed to load.
         * @param error  the reason the banner failed to load.
         */
        void onBannerFailedToLoad(BannerAdView adView, AdError error);

        /**
         * Called when a banner begins an action.
         *
         * @param adView the banner view that began an action.
         */
        void onBannerBeginAction(BannerAdView adView);

        /**
         * Called after a banner has finished an action.
         *
         * @param adView the banner view that finished an action.
         */
        void onBannerFinishAction(BannerAdView adView);

        /**
         * Called when a user has clicked on a banner.
         *
         * @param adView the banner view that was clicked.
         */
        void onBannerClick(BannerAdView adView);
    }

    /**
     * Once destroy() sets this, it is never cleared, and requestAd() returns at once while it is
     * set.
     */
    private boolean destroyed = false;
    private AdListener adListener;
    private AdSize adSize = AdSize.DEFAULT;
    private boolean autoRefresh = true;
    private Map<String, String> parameters;

    private BannerAd currentAd;
    private View currentView;

    /**
     * Set when a request is wanted while the view is not displayable. The next transition to
     * visible issues it.
     */
    private boolean fetchPending = false;
    /**
     * True from the start of a request until onLoaded or the first onFailed for it. It blocks
     * overlapping requests.
     */
    private boolean requestInFlight = false;
    /**
     * Zero at first, so the first fetchAd() always requests.
     */
    private long nextRefreshTime;
    /**
     * Counts nested pause() calls. resume() never takes it below zero.
     */
    private int pauseCount = 0;
    /**
     * Last result of isDisplayable(). updateVisibility() acts only when this changes.
     */
    private boolean visibleToUser = false;

    /* Fetches a new banner */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            requestAd();
        }
    };

    /* Removes the banner once it has expired. */
    private final Runnable expiryRunnable = new Runnable() {
        @Override
        public void run() {
            // setBanner() cancels this runnable on every change, but the check is repeated so that
            // only an expired current banner is removed.
            if (currentAd != null && currentAd.isExpired()) {
                Log.w("GarroRel", "Banner has expired");
                setBanner(null);
                if (adListener != null) {
                    adListener.onBannerFailedToLoad(BannerAdView.this, AdError.AdUnloaded);
                }
            }
        }
    };

    /**
     * Create an instance of this banner.
     *
     * @param context the Context under which to create this banner view.
     */
    public BannerAdView(Context context) {
        super(context);
        initEditModeView();
    }

    /**
     * Create an instance of this banner.
     *
     * @param context the Context under which to create this banner view.
     * @param attrs   attributes from the view xml.
     */
    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditModeView();
    }

    /**
     * Create an instance of this banner.
     *
     * @param context  the Context under which to create this banner view.
     * @param attrs    attributes from the view xml.
     * @param defStyle the default style.
     */
    public BannerAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEditModeView();
    }

    /**
     * In a layout editor a 50 dp placeholder is shown instead of a banner. currentView is set so
     * onMeasure() sizes the view to it, and requestAd() returns at once in edit mode.
     */
    private void initEditModeView() {
        if (isInEditMode()) {
            FrameLayout frame = new FrameLayout(getContext());
            TextView text = new TextView(getContext());
            text.setText("GarroRel Banner Ad");
            text.setTextSize(26);
            text.setGravity(Gravity.CENTER);

            text.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SdkCore.dpToPx(getContext(), 50), Gravity.CENTER));

            frame.addView(text);

            currentView = frame;
            addView(currentView);
        }
    }

    /**
     * Returns whether this view currently holds a banner view.
     *
     * @return true if this contains a banner view, false otherwise.
     */
    public boolean isLoaded() {
        // Also true for the edit-mode placeholder.
        return currentView != null;
    }

    /**
     * Sets the desired size for banners.
     *
     * @param adSize the ad size to use.
     */
    public void setAdSize(AdSize adSize) {
        // Takes effect with the next request; the banner on display keeps its size.
        this.adSize = adSize;
    }

    /**
     * Gets the current banner size.
     *
     * @return the current banner size.
     */
    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * Allow this banner to automatically fetch a new banner.
     *
     * @param autoRefresh if true this banner will fetch a banner when none is loaded.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        // Read only in updateVisibility(), when the view becomes visible with no banner. Scheduled
        // refreshes are posted regardless of it.
        this.autoRefresh = autoRefresh;
    }

    /**
     * Gets if this banner will automatically fetch new banners.
     *
     * @return true if this banner fetches new banners automatically, false otherwise.
     */
    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Sets the callbacks for banner events.
     *
     * @param adListener listener for banner events.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Gets the currently set banner event listener.
     *
     * @return the listener set by {@link BannerAdView#setAdListener(AdListener)}
     */
    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Specifies that the given key and value pairs should be added to the request.
     *
     * @param parameters extra request parameters.
     */
    public void setParameters(Map<String, String> parameters) {
        // Stored as given and read each time a request is built.
        this.parameters = parameters;
    }

    /**
     * Gets parameters previously set with {@link BannerAdView#setParameters(java.util.Map)}.
     *
     * @return the value previously set with <code>setParameters</code> or <code>null</code>.
     */
    public Map<String, String> getParameters() {
        return parameters;
    }

    /**
     * Destroys this View. This will remove any child views, stop fetching new banners and dismiss the current banner.
     */
    public void destroy() {
        // refreshRunnable stays posted, but requestAd() returns early once destroyed is set. With
        // the listener cleared, no further callbacks reach the caller.
        removeAllViews();
        destroyed = true;
        removeCallbacks(expiryRunnable);
        autoRefresh = false;
        currentView = null;
        if (currentAd != null) {
            currentAd.dismiss();
        }
        currentAd = null;
        adListener = null;
        parameters = null;
    }

    /**
     * Pause this banner, increasing the pause count. The current banner is paused on the first call.
     * <p>
     * Every call to this method must be matched by a call to {@link BannerAdView#resume()}.
     */
    public void pause() {
        pauseCount++;
        // Only the step up from zero pauses the banner, so nested pauses need as many resumes.
        if (pauseCount == 1) {
            if (currentAd != null) {
                currentAd.onPause();
            }
            updateVisibility();
        }
    }

    /**
     * Resumes this banner, decreasing the pause count. The current banner is resumed once the count reaches zero.
     * <p>
     * If there are more calls to <code>resume</code> than <code>pause</code>, this method has no effect.
     */
    public void resume() {
        // Unmatched resumes are ignored, so the count cannot go negative and end a later pause
        // early.
        if (pauseCount == 0) {
            return;
        }

        pauseCount--;
        if (pauseCount == 0) {
            if (currentAd != null) {
                currentAd.onResume();
            }
            updateVisibility();
        }
    }

    /**
     * Retrieve a new banner if a fetch is pending or the refresh time has passed; otherwise this method has no effect.
     * <p>
     * If this view is not displayable, the fetch is deferred until it becomes displayable.
     */
    public void fetchAd() {
        // nextRefreshTime is half the last refresh interval after a load, so a manual fetch is
        // allowed before the automatic one. For a 60000 ms interval, fetchAd() works after 30 s
        // while refreshRunnable fires at 60 s.
        if (fetchPending || System.currentTimeMillis() >= nextRefreshTime) {
            requestAd();
        }
    }

    /**
     * Returns false without showing the banner when it is already near expiry. Passing null clears
     * the current banner. The new view is added before the old one is removed and dismissed.
     */
    private boolean setBanner(BannerAd banner) {
        if (banner != null && banner.isNearExpiry()) {
            Log.w("GarroRel", "Banner has expired");
            return false;
        }
        // Only a banner that is taken cancels the expiry timer of the one on display.
        removeCallbacks(expiryRunnable);
        if (banner != null) {
            // A banner with no remaining time gets no expiry timer.
            if (banner.getRemainingTime() > 0) {
                postDelayed(expiryRunnable, banner.getRemainingTime());
            }
        }

        BannerAd oldBanner = currentAd;
        View oldView = currentView;
        currentAd = banner;
        if (banner != null) {
            // A banner that arrives while the view is paused is paused before its view is
            // attached, so it matches the pause count.
            if (pauseCount > 0) {
                banner.onPause();
            }
            currentView = banner.getView();
            addView(currentView);
            // Applies the current visibility, since updateVisibility() only notifies banners on a
            // change.
            banner.setVisible(visibleToUser);
        } else {
            currentView = null;
        }

        if (oldView != null) {
            removeView(oldView);
            if (oldBanner != null) {
                oldBanner.dismiss();
            }
        }
        return true;
    }

    private void scheduleRefresh(BannerAd previousAd) {
        // A failure with no banner falls back to 60000 ms. A non-positive interval makes fetchAd()
        // usable at once and posts the refresh with no delay.
        final long refreshInterval = previousAd == null ? 60000L : previousAd.getRefreshInterval();

        if (refreshInterval > 0) {
            nextRefreshTime = System.currentTimeMillis() + (refreshInterval / 2);
        } else {
            nextRefreshTime = System.currentTimeMillis();
        }

        // A refresh still posted from an earlier load is replaced, so one refresh stays pending.
        removeCallbacks(refreshRunnable);
        postDelayed(refreshRunnable, refreshInterval);
    }

    private boolean isDisplayable() {
        // Requires no outstanding pause, a visible window, and this view and all its ancestors
        // visible.
        return pauseCount <= 0 && getWindowVisibility() == View.VISIBLE && isShown();
    }

    private void updateVisibility() {
        // on becoming visible, run a deferred fetch or fetch when no banner is loaded
        final boolean previouslyVisible = visibleToUser;
        visibleToUser = isDisplayable();

        if (previouslyVisible != visibleToUser) {
            if (visibleToUser) {
                if (fetchPending) {
                    requestAd();
                }

                // If the pending request above went out, requestInFlight is now true and this
                // second request is skipped.
                if (autoRefresh && !requestInFlight && currentAd == null) {
                    requestAd();
                }
            }
            if (currentAd != null) {
                currentAd.setVisible(visibleToUser);
            }
        }
    }

    /**
     * All four hooks re-evaluate displayability, so a hidden banner defers fetches and a shown one
     * runs deferred ones.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateVisibility();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateVisibility();
    }

    private void requestAd() {
        if (isInEditMode() || destroyed || requestInFlight) {
            return;
        }

        // A fetch while hidden or paused is remembered, and updateVisibility() issues it once the
        // view is displayable.
        if (!isDisplayable()) {
            fetchPending = true;
            return;
        } else {
            fetchPending = false;
        }

        requestInFlight = true;
        final BannerAdRequest request = new BannerAdRequest(adSize, parameters);
        SdkCore.getAdLoader().loadBanner(getContext(), request, new AdLoader.AdCallback<BannerAd>() {
            @Override
            public void onLoaded(BannerAd banner) {
                // A banner that arrives after destroy() is released, not shown.
                if (destroyed) {
                    banner.dismiss();
                    return;
                }
                if (setBanner(banner)) {
                    if (adListener != null) {
                        adListener.onBannerLoaded(BannerAdView.this);
                    }
                } else {
                    // the banner had already expired
                    if (adListener != null) {
                        adListener.onBannerFailedToLoad(BannerAdView.this, AdError.AdUnloaded);
                    }
                }
                // Cleared only after the listener runs, so a fetchAd() called from onBannerLoaded
                // is ignored.
                requestInFlight = false;

                // The refresh interval comes from the loaded banner even when setBanner() rejected
                // it as near expiry.
                scheduleRefresh(banner);
            }

            @Override
            public void onFailed(BannerAd banner, AdError error) {
                // Any banner on display is removed on failure too.
                setBanner(null);

                if (adListener != null) {
                    adListener.onBannerFailedToLoad(BannerAdView.this, error);
                }

                // Only the failure that ends the in-flight request schedules a refresh. A later
                // failure, such as an unload after loading, only clears the banner and notifies
                // the listener.
                if (requestInFlight) {
                    requestInFlight = false;

                    scheduleRefresh(banner);
                }
            }

            @Override
            public void onBeginAction() {
                if (adListener != null) {
                    adListener.onBannerBeginAction(BannerAdView.this);
                }
            }

            @Override
            public void onFinishAction() {
                if (adListener != null) {
                    adListener.onBannerFinishAction(BannerAdView.this);
                }
            }

            @Override
            public void onClick() {
                if (adListener != null) {
                    adListener.onBannerClick(BannerAdView.this);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setMeasuredDimensionWithState(int width, int height, View childView) {
        // getMeasuredState() exists only from Honeycomb on, so earlier versions set the plain
        // size.
        if (childView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final int childState = childView.getMeasuredState();
            width |= childState & View.MEASURED_STATE_MASK;
            height |= (childState << View.MEASURED_HEIGHT_STATE_SHIFT) & View.MEASURED_STATE_MASK;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = currentView;

        int maxWidth = 0;
        int maxHeight = 0;

        if (child != null) {
            // The child gets this view's constraints unchanged. This view takes the child's size,
            // but no less than its suggested minimum.
            child.measure(widthMeasureSpec, heightMeasureSpec);

            maxWidth = child.getMeasuredWidth();
            maxHeight = child.getMeasuredHeight();
        }
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        setMeasuredDimensionWithState(maxWidth, maxHeight, child);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = currentView;
        if (child != null) {
            // The child fills this view's whole bounds.
            child.layout(0, 0, r - l, b - t);
        }
    }
}
