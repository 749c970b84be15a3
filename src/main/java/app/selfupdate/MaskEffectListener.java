/*
 * Receives the outcome of loading a mask effect for an AREngineController. On success it stores
 * the effect and marks it ready, then either applies it at once or first makes sure the SLAM
 * module is downloaded and loaded. In the SLAM case, EngineReadyCallback applies the effect once
 * SLAM is ready. On failure it clears the controller's loading flag and, while the controller is
 * active, notifies the effect listener and shows a message.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.systrace.Systrace;
import com.facebook.videocodec.effects.model.MsqrdGLConfig;

public final class MaskEffectListener implements MaskEffectCallback {
    public final AREngineController engine;

    public MaskEffectListener(AREngineController engine) {
        this.engine = engine;
    }

    @Override
    public final void onEffectLoaded(Object arg) {
        AREngineMaskEffect aREngineMaskEffect = (AREngineMaskEffect) arg;
        // A null argument throws IllegalArgumentException before any controller state is changed.
        if (aREngineMaskEffect == null) {
            throw new IllegalArgumentException(
                "AREngineMaskEffect should never be null here when not prefetching");
        }
        AREngineController controller = this.engine;
        controller.maskEffect = aREngineMaskEffect;
        controller.maskEffectReady = true;
        MsqrdGLConfig msqrdGLConfig = controller.glConfig;
        // Without a SLAM requirement the effect is applied right away
        if (!msqrdGLConfig.A0G
                && (!msqrdGLConfig.A0I || !((BooleanExperimentReader) ServiceLocator.getInstance(0, 9841,
                    ((SlamFeatureConfig) ServiceLocator.getInstance(9, 41834, controller.dispatcher)).dispatcher)).getBoolean(1106, false))) {
            AREngineController.applyMaskEffect(controller);
            return;
        }

        // The start of SLAM loading is reported before checking whether SLAM is enabled, so it is
        // reported on the disabled path as well.
        SlamVoltronManager slamVoltronManager = new SlamVoltronManager((Context) ServiceLocator.getInstance(8, 41299,
                controller.dispatcher));
        ((ProductInfoSink) ServiceLocator.getInstance(0, 41686, controller.dispatcher))
                .onSlamLoadStarted(controller.glConfig.A03);

        EngineReadyCallback engineReadyCallback = controller.engineReadyCallback;
        // When SLAM is disabled, the warning is logged and the ready callback still runs if there
        // is one, so the effect is applied without SLAM.
        if (!SlamVoltronManager.isSlamEnabled(slamVoltronManager)) {
            AppLog.w("SlamVoltronManager", StringConstants.get(395));
            if (engineReadyCallback == null) {
                return;
            }
        } else {
            if (!SlamVoltronManager.slamLoaded) {
                synchronized (SlamVoltronManager.class) {
                    // slamLoaded is checked again under the class lock because another thread may
                    // have set it between the first check and taking the lock.
                    if (!SlamVoltronManager.slamLoaded) {
                        // Each download gets a fresh trace id, so SlamDownloadCallback can end the
                        // async trace section with the same id.
                        int traceId = slamVoltronManager.traceCounter.incrementAndGet();
                        Systrace.A02(16L, "slam_tracer_foreground", traceId);
                        Integer priority = DownloadPriority.FOREGROUND;
                        SlamDownloadCallback downloadCallback = new SlamDownloadCallback(slamVoltronManager, traceId, engineReadyCallback);
                        ModuleDownloadRequest downloadRequest = ((ModuleDownloader) ServiceLocator.getInstance(1, 34219,
                                slamVoltronManager.dispatcher)).newRequest(priority);
                        downloadRequest.addModule("slam");
                        // On this path the download callback, not this method, notifies readiness,
                        // which is why the method returns right after.
                        downloadRequest.start().addCallback(downloadCallback);
                    } else if (engineReadyCallback != null) {
                        engineReadyCallback.notifyEngineReady();
                    }
                    return;
                }
            }
            // Reached when SLAM was already loaded before the lock was taken; with no ready
            // callback there is nothing left to do.
            if (engineReadyCallback == null) {
                return;
            }
        }
        engineReadyCallback.notifyEngineReady();
    }

    @Override
    public final void onProgressUpdated(double d) {
    }

    @Override
    public final void onEffectFailed() {
        AREngineController controller = this.engine;
        // The loading flag is cleared even for an inactive controller; only an active controller
        // reports the failure and shows the message.
        controller.loadingEffect = false;
        if (controller.active) {
            controller.effectListener.onLoadFailed();
            ((UploadSessionManager) ServiceLocator.getInstance(2, 17622, this.engine.dispatcher)).showMessage(
                new ResourceMessage(2131892541));
        }
    }

    /**
     * Forwards the current effect's loading state to the effect listener unless the third flag is
     * set; the handle is not used.
     */
    public final void onEffectStateChanged(AssetLoadHandle handle, boolean loading, boolean z2) {
        if (!z2) {
            AREngineController controller = this.engine;
            controller.effectListener.onLoadStateChanged(controller.currentEffect, loading);
        }
    }
}
