/*
 * Contract for creating an effect service host from an Android context.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHost;

/**
 * Makes the effect service host of an AR engine.
 */
public interface ServiceHostFactory {
    EffectServiceHost create(Context context);
}
