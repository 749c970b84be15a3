/*
 * Keeps the state of one map problem report and builds its dialog. The dialog has a comment box
 * that copies each edit into comment, a button that opens the place in another app, and a cancel
 * button that only changes the stage. The stage starts at "start", and the cancel button and
 * submit move it to "cancel" or "no_external_app".
 */
package app.selfupdate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.widget.EditText;

/**
 * One report of a map problem: the stage it reached, what is reported (category), the comment
 * typed in its dialog, the place (mapUri) and the gates in force. Its dialog offers to open the
 * place in an external maps app; the dialog logs the report when it closes.
 */
public final class LogState {
    public final Context context;
    /**
     * Only "start", "cancel" and "no_external_app" are ever set here.
     */
    public String stage = "start";
    public String category;
    /**
     * Null until the user types; after that it holds the field's latest full text.
     */
    public String comment;
    public final Uri mapUri;
    /** Gate values the report is logged with, by gate number. */
    public final SparseArray<Boolean> gatekeepers = new SparseArray<>();
    /**
     * Set by show; submit dismisses it only when it is set and showing.
     */
    public LogStateDialog dialog;

    public LogState(Context context, Uri mapUri, String category) {
        this.context = context;
        this.mapUri = mapUri;
        this.category = category;
        // The gate is read once, here, so a later change to it never reaches this report.
        gatekeepers.put(1010, GateKeeper.check(1010));
    }

    /** Shows the report dialog with its choices. */
    public LogStateDialog show() {
        // Each call makes a new dialog and replaces the field, so submit can no longer dismiss an
        // earlier dialog.
        dialog = new LogStateDialog(this, context, 0);
        dialog.setTitle(context.getString(R.string.map_report_title));
        dialog.setMessage(context.getString(R.string.map_report_message));
        EditText commentField = new EditText(context);
        commentField.setHint(R.string.map_report_comment_hint);
        commentField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copied on every change, so comment always matches the field, including the empty
                // string after the field is cleared.
                comment = s.toString();
            }
        });
        dialog.setView(commentField);
        // The positive button's listener gets this state object and works through it.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.map_report_external), new ExternalChoiceClickListener(this));
        // Cancel only records the stage; it neither logs nor opens anything itself.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, which) -> stage = "cancel");
        dialog.show();
        return dialog;
    }

    /** Opens the place in an app that shows it (when there is one), and closes the dialog. */
    public void submit(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed because the context may not be an Activity, and Android refuses to start an
        // activity from such a context unless it runs in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the URI, the report records that in the stage and still goes
            // on to close the dialog.
            stage = "no_external_app";
        }
        // The dialog is dismissed whether or not an app was found.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
