/*
 * updateOrder chains each mutation onto the previous save's future, which lastSave holds. Once
 * each save completes, the cached group query is cleared from the query executor.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;

/**
 * Saves the order of the viewer's pinned groups: the "update_pinned_group_order" mutation. Saves
 * go out one after another, in the order made: each is sent once the one before it has answered,
 * so the order the server keeps last is the last one made. Once a save has answered, the group
 * lists cached before it are dropped, so the screen opened next shows the order the server keeps.
 */
public final class PinOrderService {
    public static final String MUTATION = "update_pinned_group_order";
    /** The query the pin order screen reads the groups with. */
    static final String GROUPS_QUERY = "530";
    private final LicenseProvider graphQl;
    private final QueryExecutor queryExecutor;
    /**
     * Starts out completed, so the first save is sent at once.
     */
    private ListenableFuture<?> lastSave = Futures.immediateFuture(null);

    public PinOrderService(Injector injector) {
        this.graphQl = LicenseProvider.get(injector);
        this.queryExecutor = (QueryExecutor) ServiceLocator.lookup(-1, 33811, injector);
    }

    /** Sends the pinned groups' ids in their new order, after the saves made before. */
    public synchronized ListenableFuture<GraphQLResult> updateOrder(List groupIds) {
        GraphQLParams mutation = new GraphQLParams(MUTATION);
        mutation.setParam("group_ids", groupIds);
        // whenAllComplete waits whether the earlier save succeeded or failed, so one failure does
        // not hold back later saves. The mutation is sent on the thread that completed the earlier
        // save: with saves A then B, B's mutate runs only once A has answered.
        ListenableFuture<GraphQLResult> save = Futures.whenAllComplete(this.lastSave)
                .callAsync(() -> this.graphQl.mutate(GraphQlRequest.create(mutation)), MoreExecutors.directExecutor());
        this.lastSave = save;
        // The listener runs on success and failure alike, so a failed save also drops the cached
        // group lists.
        save.addListener(() -> this.queryExecutor.forget(GROUPS_QUERY), MoreExecutors.directExecutor());
        return save;
    }
}
