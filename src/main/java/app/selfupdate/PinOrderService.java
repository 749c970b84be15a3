package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;

/**
 * Saves the order of the viewer's pinned groups: the "update_pinned_group_order" mutation. Saves
 * go out one after another, in the order made: each is sent once the one before it has answered,
 * so the order the server keeps last is the last one made.
 */
public final class PinOrderService {
    public static final String MUTATION = "update_pinned_group_order";
    private final LicenseProvider graphQl;
    private ListenableFuture<?> lastSave = Futures.immediateFuture(null);

    public PinOrderService(Injector injector) {
        this.graphQl = LicenseProvider.get(injector);
    }

    /** Sends the pinned groups' ids in their new order, after the saves made before. */
    public synchronized ListenableFuture<GraphQLResult> updateOrder(List groupIds) {
        GraphQLParams mutation = new GraphQLParams(MUTATION);
        mutation.setParam("group_ids", groupIds);
        ListenableFuture<GraphQLResult> save = Futures.whenAllComplete(this.lastSave)
                .callAsync(() -> this.graphQl.mutate(GraphQlRequest.create(mutation)), MoreExecutors.directExecutor());
        this.lastSave = save;
        return save;
    }
}
