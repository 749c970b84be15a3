/*
 * Contract a stream consumer uses to pull payloads n at a time or to stop them.
 */
package com.facebook.reactivesocket;

/**
 * A subscription to a gateway stream: asks for more payloads, or cancels.
 */
public interface Subscription {
    void request(int n);

    void cancel();
}
