/*
 * Supplies the update components from the injector: each getter builds a new object per call,
 * while ensureComponents makes the shared UpdateComponents once. That setup runs in a fixed order:
 * set the download manager, publish the instance, build the orphan cleaner from the task manager's
 * storage and logger, post the cleaner, then post every pending initialization after it.
 */
package app.selfupdate;

import android.app.DownloadManager;
import android.content.Context;

/**
 * What the update components are built from in this app: its context and logger, the modern
 * signature check, bsdiff patching, and the stored release.
 */
public final class UpdateEnvironment {
    private final Injector injector;

    public UpdateEnvironment(Injector injector) {
        this.injector = injector;
    }

    /**
     * The components singleton, made on first call; actions queued before it existed then run on
     * its update thread, after the download folder is cleared of files no operation uses.
     */
    public static UpdateComponents ensureComponents(Injector injector) {
        // Locking on UpdateComponents.class makes the check, the creation and the draining of
        // pending actions one step, so concurrent first calls create only one instance.
        synchronized (UpdateComponents.class) {
            if (UpdateComponents.instance == null) {
                UpdateComponents components = new UpdateComponents(new UpdateEnvironment(injector));
                components.downloadManager = components.getContext().getSystemService(DownloadManager.class);
                UpdateComponents.instance = components;
                UpdateTaskManager taskManager = components.getTaskManager();
                components.orphanFileCleaner = new OrphanFileCleaner(taskManager.storage, taskManager.logger, taskManager);
                // The handler runs posts in order, so cleaning finishes before any of the queued
                // initialization actions starts.
                UpdateComponents.getBackgroundHandler(components).post(components.orphanFileCleaner);
                for (InitializationAction action : UpdateComponents.pendingInitializations) {
                    UpdateComponents.getBackgroundHandler(components).post(new InitializationRunnable(action, components));
                }
                // Cleared so each action is posted once; later calls skip this block because the
                // instance already exists.
                UpdateComponents.pendingInitializations.clear();
            }
            return UpdateComponents.instance;
        }
    }

    public final Context getContext() {
        return ContextProvider.getApplicationContext(this.injector);
    }

    public final EventLogger3 getLogger() {
        return new EventLogger3();
    }

    public final boolean useModernSignatureVerifier() {
        return true;
    }

    public final InjectProvider getDiffPatcherProvider() {
        // Each call of the provider makes a new anonymous patcher with the base behaviour.
        return () -> new ApkDiffPatcher() {
        };
    }

    public final boolean isPatchingSupported() {
        return true;
    }

    public final UpdateInfoProvider getUpdateInfoProvider() {
        return new UpdateInfoProvider(this.injector);
    }

    public final PackageSignatureProvider getSignatureInfoProvider() {
        return new PackageSignatureProvider(this.injector);
    }

    public final UpdateScheduler2 getScheduler() {
        return new UpdateScheduler2();
    }

    public final InjectProvider getVerifierProvider() {
        Context context = getContext();
        // The context is read once, when the provider is made, and the provider keeps it.
        return () -> new SignatureVerifier(context);
    }

    public final UpdateRequestStore getUpdateRequestStore() {
        // Uses the preferences file "appupdate_preferences" in private mode, so only this app can
        // read it.
        return new UpdateRequestStore(getContext().getSharedPreferences("appupdate_preferences", Context.MODE_PRIVATE));
    }
}
