/*
 * State 2 sets the inherited finished flag, so a done result reads as the last page; error and
 * cause hold the same throwable.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.interfaces.Summary;

/**
 * A fetch result with the state of its fetch (0 not started, 1 loading, 2 done) and the error it
 * ended with, read as error or cause.
 */
public class FetchResultError extends FetchResult {
    public final int state;
    public final Throwable error;
    public final Throwable cause;
    /**
     * Set by a later FetchResult3. Being volatile, the write is seen by readers on any thread.
     */
    volatile boolean replaced;

    public FetchResultError(Object data, Summary summary, GraphQLResult result, FetchResultInfo info, int state, Throwable error) {
        super(data, summary, null, state == 2, result, info);
        this.state = state;
        this.error = error;
        this.cause = error;
    }

    /**
     * As the emitters read it: true once this result's cached data was invalidated, a later done
     * result having replaced it, so it must not be shown as current.
     */
    public boolean isCacheValid() {
        return this.replaced;
    }
}
