/*
 * Wraps a native AR engine controller and the effect service host it needs, creating both lazily
 * under this object's monitor. getServiceHost builds the host on first use, and getEngine builds
 * the controller from that host's plugin config provider, so the host always exists before the
 * controller. A caller fills the public geometry fields and calls initRenderSession, which
 * attaches the host and applies the session and debug settings. It then calls renderFrame once per
 * frame, which passes those fields to doFrame and records in frameReady whether a frame was
 * produced.
 */
package app.selfupdate;

import android.content.Context;
import android.content.res.AssetManager;

import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHost;
import com.facebook.cameracore.mediapipeline.engine.AREngineController;
import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;
import com.facebook.hybridlogsink.HybridLogSink;

import java.util.concurrent.ScheduledExecutorService;

public final class AREngineManager {
    private final AndroidAsyncExecutorFactory executorFactory;
    private final AndroidAsyncExecutorFactory backgroundExecutorFactory;
    private final SessionConfig sessionConfig;
    private ServiceHostFactory serviceHostFactory;
    public int inputWidth;
    public int inputHeight;
    public int outputWidth;
    public int outputHeight;
    public int rotation;
    public int mirror;
    public int orientation;
    public boolean frameReady = false;
    public HybridLogSink logSink;
    /**
     * Volatile so that the unlocked first check in getServiceHost sees a host fully published by
     * another thread.
     */
    public volatile EffectServiceHost serviceHost;
    public AREngineController engineController;
    public Tracer tracer;
    public int markerId;
    private TouchInput touchInput;
    private final Context context;
    private final AssetManager assets;

    public AREngineManager(SessionConfig sessionConfig,
            Context context,
            ScheduledExecutorService executorService,
            ScheduledExecutorService backgroundExecutorService,
            ServiceHostFactory serviceHostFactory) {
        this.sessionConfig = sessionConfig;
        this.context = context;
        this.assets = context.getResources().getAssets();
        this.executorFactory = new AndroidAsyncExecutorFactory(executorService);
        this.backgroundExecutorFactory = new AndroidAsyncExecutorFactory(backgroundExecutorService);
        this.serviceHostFactory = serviceHostFactory;
        this.tracer = null;
        this.markerId = -1;
    }

    /**
     * Locks the manager itself, which is the same monitor the synchronized instance methods hold,
     * so calls from setupEngine or renderFrame re-enter without blocking. Later calls return the
     * cached controller.
     */
    public static AREngineController getEngine(AREngineManager manager) {
        synchronized (manager) {
            if (manager.engineController == null) {
                AREngineController controller = new AREngineController(
                        manager.assets,
                        manager.executorFactory,
                        manager.backgroundExecutorFactory,
                        manager.getServiceHost().getEnginePluginConfigProvider());
                manager.engineController = controller;
            }
            return manager.engineController;
        }
    }

    // Converts a result code to the int value returned by the native doFrame
    private static int toResultCode(Integer code) {
        // Unboxes the argument, so a null code throws NullPointerException; 1 and 2 map to
        // themselves and anything else, such as 7, maps to 0.
        switch (code) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * The host is built from the application context, not the stored context, and receives any
     * touch input that setTouchInput stored earlier.
     */
    public final EffectServiceHost getServiceHost() {
        if (serviceHost == null) {
            synchronized (this) {
                if (serviceHost == null) {
                    EffectServiceHost host = serviceHostFactory.create(this.context.getApplicationContext());
                    serviceHost = host;
                    host.setTouchInput(touchInput);
                }
            }
        }
        return serviceHost;
    }

    public final synchronized void setupEngine() {
        EffectServiceHost serv = getServiceHost();
        AREngineController controller = getEngine(this);
        controller.setupServiceHost(serv);
    }

    /**
     * Always stores the input but forwards it only when a host already exists; otherwise
     * getServiceHost applies the stored input when it creates the host.
     */
    public final synchronized void setTouchInput(TouchInput touch) {
        touchInput = touch;
        if (serviceHost != null) getServiceHost().setTouchInput(touchInput);
    }

    /**
     * setupEngine runs first so the host is attached before renderSessionInit; the debug settings
     * come from the same session config.
     */
    public final synchronized void initRenderSession(boolean offscreen) {
        setupEngine();
        AREngineController controller = getEngine(this);
        HybridLogSink ls = logSink;
        SessionConfig cfg = sessionConfig;
        controller.renderSessionInit(cfg.sessionId, cfg.sessionFlags, cfg.sessionMode, tracer, offscreen, ls);
        SessionConfig cfg2 = sessionConfig;
        controller.updatePerSessionDebugConfiguration(cfg2.debugFlags, false, cfg2.debugLevel, cfg2.debugMask);
    }

    /**
     * Returns true on success or pending and false on failure, and throws IllegalArgumentException
     * for any other code.
     */
    public final synchronized boolean renderFrame(
            float[] pose, float[] proj, float[] view,
            long timestamp, long nanos,
            FrameRequest frameRequest, boolean linear) {
        Tracer tr = tracer;
        if (tr != null) tr.beginMarker(markerId);
        AREngineController controller = getEngine(this);
        int iw = inputWidth, ow = outputWidth, oh = outputHeight, ih = inputHeight;
        int rot = rotation, mir = mirror, orient = orientation;
        // Scales the timestamp by 1000, so 33 becomes 33000.
        long tsMicros = timestamp * 1000L;
        int buf = frameRequest.frame.mOrder;
        // Modes 1 to 3 pass through unchanged; any other value is sent as 0.
        int modeInt = 0;
        switch (frameRequest.mode) {
            case 1: modeInt = 1; break;
            case 2: modeInt = 2; break;
            case 3: modeInt = 3; break;
        }
        int rc = controller.doFrame(iw, ow, oh, ih, rot, mir, orient,
                pose, proj, view, tsMicros, nanos, buf, modeInt, linear);
        Tracer tr2 = tracer;
        if (tr2 != null) tr2.endMarker();

        // Each constant goes through toResultCode before the comparison, and the branches are
        // tested in the order success, pending, failure.
        if (rc == toResultCode(AbrState.RESULT_SUCCESS)) {
            frameReady = true;
        } else if (rc == toResultCode(AbrState.RESULT_PENDING)) {
            frameReady = false;
        } else if (rc == toResultCode(AbrState.RESULT_FAILURE)) {
            frameReady = false;
            return false;
        } else {
            throw new IllegalArgumentException("unexpected AREngineFrameRenderResultCode returned from jni");
        }
        return true;
    }
}
