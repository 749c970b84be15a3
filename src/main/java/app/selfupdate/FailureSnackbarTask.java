/*
 * Shows a publish error snackbar through the SnackbarPresenter found in the notifier's scope, with
 * text from the view's context. Of the constructor arguments, only the notifier is kept.
 */
package app.selfupdate;

import android.view.View;

import com.facebook.inject.MergedAssistedProvider;

/** Shows a failed publish on the feed view of its notifier, when the view is still there. */
public class FailureSnackbarTask implements Runnable {
    private final PublishFailureNotifier notifier;

    public FailureSnackbarTask(PublishFailureNotifier notifier, MergedAssistedProvider provider, String sessionId,
            boolean shouldShowFailure, boolean hasVideos) {
        this.notifier = notifier;
    }

    @Override
    public void run() {
        // The view is held weakly, so once it has been collected the task returns without showing
        // anything.
        View view = this.notifier.viewRef.get();
        if (view == null) {
            return;
        }
        ((SnackbarPresenter) ServiceLocator.lookup(-1, 41725, this.notifier.scope))
                .show(view.getContext().getString(R.string.publish_error_snackbar));
    }
}
