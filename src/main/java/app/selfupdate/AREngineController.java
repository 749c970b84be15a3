/*
 * Drives one mask effect on the camera's AR engine. loadEffect marks the controller loading,
 * reports that, and downloads the effect file on the shared executor, handing the outcome to
 * MaskEffectListener. applyMaskEffect does nothing until maskEffectReady is true. Flag and effect
 * changes are made under the controller's lock; listener and logger calls are made outside it.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.videocodec.effects.model.MsqrdGLConfig;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The camera's mask effect on the AR engine: loads the effect its config names from the effect
 * server (the {@code resources.endpoint} server, at /files/effects/ID), has the SLAM module ready
 * first when the effect needs it (through its {@link MaskEffectListener}), then applies the effect
 * in a render session of its own on the engine, and tells its listener. Its camera logger logs the
 * effects enabled and the loads that failed.
 */
public final class AREngineController {
    /** The product the camera logger logs this controller's events for. */
    public static final String PRODUCT_NAME = "ar_engine";

    public final ScopeState dispatcher;
    public final MsqrdGLConfig glConfig;
    public final AREngineManager engineManager;
    public final EffectLoadListener effectListener;
    public final EngineReadyCallback engineReadyCallback;
    public final CameraEventLogger cameraLogger;
    private final MaskEffectListener maskEffectListener;
    private final ScheduledExecutorService executor;
    private final File effectDir;
    /**
     * maskEffect is what applyMaskEffect copies into currentEffect; currentEffect stays null until
     * the first apply.
     */
    public AREngineMaskEffect maskEffect;
    public AREngineMaskEffect currentEffect;
    public boolean maskEffectReady;
    public boolean loadingEffect;
    public boolean active;

    public AREngineController(Injector injector, MsqrdGLConfig glConfig, EffectLoadListener effectListener) {
        Context context = ContextProvider.get(injector);
        this.dispatcher = new ScopeState(10, injector);
        this.glConfig = glConfig;
        this.effectListener = effectListener;
        // One executor serves both engine threads and the effect download.
        this.executor = (ScheduledExecutorService) ServiceLocator.lookup(-1, 34305, injector);
        // The session config takes glConfig.A03, the same value used as the download name; its
        // other five values are zero.
        this.engineManager = new AREngineManager(new SessionConfig(glConfig.A03, 0, 0, 0, 0, 0), context, executor,
                executor, new Fb4aServiceHostFactory(injector));
        this.effectDir = new File(context.getFilesDir(), "effects");
        this.cameraLogger = new CameraEventLogger(injector, PRODUCT_NAME, null,
                new CameraConfigHolder(new CameraConfig(QuickExperimentGate.isEnabled("camera_pipeline_stats"))));
        // Both callbacks receive this last, after every other field is assigned.
        this.engineReadyCallback = new EngineReadyCallback(this);
        this.maskEffectListener = new MaskEffectListener(this);
    }

    /** Starts loading the effect; the controller is active (shows failures) from here on. */
    public void loadEffect() {
        synchronized (this) {
            active = true;
            loadingEffect = true;
        }
        // Listeners hear of the start with the previously applied effect, which is null on the
        // first load.
        effectListener.onLoadStateChanged(currentEffect, true);
        executor.execute(() -> {
            // The file is named by glConfig.A03, so loading the same value again writes to the
            // same path; the directory is created first so the file has a parent.
            File file = new File(effectDir, glConfig.A03);
            effectDir.mkdirs();
            try {
                new DownloadClient().download(StringUtil.concat(DownloadClient.endpoint(), "/files/effects/", glConfig.A03), file);
            } catch (IOException e) {
                // On a failed download the error is logged with the value, the listener's failure
                // path runs, and onEffectLoaded is skipped; loadingEffect is not cleared here.
                cameraLogger.reportErrorWithDetail("load_effect_failed", e, glConfig.A03);
                maskEffectListener.onEffectFailed();
                return;
            }
            maskEffectListener.onEffectLoaded(new AREngineMaskEffect(glConfig.A03, file.getPath()));
        });
    }

    /** Applies the loaded effect: starts its render session on the engine and makes it current. */
    public static void applyMaskEffect(AREngineController controller) {
        synchronized (controller) {
            // Without a ready mask effect the call returns, and nothing is logged or reported.
            if (!controller.maskEffectReady) {
                return;
            }
            // initRenderSession(false) runs inside the lock, so a concurrent loadEffect waits
            // until the session is started and the effect id recorded.
            controller.engineManager.initRenderSession(false);
            controller.currentEffect = controller.maskEffect;
            controller.loadingEffect = false;
            controller.cameraLogger.session.enabledEffectIds.add(controller.currentEffect.effectId);
        }
        // These calls run after the lock is released, and false tells the listener that loading
        // has finished.
        controller.cameraLogger.reportMessage("enable_effect");
        controller.effectListener.onLoadStateChanged(controller.currentEffect, false);
    }
}
