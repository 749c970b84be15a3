// Stands in for com.facebook.proxygen.utils.LigerInitializationException (the native HTTP stack's start failure).
package com.facebook.proxygen.utils;

/**
 * The native HTTP stack could not be started.
 */
public class LigerInitializationException extends RuntimeException {
    public LigerInitializationException(String message) {
        super(message);
    }
}
