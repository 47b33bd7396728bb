/*
 * Records one event as a kind, an optional name and a data map, and stamps it with the wall-clock
 * time of construction.
 */
package com.garrorel.android.internal;

import java.util.Map;

/**
 * Base event class.
 *
 */
class AnalyticsEvent {
    /**
     * Each kind carries a fixed one-byte code; the codes skip some values, such as 0x05 and 0x0c.
     */
    enum EventType {
        Startup((byte)0x01),
        Shutdown((byte)0x02),
        Environment((byte)0x03),
        Custom((byte)0x04),
        UserData((byte)0x07),
        Command((byte)0x08),
        CustomStart((byte)0x09),
        CustomStop((byte)0x0a),
        TagRequest((byte)0x0b),
        AdImpression((byte)0x0e),
        AdClick((byte)0x0f),
        AdClose((byte)0x11);

        private final byte code;
        EventType(byte code) { this.code = code; }
        public byte getCode() { return code; }
    }

    final EventType type;
    final long timestamp;
    final String name;
    final Map<String,Object> data;

    AnalyticsEvent(EventType type, String name, Map<String,Object> data) {
        this.type = type;
        // Milliseconds since the epoch, taken once when the event is created.
        timestamp = System.currentTimeMillis();
        this.name = name;
        // The map is kept as given, not copied, and may be null, as in tag-request events.
        this.data = data;
    }
}
