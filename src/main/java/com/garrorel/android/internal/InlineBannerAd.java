/*
 * Shows an HTML banner inline in a web-view ad container and reports its lifecycle to the host
 * listener. load reads portrait and landscape heights, connects the container's events to the
 * listener and starts loading the content. When the page finishes, the container is wrapped in a
 * frame that sizes it for the current rotation and ready is reported. A page error or load
 * exception instead destroys the ad and reports failure. A shared flag lets only the first of
 * ready or failure be reported, and destroy detaches the frame and releases the container.
 */
package com.garrorel.android.internal;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.garrorel.android.AdError;
import com.garrorel.android.BannerAdView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Inline banner implementation code.
 */
final class InlineBannerAd extends HtmlAdBase implements BannerProvider {
    /**
     * banner is set when the web view is made and container once the page has loaded; destroy
     * clears them.
     */
    private AdContainer banner;
    /**
     * Null until the page has finished loading, so getView returns null before the banner is
     * ready.
     */
    private FrameLayout container;

    /**
     * Reads prefix + "width" and prefix + "height", defaulting to 0 and 50; with prefix "l" the
     * keys are lwidth and lheight.
     */
    private static Point readSize(String prefix, JSONObject payload) {
        if (prefix == null) prefix = "";

        final Point size = new Point();
        size.x = payload.optInt(prefix + "width", 0);
        size.y = payload.optInt(prefix + "height", 50);
        return size;
    }

    /**
     * Rotations of 90 and 270 select the landscape size; 0, 180 and any other value select
     * portrait.
     */
    private static Point pickSize(int rotation, Point portrait, Point landscape) {
        switch (rotation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                return landscape;
            default:
                return portrait;
        }
    }

    /**
     * Only the height is used: the view fills the parent's width and gets size.y converted from dp
     * to pixels.
     */
    private static void applyHeight(Context context, View banner, Point size) {
        banner.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                SdkCore.dpToPx(context, size.y),
                Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL
        ));
    }

    /**
     * Wraps the ad view in a frame that re-applies the height during measure whenever the display
     * rotation has changed.
     */
    private void buildLayout(final Context context, final AdContainer adView, final Point portrait, final Point landscape) {
        final FrameLayout frame = new FrameLayout(context) {
            // -1 matches no rotation value, so the first measure always applies a height.
            private int lastRotation = -1;

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                int rotation = wm.getDefaultDisplay().getRotation();
                if (rotation != lastRotation) {
                    lastRotation = rotation;
                    Point size = pickSize(rotation, portrait, landscape);
                    applyHeight(getContext(), adView, size);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        frame.addView(adView);
        this.container = frame;
    }

    @Override
    public void load(final Context context, BannerAdView.AdSize size, JSONObject data, final AdHost.LifecycleListener<BannerProvider> listener) {
        final Point sizePortrait = readSize("p", data);
        final Point sizeLandscape = readSize("l", data);

        final AdContainer adView = new AdContainer(context, WebViewBridge.Placement.INLINE);
        banner = adView;
        adView.setEventListener(new AdContainer.AdViewEventListener() {
            @Override
            public void onUnloaded(AdContainer view, boolean error) {
                listener.onError(InlineBannerAd.this, AdError.AdUnloaded, null);
            }

            @Override
            public void onClosed(AdContainer view) {
                listener.onClosed(InlineBannerAd.this);
            }

            @Override
            public void onShown(AdContainer view) {
                listener.onShown(InlineBannerAd.this);
            }

            @Override
            public boolean onClicked(AdContainer view, String url) {
                listener.onClicked(InlineBannerAd.this);
                return openExternal(context, url);
            }
        });
        // The first of page finished, page error or load exception wins, and later ones report
        // nothing.
        final AtomicBoolean notified = new AtomicBoolean(false);
        adView.setClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Mark the banner as ready if we don't already reported
                // error to user and it was not destroyed.
                if (banner != null && notified.compareAndSet(false, true)) {
                    // The frame is built only here, after a successful load, and is what getView
                    // returns from then on.
                    buildLayout(context, adView, sizePortrait, sizeLandscape);
                    listener.onReady(InlineBannerAd.this);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Report the error back to the host layer if we haven't reported it yet. No one
                // holds a banner that failed, so its web view is released here.
                if (notified.compareAndSet(false, true)) {
                    destroy();
                    listener.onError(InlineBannerAd.this, AdError.ServerFailure, null);
                }
            }
        });
        // A synchronous failure while loading is reported like a page error, unless a result was
        // already reported.
        try {
            loadContent(adView, data, "banner");
        } catch (Exception ex) {
            if (notified.compareAndSet(false, true)) {
                destroy();
                listener.onError(this, AdError.ServerFailure, ex);
            }
        }
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void resume() {
        if (banner != null) banner.resume();
    }

    @Override
    public void pause() {
        if (banner != null) banner.pause();
    }

    @Override
    public void setResized(boolean resized) {
        // Call only between load and destroy, since banner is used here without a null check.
        banner.setResized(resized);
    }

    /**
     * A second call finds both fields null and does nothing; clearing banner also keeps a later
     * onPageFinished from reporting ready.
     */
    @Override
    public void destroy() {
        // Remove the container from its parent
        if (container != null) {
            final ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(container);
        }

        // Finally release the ad view.
        if (banner != null) banner.release();
        banner = null;
        container = null;
    }
}
