// Stands in for com.facebook.flipper.core.FlipperClient (Flipper, the desktop debugging tool's Android client).
package com.facebook.flipper.core;

/**
 * The debugging client: holds the plugins and, once started, connects them.
 */
public interface FlipperClient {
    void addPlugin(FlipperPlugin plugin);

    <T extends FlipperPlugin> T getPlugin(String id);

    void start();
}
