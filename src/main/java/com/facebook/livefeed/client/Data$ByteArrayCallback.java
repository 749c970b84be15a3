/*
 * Called by Data.deliver, which passes the pushed value cast to a byte array.
 */
package com.facebook.livefeed.client;

/**
 * Receives the bytes of each data payload of the type it is registered for.
 */
public interface Data$ByteArrayCallback {

    void onPayload(byte[] payload);
}
