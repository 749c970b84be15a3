/*
 * Wraps a Flipper client. register converts each native plugin with asFlipperPlugin and adds the
 * result, so the client only ever receives raw plugins.
 */
package com.facebook.flipper.nativeplugins;

import com.facebook.flipper.core.FlipperClient;

/**
 * Adds native plugins to the debugging client, each as its raw Flipper plugin.
 */
public class NativePluginRegistry {
    private final FlipperClient client;

    public NativePluginRegistry(FlipperClient client) {
        this.client = client;
    }

    public void register(NativePlugin plugin) {
        client.addPlugin(plugin.asFlipperPlugin());
    }
}
