/*
 * fetch builds a fresh callback for each request, with its own answered flag; whichever of
 * onSuccess and onFailure comes first is forwarded, and every later call is dropped.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fetches the first page of a search results stream (service 33819): the callback it makes for
 * the GraphQL service hands the batch's answer on once, though the query's later stored answers
 * reach it too.
 */
public class BatchFetcher {
    public ResultCallback fetch(GraphRequestSpec spec, BatchFetchCallback callback) {
        AtomicBoolean answered = new AtomicBoolean();
        return new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // compareAndSet lets only the first answer through, even when calls come from
                // different threads at once.
                if (answered.compareAndSet(false, true)) {
                    callback.onBatch(spec, (GraphQLResult) result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (answered.compareAndSet(false, true)) {
                    callback.onFailure(error);
                }
            }
        };
    }
}
