/*
 * Builds the platform progress dialog with its message from a string resource and turns cancelling
 * off, so a back press cannot dismiss it.
 */
package surfaces;

import android.content.Context;

/** A modal spinner with a message, shown while a confirmation request runs. */
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context, int messageRes) {
        super(context);
        setMessage(context.getString(messageRes));
        setCancelable(false);
    }
}
