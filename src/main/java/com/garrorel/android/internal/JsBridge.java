package com.garrorel.android.internal;

import android.webkit.WebView;

/**
 * Common interface for all JavaScript bridge objects.
 */
interface JsBridge {
    /** Shared object instance available to all bridges. */
    static final Object LOCK = new Object();

    /** Return whether this JS bridge supports the specified command name. */
    boolean isSupported(String command);

    /** Process the specified command JS object. */
    Object handleCommand(String command, Object arg, WebView webView);
}
