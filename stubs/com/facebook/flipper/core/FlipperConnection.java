// Stands in for com.facebook.flipper.core.FlipperConnection (Flipper, the desktop debugging tool's Android client).
package com.facebook.flipper.core;

/**
 * A plugin's open connection to the desktop: sends a named message with its parameters.
 */
public interface FlipperConnection {
    void send(String method, FlipperObject params);
}
