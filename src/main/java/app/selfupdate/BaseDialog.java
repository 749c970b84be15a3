package app.selfupdate;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's dialog with a title, a message and up to three buttons, in the given theme.
 */
public class BaseDialog extends AlertDialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
