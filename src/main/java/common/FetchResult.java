/*
 * Pairs a component scope with the future of its fetched data. Both are stored as given.
 */
package common;

import app.selfupdate.ComponentScope;

import com.google.common.util.concurrent.ListenableFuture;

/** A surface's started data fetch: the scope it runs in and the data it ends with. */
public final class FetchResult {
    public final ComponentScope scope;
    public final ListenableFuture<Object> data;

    public FetchResult(ComponentScope scope, ListenableFuture<Object> data) {
        this.scope = scope;
        this.data = data;
    }
}
