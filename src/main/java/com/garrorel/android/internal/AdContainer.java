package com.garrorel.android.internal;

import android.content.Context;
import android.graphics.Color;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView that shows an ad. It reports to its listener when the ad's action begins (shown) and
 * ends (closed, also when the page closes its window), when the user follows a link (clicked) and
 * when its page is lost (unloaded).
 */
final class AdContainer extends WebView {
    interface AdViewEventListener {
        void onUnloaded(AdContainer view, boolean error);

        void onClosed(AdContainer view);

        void onShown(AdContainer view);

        /** Returns true when the link was handled, so the page stays. */
        boolean onClicked(AdContainer view, String url);
    }

    private AdViewEventListener listener;
    private boolean jsDialogs;

    AdContainer(Context context, WebViewBridge.Placement placement) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        // An inline banner never scrolls.
        if (placement == WebViewBridge.Placement.INLINE) {
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);
        }
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                if (listener != null) listener.onClosed(AdContainer.this);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return blockDialog(result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return blockDialog(result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return blockDialog(result);
            }
        });
    }

    /** JavaScript dialogs are cancelled unless enabled. */
    private boolean blockDialog(JsResult result) {
        if (jsDialogs) return false;
        result.cancel();
        return true;
    }

    void setJsDialogsEnabled(boolean enabled) {
        jsDialogs = enabled;
    }

    void setEventListener(AdViewEventListener listener) {
        this.listener = listener;
    }

    /**
     * The client hears when the page finishes or fails; links the user follows are reported as
     * clicks.
     */
    void setClient(final WebViewClient client) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return listener != null && listener.onClicked(AdContainer.this, url);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (listener != null) listener.onUnloaded(AdContainer.this, detail.didCrash());
                return true;
            }
        });
    }

    void setResized(boolean resized) {
        if (listener == null) return;
        if (resized) listener.onShown(this);
        else listener.onClosed(this);
    }

    void pause() {
        onPause();
    }

    void resume() {
        onResume();
    }

    void release() {
        listener = null;
        destroy();
    }
}
