/*
 * A one-method handle that a fetch returns, so the caller can stop it later.
 */
package com.facebook.cameracore.ardelivery.fetch.interfaces;

/**
 * Handle of a started asset fetch; cancel() says whether the fetch was stopped by this call.
 */
public interface CancelableToken {
    boolean cancel();
}
