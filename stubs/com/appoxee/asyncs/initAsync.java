package com.appoxee.asyncs;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Stand-in for the Appoxee push and inbox service's start-up task (outside the project): it
 * registers the app's key with the stand-in, off the main thread; no server is asked.
 */
public class initAsync extends AsyncTask<Void, Void, Void> {
    /** The app key of the last registration; null until one has run. */
    static volatile String registeredKey;
    private final String appKey;

    public initAsync(Context context, String appKey, String secretKey, String inboxActivity,
                     boolean inboxEnabled, String returnActivity) {
        this.appKey = appKey;
    }

    @Override
    protected Void doInBackground(Void... params) {
        registeredKey = appKey;
        return null;
    }
}
