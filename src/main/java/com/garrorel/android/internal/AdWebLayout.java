/*
 * Shows a command's web page in a full-size WebView with JavaScript on, and lays a
 * semi-transparent close control over its top end corner. Tapping the control only calls the given
 * listener, so the owner decides what closing does. Callers may set a chrome client, then call
 * load with the command whose URL should open.
 */
package com.garrorel.android.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrorel.android.WebCommand;

/**
 * The web page of a WEB command, with a close control above it.
 */
public final class AdWebLayout extends FrameLayout {
    public interface CloseListener {
        void onClose();
    }

    private final WebView webView;

    public AdWebLayout(Context context, final CloseListener listener) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the page.
        webView.setWebViewClient(new WebViewClient());
        // The WebView is added first because a FrameLayout draws its children in order, so the
        // close control added next sits above the page.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(closeControl(context, new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        }), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** The close control shared with the interstitial, found by its description "Close". */
    static TextView closeControl(Context context, OnClickListener onClick) {
        final TextView close = new TextView(context);
        close.setText("\u2715");
        // Text size is in sp by default, while the padding below is in raw pixels and does not
        // scale with density.
        close.setTextSize(24);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x80000000);
        close.setPadding(24, 8, 24, 8);
        // Anything that looks the control up by "Close" depends on this exact string.
        close.setContentDescription("Close");
        close.setOnClickListener(onClick);
        return close;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    /**
     * The command's url is passed to the WebView unchanged.
     */
    public void load(WebCommand command) {
        webView.loadUrl(command.url);
    }
}
