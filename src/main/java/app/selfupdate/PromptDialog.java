/*
 * Sets the given view as the whole content in the constructor; beyond Dialog it adds only the
 * ConfirmDialog type.
 */
package app.selfupdate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog showing one custom view, made by {@link DialogBuilder}.
 */
public final class PromptDialog extends Dialog implements ConfirmDialog {
    public PromptDialog(Context context, View view) {
        super(context);
        setContentView(view);
    }
}
