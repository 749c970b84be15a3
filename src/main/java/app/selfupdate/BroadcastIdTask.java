/*
 * Runs once on the given executor. It builds the LiveVideoBroadcastCreateMutation parameters,
 * submits them through the GraphQL service obtained from the starter's injector, blocks on the
 * result and reads the id field from the returned tree. Each run settles the starter's
 * broadcastIdFuture with either the id or the exception. The finally block shuts the executor
 * down, so that executor serves this one task.
 */
package app.selfupdate;

import com.facebook.auth.viewercontext.ViewerContext;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.tree.TreeJNI;

import java.util.concurrent.ExecutorService;

/**
 * Asks the GraphQL server for the id of a new live broadcast to the target, as the viewer, and
 * completes the starter's future with it (or with the failure); then its executor is shut down.
 */
public final class BroadcastIdTask implements Runnable {
    public static final String QUERY_ID = "LiveVideoBroadcastCreateMutation";

    public final BroadcastIdStarter starter;
    public final String targetId;
    public final ViewerContext viewerContext;
    public final ExecutorService executor;

    public BroadcastIdTask(BroadcastIdStarter starter, String targetId, ViewerContext viewerContext,
            ExecutorService executor) {
        this.starter = starter;
        this.targetId = targetId;
        this.viewerContext = viewerContext;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            GraphQLParams mutation = new GraphQLParams(QUERY_ID);
            mutation.setParam("target_id", targetId);
            // A null viewer context sends a null actor_id rather than failing.
            mutation.setParam("actor_id", viewerContext == null ? null : viewerContext.getViewerId());
            GraphQLResult result = LicenseProvider.get(starter.streamer.injector)
                    .submit(GraphQlRequest.create(mutation)).get();
            String id = ((TreeJNI) ((FetchResult2) result).data).stringValue("id".hashCode());
            if (id == null) {
                // A response without an id is turned into a failure, so the future is never
                // completed with null.
                throw new IllegalStateException("No broadcast id for " + targetId);
            }
            starter.broadcastIdFuture.set(id);
        } catch (Exception e) {
            starter.broadcastIdFuture.setException(e);
        } finally {
            executor.shutdown();
        }
    }
}
