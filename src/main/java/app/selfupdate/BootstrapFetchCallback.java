/*
 * Pass-through step in a Guava future chain. It always returns the list it received as an already
 * completed future, and it triggers the controller's retry only as a side effect when that list is
 * empty. The shared CompletionToken's claim() gates whether the retry is posted.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * After a bootstrap lookup: when the entities hold no match for the query, the controller's
 * retry fetches the results from the network (once, on the main thread); the entities found go
 * on unchanged.
 */
public final class BootstrapFetchCallback implements AsyncFunction<List, List> {
    private final BootstrapController controller;
    private final CompletionToken token;
    private final SearchResultsMutableContext context;

    public BootstrapFetchCallback(BootstrapController controller, CompletionToken token, SearchResultsMutableContext context) {
        this.controller = controller;
        this.token = token;
        this.context = context;
    }

    @Override
    public ListenableFuture<List> apply(List found) {
        Runnable retry = this.controller.retryCallback;
        // claim() is evaluated last, so the token is spent only when the list is empty and a retry
        // exists; with no retry set, the token stays unclaimed.
        if (found.isEmpty() && retry != null && this.token.claim()) {
            this.controller.searchLogger.logStage("bootstrap_empty", this.context.A0F);
            // Posting to a handler on the main looper runs the retry on the main thread, whatever
            // executor thread apply itself runs on.
            new Handler(Looper.getMainLooper()).post(retry);
        }
        return Futures.immediateFuture(found);
    }
}
