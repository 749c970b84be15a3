// Stands in for the AR engine's effect service host (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHost).
package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

import android.content.Context;

import app.selfupdate.EnvironmentConfig;
import app.selfupdate.HostState;
import app.selfupdate.TouchInput;

import com.facebook.cameracore.mediapipeline.dataproviders.volume.interfaces.VolumeDataProvider;
import com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.AnalyticsLogger;
import com.facebook.cameracore.mediapipeline.services.date.interfaces.DateService;
import com.facebook.cameracore.mediapipeline.services.touch.interfaces.TouchService;
import com.facebook.jni.HybridData;

import java.util.List;

/**
 * The services an effect running on the engine can use (dates, touch, volume, analytics, the
 * service modules), held by the app for the engine. Destroying it frees its native peer and the
 * services it created.
 */
public abstract class EffectServiceHost {
    public final Context mContext;
    public final EffectServiceHostConfig mEffectServiceHostConfig;
    public final List<ServiceModule> mServiceModules;
    public HybridData mHybridData;

    public EffectServiceHost(Context context, EffectServiceHostConfig config, HostState hostState,
            List<ServiceModule> serviceModules, List<ServiceModule> optionalServiceModules,
            EnvironmentConfig environmentConfig) {
        this.mContext = context;
        this.mEffectServiceHostConfig = config;
        this.mServiceModules = serviceModules;
    }

    public abstract DateService createDateService();

    public abstract TouchService createTouchService();

    public abstract VolumeDataProvider createVolumeDataProvider();

    public abstract void destroyDateService();

    public abstract void destroyTouchService();

    public abstract void destroyVolumeDataProvider();

    public abstract AnalyticsLogger getAnalyticsLogger();

    public abstract PluginConfigProvider getEnginePluginConfigProvider();

    public abstract TouchService getTouchService();

    public abstract void setTouchInput(TouchInput touchInput);

    public abstract void updateExternalWorldTrackingData(float[] worldPose, float[] cameraMatrix, float[] fovs,
            int[] orientations, int[] format, int width, int height);

    public void destroy() {
        if (mHybridData != null) {
            mHybridData.resetNative();
        }
        destroyDateService();
        destroyTouchService();
        destroyVolumeDataProvider();
    }
}
