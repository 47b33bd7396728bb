package com.garrorel.android.internal;

import android.os.Messenger;

import java.util.Set;

import org.json.JSONObject;

/**
 * Internal class to prepare parameters for instantiating an initializing Commands.
 *
 */
public final class CommandParams {
    /**
     * The JSON data for this command
     */
    public final JSONObject json;

    /**
     * The tags for which this command was requested
     */
    public final Set<String> tags;

    /**
     * The pending ID of this command
     */
    public final String pendingId;

    /**
     * The command response messenger
     */
    public final Messenger replyTo;

    /**
     * Values are stored as passed. tags is the whole set requested in the batch, and it may
     * contain null for the startup request.
     */
    CommandParams(final JSONObject data, final Set<String> requestedTags, final String uniqueId, final Messenger messenger) {
        json = data;
        tags = requestedTags;
        pendingId = uniqueId;
        replyTo = messenger;
    }
}
