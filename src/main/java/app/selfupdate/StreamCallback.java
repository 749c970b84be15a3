/*
 * Bridges a search results stream to the main thread: onPage and onFailure post their work to a
 * main-looper Handler. Both drop the event unless the consumer captured at construction is still
 * the controller's current one. A page delivery first cancels the load timeout, then hands a
 * LoaderResult to the consumer. It then refreshes the listener on the last page, or the
 * controller's callback otherwise.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import com.facebook.graphql.executor.GraphQLResult;

/**
 * The pages of a search results stream as they come, handled on the main thread: the load's
 * timeout stops, each page goes to the consumer made for the load (none once the load was
 * cancelled or another load took the stream), the last one ends the page and an earlier one
 * redraws the screen.
 */
public final class StreamCallback {
    private final StreamController controller;
    private final LoadTimeout timeout;
    private final SearchResultsListener listener;
    /** The consumer of this callback's load: the stream's when the callback is made. */
    private final StreamConsumer consumer;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public StreamCallback(StreamController controller, LoadTimeout timeout, SearchResultsListener listener) {
        this.controller = controller;
        this.consumer = controller.consumer;
        this.timeout = timeout;
        this.listener = listener;
    }

    public void onPage(GraphQLResult result, int page, boolean last) {
        // Posting to the main looper keeps page deliveries on one thread and in the order they
        // were posted.
        this.mainThread.post(() -> deliver(result, page, last));
    }

    private void deliver(GraphQLResult result, int page, boolean last) {
        StreamConsumer consumer = this.consumer;
        // Identity check: a cancelled load (null) or a newer load's consumer makes this page drop
        // silently.
        if (consumer == null || consumer != this.controller.consumer) {
            return;
        }
        if (this.timeout != null) {
            this.timeout.handler.removeCallbacks(this.timeout.timeoutRunnable);
        }
        consumer.accept(new LoaderResult(QueryBuilder.streamTaskKey("search_results_loader_task", page), result), last);
        if (last) {
            this.listener.onRefresh();
        } else if (this.controller.callback != null) {
            this.controller.callback.refresh();
        }
    }

    public void onFailure(Throwable error) {
        this.mainThread.post(() -> {
            if (this.consumer != null && this.consumer == this.controller.consumer) {
                // The timeout is passed along rather than cancelled here.
                this.listener.onFetchFailed(error, this.timeout);
            }
        });
    }
}
