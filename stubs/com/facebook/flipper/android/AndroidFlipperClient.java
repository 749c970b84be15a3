// Stands in for com.facebook.flipper.android.AndroidFlipperClient (Flipper, the desktop debugging tool's Android client).
package com.facebook.flipper.android;

import android.content.Context;
import android.util.Log;

import com.facebook.flipper.core.FlipperClient;
import com.facebook.flipper.core.FlipperConnection;
import com.facebook.flipper.core.FlipperObject;
import com.facebook.flipper.core.FlipperPlugin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's one debugging client. No desktop is attached here: once started, each plugin is
 * connected to a connection that logs what the plugin sends.
 */
public final class AndroidFlipperClient implements FlipperClient {
    private static AndroidFlipperClient sInstance;

    private final Map<String, FlipperPlugin> plugins = new LinkedHashMap<>();
    private boolean started;

    private AndroidFlipperClient() {
    }

    public static synchronized FlipperClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AndroidFlipperClient();
        }
        return sInstance;
    }

    @Override
    public synchronized void addPlugin(FlipperPlugin plugin) {
        plugins.put(plugin.getId(), plugin);
        if (started) {
            connect(plugin);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends FlipperPlugin> T getPlugin(String id) {
        return (T) plugins.get(id);
    }

    @Override
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (FlipperPlugin plugin : plugins.values()) {
            connect(plugin);
        }
    }

    /**
     * Each plugin is connected as soon as the client starts, or when it is added after that, and
     * what it sends is only logged. In Flipper, a plugin is connected only once a desktop app
     * attaches and opens it.
     */
    private static void connect(FlipperPlugin plugin) {
        try {
            plugin.onConnect(new LoggingConnection(plugin.getId()));
        } catch (Exception e) {
            Log.w("AndroidFlipperClient", "Plugin " + plugin.getId() + " failed to connect", e);
        }
    }

    /** A plugin's connection: each message is logged under the plugin's id. */
    private static final class LoggingConnection implements FlipperConnection {
        private final String pluginId;

        LoggingConnection(String pluginId) {
            this.pluginId = pluginId;
        }

        @Override
        public void send(String method, FlipperObject params) {
            Log.d("AndroidFlipperClient", pluginId + ": " + method + " " + params);
        }
    }
}
