/*
 * Resolves the operation in onCreate and saves its uuid, so a later launch without the extra finds
 * it again. A listener is registered on the operation only between onResume and onPause. Each
 * resume calls handleOperation, which maps the state to one fragment in the container and skips
 * the swap when that fragment class is already there. transitionState turns two actions into
 * steps: a finished download reopens this activity for the operation, and an install first saves
 * the versions and referrers to preferences, then starts the installer intent.
 */
package com.facebook.selfupdate2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.selfupdate.AppVersionProvider;
import app.selfupdate.AppVersionProviderModule;
import app.selfupdate.CrashReporterProvider;
import app.selfupdate.DownloadFailedFragment;
import app.selfupdate.DownloadProgressFragment;
import app.selfupdate.DownloadPromptFragment;
import app.selfupdate.ErrorReporter;
import app.selfupdate.InAppUpdatePrefs;
import app.selfupdate.InstallPromptFragment;
import app.selfupdate.Operation;
import app.selfupdate.OperationListener;
import app.selfupdate.OperationManager;
import app.selfupdate.PrefsEditor;
import app.selfupdate.PrefsModule;
import app.selfupdate.R;
import app.selfupdate.SelfUpdateLogger;
import app.selfupdate.ServiceLocator;
import app.selfupdate.UpdateAction;
import app.selfupdate.UpdateComponents;
import app.selfupdate.UpdateEnvironment;
import app.selfupdate.UpdateLogger;
import app.selfupdate.UpdateRequestStore;
import app.selfupdate.UpdateTaskManager;

import com.facebook.appupdate.ReleaseInfo;

import java.util.UUID;

/**
 * The self-update screen, the app's launcher. It follows one update operation (the one named by
 * the intent, the one it followed before, or a new one for the stored release) and shows the
 * screen of its state: download prompt, download progress, download failed or install prompt.
 * Without a release to offer it closes.
 */
