/*
 * Callback contract for one stream: any number of onNext calls, then onComplete or onError with a
 * code and a message.
 */
package com.facebook.reactivesocket;

/**
 * Receives what the gateway sends on a stream: each payload, then its end or its error.
 */
public interface RequesterCallback {
    void onNext(String payload);

    void onComplete();

    void onError(int code, String message);
}
