/*
 * Pairs a minutiae item with the future of its objects' fetch; instances come only through create,
 * since the constructor is private. The future is raw-typed, so readers must cast its result.
 */
package app.selfupdate;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A prefetched suggestion: the item and the fetch of its objects.
 */
public final class MinutiaeEntry {
    public final MinutiaeItem item;
    public final ListenableFuture objects;

    private MinutiaeEntry(MinutiaeItem item, ListenableFuture objects) {
        this.item = item;
        this.objects = objects;
    }

    public static MinutiaeEntry create(MinutiaeItem item, ListenableFuture objects) {
        return new MinutiaeEntry(item, objects);
    }
}