public class SelfUpdateActivity extends FragmentActivity {
    public static final String EXTRA_OPERATION_UUID = UpdateTaskManager.EXTRA_OPERATION_UUID;
    public static final String EXTRA_UPDATE_REFERRER = "update_referrer";

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A new random id for each activity instance, so a recreated activity gets a different one.
     */
    public final String sessionUuid = UUID.randomUUID().toString();
    /** The followed operation; both names are read by the screens. */
    public OperationManager operationManager;
    public OperationManager operation;
    public ReleaseInfo releaseInfo;
    public UpdateRequestStore operationCleaner;
    public SelfUpdateLogger logger;
    public UpdateLogger eventLogger;
    public ErrorReporter errorReporter;
    /** A release shown without an operation; off in this app. */
    public boolean hasOverride;
    public ReleaseInfo overrideReleaseInfo;
    /** Whether a state controller, not the operation, drives the download; off in this app. */
    public boolean usesStateController;
    private UpdateComponents components;
    private OperationListener operationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfupdate_activity);
        ServiceLocator injector = ServiceLocator.get(this);
        this.errorReporter = CrashReporterProvider.get(injector);
        this.logger = new SelfUpdateLogger(injector, this.errorReporter);
        this.eventLogger = this.logger;
        this.components = UpdateEnvironment.ensureComponents(injector);
        UpdateTaskManager taskManager = this.components.getTaskManager();
        this.operationCleaner = taskManager.updateRequestStore;

        // When the intent has no uuid, the one saved by an earlier onCreate is used; if
        // getOperationManager returns null for either, the stored release below is used instead.
        String operationUuid = getIntent().getStringExtra(EXTRA_OPERATION_UUID);
        OperationManager manager = taskManager.getOperationManager(
                operationUuid != null ? operationUuid : this.operationCleaner.get());
        if (manager == null) {
            ReleaseInfo stored = taskManager.updateInfoProvider.getReleaseInfo();
            // With neither an operation nor a stored release there is nothing to show, so the
            // activity logs and closes. operationManager then stays null, which is what the null
            // checks in onResume and onPause guard.
            if (stored == null) {
                this.logger.logEvent("selfupdate2_no_release_info_found", null);
                finish();
                return;
            }
            manager = taskManager.createOperation(stored, getUpdateReferrer(), false);
        }
        this.operationManager = manager;
        this.operation = manager;
        this.releaseInfo = manager.getOperation().releaseInfo;
        // Saving the uuid makes the next launch without the extra resume this operation instead of
        // creating another.
        this.operationCleaner.save(manager.getOperation().operationUuid);
        // The listener is made once here, and the same instance is added and removed on each
        // resume and pause.
        this.operationListener = new OperationListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.operationManager != null) {
            // The callback is attached only while in the foreground; changes missed while paused
            // are caught up by the handleOperation call just below.
            this.operationManager.addCallback(this.operationListener);
            // Shows the screen of the state, unless it is already shown (as after recreation)
            handleOperation(this, this.operationManager.getOperation(), true);
        }
    }

    @Override
    protected void onPause() {
        if (this.operationManager != null) {
            // Removed before super.onPause, so no callback reaches the screen once it is paused.
            this.operationManager.removeCallback(this.operationListener);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        this.logger.logEvent("selfupdate2_back_pressed", null);
        // A required update cannot be left
        if (!isUpdateRequired()) {
            super.onBackPressed();
        }
    }

    /**
     * Shows the screen of the operation's state. With onlyIfChanged, a screen already shown is
     * kept (it follows the operation itself).
     */
    public static void handleOperation(SelfUpdateActivity activity, Operation operation, boolean onlyIfChanged) {
        // A finishing activity gets no fragment transaction.
        if (activity.isFinishing()) {
            return;
        }
        Fragment screen;
        switch (operation.operationState) {
            case STATE_INIT:
                screen = new DownloadPromptFragment();
                break;
            case STATE_QUEUED:
            case STATE_DOWNLOADING:
            case STATE_DIFF_PATCHING:
            case STATE_VERIFYING:
                screen = new DownloadProgressFragment();
                break;
            case STATE_SUCCEEDED:
                screen = new InstallPromptFragment();
                break;
            case STATE_FAILED:
            case STATE_UNINSTALL_REQUIRED:
                screen = new DownloadFailedFragment();
                break;
            // Any other state closes the screen and clears the saved uuid, so the next launch does
            // not reopen this operation.
            default:
                activity.operationCleaner.clear();
                activity.finish();
                return;
        }
        // Runs pending commits first, so findFragmentById sees a replace committed by an earlier
        // call rather than the fragment before it.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.selfupdate_fragment_container);
        // Only the class is compared. Example: a change from DOWNLOADING to VERIFYING keeps the
        // same DownloadProgressFragment, while INIT to QUEUED replaces the prompt with a progress
        // screen. With onlyIfChanged false, a fresh instance always replaces the current one.
        if (onlyIfChanged && current != null && current.getClass() == screen.getClass()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.selfupdate_fragment_container, screen).commit();
    }

    /**
     * SUCCEEDED opens the install prompt for the operation (unless it runs in the background,
     * where a notification does); INSTALL hands the downloaded APK to the package installer.
     */
    public void transitionState(Operation operation, UpdateAction action) {
        // Actions other than SUCCEEDED and INSTALL match no case and do nothing.
        switch (action) {
            case SUCCEEDED:
                if (!operation.isBackgroundMode) {
                    // The new activity's onCreate picks this operation by the uuid extra.
                    startActivity(new Intent(this, SelfUpdateActivity.class)
                            .putExtra(EXTRA_OPERATION_UUID, operation.operationUuid));
                }
                break;
            case INSTALL:
                this.logger.logEvent("appupdate_install_start", operation.toJson());
                // Saved before the installer starts, so the version read is still the one being
                // replaced.
                savePendingInstall(operation);
                startActivity(this.components.getTaskManager().apkInstallHelper.createInstallIntent(operation.localFile));
                break;
        }
    }

    /**
     * Keeps what the post-upgrade logger of the next start reports: the version installed now,
     * what opened the update, and how the install was reached (the notification of a background
     * download, or the prompt after a download in view).
     */
    private void savePendingInstall(Operation operation) {
        ServiceLocator injector = ServiceLocator.get(this);
        AppVersionProvider installed = AppVersionProviderModule.get(injector);
        PrefsEditor editor = PrefsModule.get(injector).edit();
        editor.putInt(InAppUpdatePrefs.previousVersionCodeKey, installed.getVersionCode());
        editor.putString(InAppUpdatePrefs.previousVersionNameKey, installed.getVersionName());
        editor.putString(InAppUpdatePrefs.updateReferrerKey, operation.updateReferrer);
        // Example: an operation in background mode records notification, and one in view records
        // install_prompt.
        editor.putString(InAppUpdatePrefs.installReferrerKey, operation.isBackgroundMode ? "notification" : "install_prompt");
        editor.commit();
    }

    public String getUpdateReferrer() {
        // Null when the intent carries no referrer extra; passed to createOperation when onCreate
        // makes a new operation.
        return getIntent().getStringExtra(EXTRA_UPDATE_REFERRER);
    }

    /**
     * A hard-nag release must be installed: its screens cannot be cancelled or left.
     */
    public boolean isUpdateRequired() {
        // With hasOverride off this reads the followed operation's release; no release means the
        // update is not required, so back works.
        ReleaseInfo release = this.hasOverride ? this.overrideReleaseInfo : this.releaseInfo;
        return release != null && release.isHardNag;
    }

    public boolean isInstallBlocked() {
        // Blocking follows the required flag exactly; no other condition is checked.
        return isUpdateRequired();
    }

    public OperationManager getStateController() {
        // The followed operation manager serves as the state controller; it is the same object
        // held in operation.
        return this.operationManager;
    }
}
