// Stands in for com.facebook.flipper.core.FlipperPlugin (Flipper, the desktop debugging tool's Android client).
package com.facebook.flipper.core;

/**
 * A plugin of the debugging client: it is told when the desktop connects and disconnects.
 */
public interface FlipperPlugin {
    String getId();

    void onConnect(FlipperConnection connection) throws Exception;

    void onDisconnect() throws Exception;

    boolean runInBackground();
}
