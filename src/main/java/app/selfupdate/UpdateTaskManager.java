/*
 * Keeps the self-update operations in memory and in shared preferences, with one OperationManager
 * per operation keyed by its uuid. At construction it wires the verify, patch and download steps,
 * each taking the ones built before it. It then reloads every stored operation, drops unreadable
 * ones and ones no newer than the installed version, and resumes the rest. createOperation adds
 * and persists a new operation, save rewrites an operation's stored JSON, and remove deletes it
 * from both places; these public methods are synchronized on the manager.
 */
package app.selfupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.facebook.appupdate.ReleaseInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the update operations: builds the download, patch and verify steps, keeps one
 * {@link OperationManager} per operation and stores each operation in the preferences so it
 * survives a restart (where one stopped in a step goes on).
 */
public final class UpdateTaskManager {
    /** Intent extra naming the operation a screen shows. */
    public static final String EXTRA_OPERATION_UUID = "operation_uuid";
    /**
     * Each stored key is this prefix plus the operation uuid; loadOperations selects operations by
     * the prefix, so other keys in the same preferences are left alone.
     */
    private static final String OPERATION_PREFIX = "operation_";

    public final DownloadManager downloadManager;
    public final Handler handler;
    public final EventLogger3 logger;
    public final UpdateNotifier notifier;
    public final ApkInstallHelper apkInstallHelper;
    public final UpdateStorage storage;
    public final UpdateRequestStore updateRequestStore;
    public final UpdateInfoProvider updateInfoProvider;
    public final boolean patchingSupported;
    public final DownloadVerifyStep verifyStep;
    public final DiffPatchStep patchStep;
    public final DownloadStep downloadStep;
    private final SharedPreferences preferences;
    private final int versionCode;
    /**
     * A LinkedHashMap, so getOperations lists the managers in the order they were loaded or
     * created.
     */
    private final Map<String, OperationManager> operations = new LinkedHashMap<>();

    public UpdateTaskManager(Context context, DownloadManager downloadManager, SignatureChecker verifier,
            InjectProvider verifierProvider, InjectProvider diffPatcherProvider, UpdateNotifier notifier,
            Handler handler, EventLogger3 logger, ApkInstallHelper apkInstallHelper, UpdateStorage storage,
            SharedPreferences preferences, InjectProvider stateProvider, UpdateInfoProvider updateInfoProvider,
            UpdateRequestStore updateRequestStore, int versionCode, boolean patchingSupported,
            UpdateScheduler2 scheduler) {
        this.downloadManager = downloadManager;
        this.notifier = notifier;
        this.handler = handler;
        this.logger = logger;
        this.apkInstallHelper = apkInstallHelper;
        this.storage = storage;
        this.preferences = preferences;
        this.updateInfoProvider = updateInfoProvider;
        this.updateRequestStore = updateRequestStore;
        this.patchingSupported = patchingSupported;
        this.versionCode = versionCode;
        // The order matters: the patch step takes the verify step and the download step takes
        // both, so they are built verify, then patch, then download.
        this.verifyStep = new DownloadVerifyStep(logger, downloadManager, verifier);
        this.patchStep = new DiffPatchStep(storage, this.verifyStep, logger, diffPatcherProvider);
        this.downloadStep = new DownloadStep(storage, downloadManager, this.patchStep, this.verifyStep, logger);
        // Runs last in the constructor, after the steps and versionCode are set, because the
        // version check reads versionCode and the resumed operations go on through those steps.
        loadOperations();
    }

    private void loadOperations() {
        // Each value is parsed as JSON; on a parse failure the error is logged and the key is
        // deleted, so the next start does not hit the same entry again.
        for (Map.Entry<String, ?> entry : this.preferences.getAll().entrySet()) {
            if (!entry.getKey().startsWith(OPERATION_PREFIX)) {
                continue;
            }
            try {
                Operation operation = Operation.fromJson(new JSONObject((String) entry.getValue()));
                // An update to a version no newer than the installed one is over: its stored
                // operation is dropped, not resumed.
                if (operation.releaseInfo.versionCode <= this.versionCode) {
                    // Example: with versionCode 500 installed, a stored release of 499 or 500 is
                    // removed here, while one of 501 is resumed below.
                    this.preferences.edit().remove(entry.getKey()).apply();
                    continue;
                }
                OperationManager manager = new OperationManager(this, operation);
                this.operations.put(operation.operationUuid, manager);
                manager.resume();
            } catch (JSONException e) {
                this.logger.logException("appupdate_error_reading_operation", null, e);
                this.preferences.edit().remove(entry.getKey()).apply();
            }
        }
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock while operations are
     * added or removed.
     */
    public final synchronized List<OperationManager> getOperations() {
        return new ArrayList<>(this.operations.values());
    }

    public final synchronized OperationManager getOperationManager(String operationUuid) {
        // A null uuid gives null without touching the map, and an unknown uuid also gives null.
        return operationUuid == null ? null : this.operations.get(operationUuid);
    }

    /**
     * A new operation for the release, not started yet. It downloads the bsdiff when patching is
     * supported and the release offers one.
     */
    public final synchronized OperationManager createOperation(ReleaseInfo releaseInfo, String updateReferrer,
            boolean isBackgroundMode) {
        // Every call gets a fresh random uuid, so two operations for the same release are kept
        // apart.
        OperationBuilder builder = new OperationBuilder(UUID.randomUUID().toString(), releaseInfo);
        // Example: with patching supported but no bsdiff URI in the release, this is false and the
        // full APK is downloaded.
        builder.diffDownload = this.patchingSupported && releaseInfo.bsDiffDownloadUri != null;
        builder.updateReferrer = updateReferrer;
        builder.isBackgroundMode = isBackgroundMode;
        Operation operation = builder.build();
        OperationManager manager = new OperationManager(this, operation);
        this.operations.put(operation.operationUuid, manager);
        // Persisted at once, so the new operation is reloaded after a restart even if it never
        // started.
        save(operation);
        return manager;
    }

    public final synchronized void save(Operation operation) {
        // The whole operation is serialized again under its key, replacing the previous JSON;
        // apply() writes in the background.
        this.preferences.edit().putString(OPERATION_PREFIX + operation.operationUuid, operation.toJson().toString()).apply();
    }

    /**
     * Drops both the manager and the stored JSON, so a later loadOperations will not bring it
     * back.
     */
    public final synchronized void remove(Operation operation) {
        this.operations.remove(operation.operationUuid);
        this.preferences.edit().remove(OPERATION_PREFIX + operation.operationUuid).apply();
    }
}
