// Stands in for the AR engine's plugin settings of the app (com.facebook.cameracore.mediapipeline.engine.provider.fb4a).
package com.facebook.cameracore.mediapipeline.engine.provider.fb4a;

import android.content.Context;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.PluginConfigProvider;

/**
 * The app's plugin settings for the engine, read from its context when the engine asks.
 */
public class Fb4aPluginConfigProvider implements PluginConfigProvider {
    public final Context context;

    public Fb4aPluginConfigProvider(Context context) {
        this.context = context;
    }
}
