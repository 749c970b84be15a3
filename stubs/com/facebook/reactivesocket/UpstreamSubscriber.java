// Stands in for com.facebook.reactivesocket.UpstreamSubscriber: the sending end of a request channel.
package com.facebook.reactivesocket;

/** Sends frames up an open channel. */
public interface UpstreamSubscriber {
    void sendNext(String payload, String metadata);
}
