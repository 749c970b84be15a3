/*
 * Dialog button handler that marks the log state's stage as "external" and then submits it with
 * the stored map URI.
 */
package app.selfupdate;

import android.content.DialogInterface;

public final class ExternalChoiceClickListener implements DialogInterface.OnClickListener {
    public final LogState logState;

    public ExternalChoiceClickListener(LogState logState) {
        this.logState = logState;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.logState.stage = "external";
        this.logState.submit(this.logState.mapUri);
    }
}
