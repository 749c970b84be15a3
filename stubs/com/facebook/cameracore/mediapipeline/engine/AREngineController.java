// Stands in for the native AR engine (com.facebook.cameracore.mediapipeline.engine.AREngineController).
package com.facebook.cameracore.mediapipeline.engine;

import android.content.res.AssetManager;

import app.selfupdate.Tracer;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHost;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.PluginConfigProvider;
import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;
import com.facebook.hybridlogsink.HybridLogSink;

/**
 * The AR engine. Nothing is drawn here: a frame renders (result 0) once a service host is set up
 * and a render session started, and fails (result 2) before that.
 */
public class AREngineController {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 2;

    public final AssetManager assets;
    public final AndroidAsyncExecutorFactory executorFactory;
    public final AndroidAsyncExecutorFactory backgroundExecutorFactory;
    public final PluginConfigProvider pluginConfigProvider;
    private EffectServiceHost serviceHost;
    private String sessionId;

    public AREngineController(AssetManager assets, AndroidAsyncExecutorFactory executorFactory,
            AndroidAsyncExecutorFactory backgroundExecutorFactory, PluginConfigProvider pluginConfigProvider) {
        this.assets = assets;
        this.executorFactory = executorFactory;
        this.backgroundExecutorFactory = backgroundExecutorFactory;
        this.pluginConfigProvider = pluginConfigProvider;
    }

    public synchronized void setupServiceHost(EffectServiceHost serviceHost) {
        this.serviceHost = serviceHost;
    }

    public synchronized void renderSessionInit(String sessionId, int sessionFlags, int sessionMode, Tracer tracer,
            boolean offscreen, HybridLogSink logSink) {
        this.sessionId = sessionId;
    }

    public synchronized void updatePerSessionDebugConfiguration(int debugFlags, boolean verbose, int debugLevel, int debugMask) {
    }

    /** The id of the render session started, or null. */
    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized int doFrame(int inputWidth, int outputWidth, int outputHeight, int inputHeight, int rotation,
            int mirror, int orientation, float[] pose, float[] projection, float[] view, long timestampMicros,
            long timestampNanos, int bufferOrder, int mode, boolean linear) {
        if (serviceHost == null || sessionId == null) {
            return RESULT_FAILURE;
        }
        return RESULT_SUCCESS;
    }
}
