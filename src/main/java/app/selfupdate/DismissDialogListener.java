/*
 * Logs the continue-download click through the fragment, then dismisses the dialog; nothing here
 * touches the download itself.
 */
package app.selfupdate;

import android.view.View;

/**
 * "Continue download" in the confirm dialog of the progress screen: closes the dialog.
 */
public final class DismissDialogListener implements View.OnClickListener {
    /**
     * Used only for its click logging.
     */
    private final DownloadProgressFragment fragment;
    private final PromptDialog dialog;

    public DismissDialogListener(DownloadProgressFragment fragment, PromptDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.logClick("selfupdate2_continue_download_click");
        this.dialog.dismiss();
    }
}
