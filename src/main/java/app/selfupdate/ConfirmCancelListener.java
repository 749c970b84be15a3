/*
 * Forwards clicks on the confirm dialog's cancel button to a CancelDownloadClickListener made for
 * the same fragment and dialog.
 */
package app.selfupdate;

import android.view.View;

/**
 * "Cancel download" in the confirm dialog of the progress screen: cancels as
 * {@link CancelDownloadClickListener} does.
 */
public final class ConfirmCancelListener implements View.OnClickListener {
    private final CancelDownloadClickListener listener;

    public ConfirmCancelListener(DownloadProgressFragment fragment, PromptDialog dialog) {
        // Built once here, so every click reaches the same inner listener.
        this.listener = new CancelDownloadClickListener(fragment, dialog);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
