/*
 * Subclasses AlertDialog.Builder with only the context constructor, so it builds dialogs exactly
 * as the platform builder does.
 */
package surfaces;

import android.app.AlertDialog;
import android.content.Context;

/** Builds the dialogs of the confirmation screens. */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
