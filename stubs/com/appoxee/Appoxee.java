package com.appoxee;

import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Appoxee push and inbox service (outside the project): it keeps the extra
 * fields of the pushes that opened a screen and how many of the app's screens are started.
 * Nothing is sent anywhere.
 */
public class Appoxee {
    static final Map<String, String> extraFields = new HashMap<String, String>();
    static int startedScreens;

    /** Keeps the extra fields a push put into the intent that opened a screen (none: no push). */
    public static synchronized void parseExtraFields(Bundle extras) {
        if (extras == null) return;
        for (String k : extras.keySet())
            extraFields.put(k, String.valueOf(extras.get(k)));
        if (AppoxeeManager.debug) Log.d("Appoxee", "extra fields " + extraFields);
    }

    public static synchronized void onStart() {
        startedScreens++;
    }

    public static synchronized void onStop() {
        if (startedScreens > 0) startedScreens--;
    }
}
