package com.garrorel.android.internal;

import java.util.Map;

/**
 * An analytics event that carries an event id.
 */
class TrackedEvent extends AnalyticsEvent {
    final String eventId;

    TrackedEvent(EventType type, String name, Map<String, Object> data, String eventId) {
        super(type, name, data);
        this.eventId = eventId;
    }
}
