/*
 * Pairs a topic string with a callback. The factories build the topic, either "payload_" plus the
 * type number for binary data or "vpv_ack" for acks. LiveFeedClient.onData matches pushed topics
 * against it before calling deliver.
 */
package com.facebook.livefeed.client;

import java.util.List;
import java.util.function.Consumer;

/**
 * A kind of data the live feed pushes down, and the callback that takes it: binary payloads of a
 * type, or VPV acks (lists of event ids).
 */
public final class Data {
    public final String topic;
    private final Object callback;

    private Data(String topic, Object callback) {
        this.topic = topic;
        this.callback = callback;
    }

    public static Data payloadBinary(int payloadType, Data$ByteArrayCallback callback) {
        // For example, payload type 6 gives the topic "payload_6".
        return new Data("payload_" + payloadType, callback);
    }

    public static Data vpvAck(Consumer<List<String>> callback) {
        return new Data("vpv_ack", callback);
    }

    /** Hands the pushed value to the callback: bytes to a binary one, event ids to an ack one. */
    void deliver(Object value) {
        // The callback's kind picks the cast. A value of the wrong shape for the topic fails with
        // ClassCastException on the executor running the delivery.
        if (callback instanceof Data$ByteArrayCallback) {
            ((Data$ByteArrayCallback) callback).onPayload((byte[]) value);
        } else {
            ((Consumer<List<String>>) callback).accept((List<String>) value);
        }
    }
}
