/*
 * Builds a FetchResult from the wrapper's shared future. That call starts the task the first time
 * it is made.
 */
package common;

import app.selfupdate.ComponentScope;

/** Makes the results of surfaces' data fetches. */
public final class FetchResults {
    /**
     * Only static helpers, so the class is never created.
     */
    private FetchResults() {
    }

    /** The result of the wrapped task, started now if it was not. */
    public static FetchResult create(ComponentScope scope, FetchTaskWrapper task) {
        return new FetchResult(scope, task.get());
    }
}
