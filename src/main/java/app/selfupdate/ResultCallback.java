/*
 * FutureCallback with two adapter defaults for results and errors.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.FutureCallback;

/**
 * Callback of a fetch's result or failure.
 */
public interface ResultCallback extends FutureCallback {
    /** The fetched items and where the next page starts; the items are the fetch's success. */
    default void onResult(ImmutableList items, PageInfo pageInfo) {
        // pageInfo is dropped here: only the items reach onSuccess, so an implementation that
        // pages must override this.
        onSuccess(items);
    }

    default void onError(Throwable throwable) {
        // Forwards the throwable unchanged to onFailure.
        onFailure(throwable);
    }
}
