/*
 * Is an event whose isSampled result lets callers skip filling it before send.
 */
package app.selfupdate;

/** A schema-shaped analytics event as the feed's ad code fills and sends it. */
public interface StructuredLogEvent {
    boolean isSampled();

    EventLogger putBoolean(String key, boolean value);

    void send();
}
