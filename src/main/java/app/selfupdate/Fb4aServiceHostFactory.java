/*
 * Looks up an ErrorReporter2 once at construction and passes it to every Fb4aEffectServiceHost
 * that create builds. Each host also gets a config built with a null argument, plus fresh
 * analytics, environment and AR class source objects.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.cameracore.mediapipeline.arclass.common.ARClassSource;
import com.facebook.cameracore.mediapipeline.arengineservices.fb4aeffectservicehost.Fb4aEffectServiceHost;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHost;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHostConfig;

/**
 * Makes the app's effect service host for the camera's AR engine, with no outside SLAM input; its
 * errors go to the app's error reporter.
 */
public final class Fb4aServiceHostFactory implements ServiceHostFactory {
    private final ErrorReporter2 errorReporter;

    public Fb4aServiceHostFactory(Injector injector) {
        this.errorReporter = (ErrorReporter2) ServiceLocator.lookup(-1, 9850, injector);
    }

    @Override
    public EffectServiceHost create(Context context) {
        // The config objects are new on each call, so hosts share only the error reporter.
        return new Fb4aEffectServiceHost(context, new EffectServiceHostConfig(null), new AnalyticsConfig(),
                new EnvironmentConfig(), new ARClassSource(), errorReporter);
    }
}
