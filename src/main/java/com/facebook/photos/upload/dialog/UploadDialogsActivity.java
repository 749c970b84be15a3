/*
 * Resolves an upload from the launching intent and shows one alert dialog for it, choosing the
 * dialog from the intent's extras and the upload manager's retry verdict. The operation is looked
 * up once in onCreate and held in a field, as is the service intent. Only the retry button is
 * handled here; every other button and cancel path is a separate listener built with this
 * activity.
 */
package com.facebook.photos.upload.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.selfupdate.ActivityFinishCancelListener;
import app.selfupdate.CancelUploadClickListener;
import app.selfupdate.DialogFinishCancelListener;
import app.selfupdate.DiscardUploadClickListener;
import app.selfupdate.DismissOnlyClickListener;
import app.selfupdate.ExitOnCancelListener;
import app.selfupdate.R;
import app.selfupdate.RestartUploadServiceClickListener;
import app.selfupdate.RetryUploadClickListener;
import app.selfupdate.ServiceLocator;
import app.selfupdate.StartUploadServiceClickListener;
import app.selfupdate.StopSlowUploadClickListener;
import app.selfupdate.TaggedUploadClickListener;
import app.selfupdate.UploadActivityCancelListener;
import app.selfupdate.UploadDialogCancelClickListener;
import app.selfupdate.UploadRequestType;

import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.photos.upload.operation.UploadOperation;

/**
 * The screen that asks the user about an upload, opened from its notification with the upload's
 * waterfall id: a failed upload offers retry or discard, a slow one offers to stop it, and one
 * under way offers to cancel it. Opened with a service intent, it offers to start that service
 * again (restart, for a failed upload) before anything else. Its dialog buttons act on the upload operation through the upload
 * manager, beside the service buttons a discard (failed) or cancel one; each dialog has its own
 * cancel listener, and leaving the dialog finishes the screen.
 */
public class UploadDialogsActivity extends Activity {
    public static final String EXTRA_WATERFALL_ID = "upload_waterfall_id";
    public static final String EXTRA_DIALOG = "upload_dialog";
    public static final String DIALOG_SLOW = "slow";
    public static final String EXTRA_SERVICE_INTENT = "upload_service_intent";

    public UploadManager uploadManager;
    public UploadOperation uploadOperation;
    public Intent serviceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager comes first because the operation lookup and the retry checks below all go
        // through it.
        this.uploadManager = UploadManager.getInstance(ServiceLocator.get(this));
        String waterfallId = getIntent().getStringExtra(EXTRA_WATERFALL_ID);
        // A missing waterfall id skips the lookup; either that or an unknown id leaves
        // uploadOperation null.
        this.uploadOperation = waterfallId == null ? null : uploadManager.getOperation(waterfallId);
        if (uploadOperation == null) {
            // With no operation there is nothing to ask about, so the screen closes at once and
            // the return keeps any dialog from being built.
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        this.serviceIntent = getIntent().getParcelableExtra(EXTRA_SERVICE_INTENT);
        // The branch order sets priority: a service intent wins over the slow extra, which wins
        // over the retry check, and the cancel dialog is the fallback.
        if (serviceIntent != null) {
            // The same retry verdict that picks the failed dialog further down swaps start for
            // restart and cancel for discard here.
            boolean failed = uploadManager.isUserRetryAllowed(uploadOperation);
            builder.setTitle(R.string.dialog_service_title)
                    .setPositiveButton(failed ? R.string.dialog_restart_button : R.string.dialog_start_button,
                            failed ? new RestartUploadServiceClickListener(this) : new StartUploadServiceClickListener(this))
                    .setNeutralButton(failed ? R.string.dialog_discard_button : R.string.dialog_cancel_button,
                            failed ? new DiscardUploadClickListener(this) : new CancelUploadClickListener(this))
                    .setNegativeButton(R.string.dialog_keep_button, new DismissOnlyClickListener(this))
                    .setOnCancelListener(new ExitOnCancelListener(this));
        } else if (DIALOG_SLOW.equals(getIntent().getStringExtra(EXTRA_DIALOG))) {
            builder.setTitle(R.string.dialog_slow_title)
                    .setPositiveButton(R.string.dialog_stop_button, new StopSlowUploadClickListener(this))
                    .setNegativeButton(R.string.dialog_keep_button, new RetryUploadClickListener(this))
                    .setOnCancelListener(new DialogFinishCancelListener(this));
        } else if (uploadManager.isUserRetryAllowed(uploadOperation)) {
            builder.setTitle(R.string.dialog_failed_title)
                    .setPositiveButton(R.string.dialog_retry_button, this::retry)
                    .setNegativeButton(R.string.dialog_discard_button,
                            new TaggedUploadClickListener(this, "Upload Dialog Discard"))
                    .setOnCancelListener(new ActivityFinishCancelListener(this));
        } else {
            builder.setTitle(R.string.dialog_cancel_title)
                    .setPositiveButton(R.string.dialog_cancel_button, new UploadDialogCancelClickListener(this))
                    .setNegativeButton(R.string.dialog_keep_button, new DismissOnlyClickListener(this))
                    .setOnCancelListener(new UploadActivityCancelListener(this));
        }
        // Exactly one dialog is shown per launch, since each branch configures the same builder.
        builder.show();
    }

    /**
     * Order matters: the dialog is dismissed before the retry is queued under UserRetry, and the
     * activity finishes last.
     */
    private void retry(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        uploadManager.retryWaitingOperation(uploadOperation.waterfallId, UploadRequestType.UserRetry);
        finish();
    }
}
