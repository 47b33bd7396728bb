/*
 * Declares an ad host that can show itself and can handle a JSON command, reporting through a
 * lifecycle listener.
 */
package com.garrorel.android.internal;

import android.content.Context;

import org.json.JSONObject;

interface CommandHandler extends AdHost
{
    boolean show();

    void handle(Context context, JSONObject data, LifecycleListener<CommandHandler> listener);
}
