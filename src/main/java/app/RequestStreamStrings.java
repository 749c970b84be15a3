/*
 * Turns request-stream enum constants into short lowercase log names by cutting a fixed prefix.
 */
package app;

import java.util.Locale;

/**
 * The names request-stream message and event types are logged under: the constant's name without
 * its type prefix, in lower case (REQUEST_STREAM_EVENT_TYPE_SENT is "sent").
 */
public final class RequestStreamStrings {
    public static final String TAG = "RequestStream";

    private RequestStreamStrings() {
    }

    public static String eventTypeToString(RequestStreamEventType type) {
        return strip(type.name(), "REQUEST_STREAM_EVENT_TYPE_");
    }

    public static String messageTypeToString(RequestStreamMessageType type) {
        return strip(type.name(), "REQUEST_STREAM_MESSAGE_TYPE_");
    }

    private static String strip(String name, String prefix) {
        // The name must start with the prefix, since exactly prefix.length() characters are cut:
        // REQUEST_STREAM_MESSAGE_TYPE_RESPONSE becomes "response". Locale.US keeps the lowercasing
        // from depending on the device locale.
        return name.substring(prefix.length()).toLowerCase(Locale.US);
    }
}
