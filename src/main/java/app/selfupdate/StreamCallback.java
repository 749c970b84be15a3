package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import com.facebook.graphql.executor.GraphQLResult;

/**
 * The pages of a search results stream as they come, handled on the main thread: the load's
 * timeout stops, each page goes to the stream's consumer (none once the load was cancelled), the
 * last one ends the page and an earlier one redraws the screen.
 */
public final class StreamCallback {
    private final StreamController controller;
    private final LoadTimeout timeout;
    private final SearchResultsListener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public StreamCallback(StreamController controller, LoadTimeout timeout, SearchResultsListener listener) {
        this.controller = controller;
        this.timeout = timeout;
        this.listener = listener;
    }

    public void onPage(GraphQLResult result, int page, boolean last) {
        this.mainThread.post(() -> deliver(result, page, last));
    }

    private void deliver(GraphQLResult result, int page, boolean last) {
        StreamConsumer consumer = this.controller.consumer;
        if (consumer == null) {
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
            if (this.controller.consumer != null) {
                this.listener.onFetchFailed(error, this.timeout);
            }
        });
    }
}
