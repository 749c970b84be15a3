/*
 * A dialog button handler that only dismisses the dialog and leaves the confirmation screen as it
 * was.
 */
package surfaces;

import android.content.DialogInterface;

/** Staying in the confirmation closes the dialog. */
public final class LogoutNegativeListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
