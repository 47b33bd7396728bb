package com.garrorel.android.internal;

import java.util.Map;
import java.util.UUID;

/**
 * The start of a timed custom event. Its stop event shares its name and event id.
 */
public final class CustomEvent extends TrackedEvent {
    CustomEvent(String name, Map<String, Object> data) {
        super(EventType.CustomStart, name, data, UUID.randomUUID().toString());
    }

    TrackedEvent createStopEvent(Map<String, Object> data) {
        return new TrackedEvent(EventType.CustomStop, name, data, eventId);
    }
}
