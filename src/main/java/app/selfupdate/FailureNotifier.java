package app.selfupdate;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.lang.ref.WeakReference;

/**
 * Reports a failed publish or data load to the user. As a publish-session handler it shows the
 * feed snackbar for a failed publish on the view it is attached to; as a posted task it carries a
 * story viewer data-source failure (query name and cause) to the UI thread.
 */
public class FailureNotifier extends PublishSessionHandler implements Runnable {
    public WeakReference<View> viewRef = new WeakReference<>(null);
    public ScopeState scope;
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    public final StoryViewerBucketDataController controller;
    public final String query;
    public final Throwable error;

    /** Task role: the failure of the given query of the controller's data source. */
    public FailureNotifier(StoryViewerBucketDataController controller, String query, Throwable error) {
        this.controller = controller;
        this.query = query;
        this.error = error;
    }

    /**
     * Tells the controller's bucket listeners of the failure: a failed next page comes with the
     * buckets loaded so far (the trailing holder carries the error), any other failure alone.
     */
    @Override
    public void run() {
        ListenerNotification notification = "load_next_page".equals(query)
                ? new ValueErrorListenerNotification(controller.bucketList, error)
                : new ErrorListenerNotification(error);
        ListenerBroadcaster.enqueueBroadcast(controller.listenerBroadcaster,
                ListenerBroadcaster.copyOf(controller.listeners), notification);
    }
}
