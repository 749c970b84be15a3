package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/** Saves the order of the viewer's pinned groups: the "update_pinned_group_order" mutation. */
public final class PinOrderService {
    public static final String MUTATION = "update_pinned_group_order";
    private final LicenseProvider graphQl;

    public PinOrderService(Injector injector) {
        this.graphQl = LicenseProvider.get(injector);
    }

    /** Sends the pinned groups' ids in their new order. */
    public ListenableFuture<GraphQLResult> updateOrder(List groupIds) {
        GraphQLParams mutation = new GraphQLParams(MUTATION);
        mutation.setParam("group_ids", groupIds);
        return this.graphQl.mutate(GraphQlRequest.create(mutation));
    }
}
