/*
 * Serves two separate uses through two constructors. The injector constructor gives a factory
 * whose fetchBroadcast runs a blocking GraphQL mutation and parses the reply; its handler is on
 * the main looper and its class name is null. The service constructor leaves the injector null and
 * supplies the class name that createSession needs to build its ComponentName.
 */
package app.selfupdate;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.http.protocol.ApiErrorResult;

import java.util.concurrent.ExecutionException;

/**
 * Makes the sessions of live streaming. Built from an injector it is the broadcast API:
 * {@link #fetchBroadcast} creates a live broadcast on the server (a GraphQL mutation) and answers
 * its streaming config. Built from a service's package and class it makes the sessions of that
 * service (each a binding to it); {@link ServiceSessionFactory} keeps track of them.
 */
public class SessionFactory {
    public static final String CREATE_BROADCAST_MUTATION = "live_video_broadcast_create";

    private final Injector injector;
    public final Handler handler;
    public final String packageName;
    public final String className;
    public final boolean debuggable;
    public final boolean sandboxed;
    public final boolean strongBinding;

    public SessionFactory(Injector injector) {
        this.injector = injector;
        this.handler = new Handler(Looper.getMainLooper());
        // Read from the injector's application context, so it is this app's own package name.
        this.packageName = ContextProvider.getApplicationContext(injector).getPackageName();
        this.className = null;
        this.debuggable = false;
        this.sandboxed = false;
        this.strongBinding = false;
    }

    public SessionFactory(Handler handler, String packageName, String className, boolean debuggable,
            boolean sandboxed, boolean strongBinding) {
        // No injector here, so fetchBroadcast belongs to factories made with the other
        // constructor.
        this.injector = null;
        this.handler = handler;
        this.packageName = packageName;
        this.className = className;
        this.debuggable = debuggable;
        this.sandboxed = sandboxed;
        this.strongBinding = strongBinding;
    }

    /**
     * Creates a broadcast of the given kind for the page (or the user, without one) with the title,
     * and answers its streaming config as the {@link StreamingConfigParser} reads it from the
     * broadcast's answer. A failed request throws; an answer without a broadcast throws
     * {@link ApiErrorException}.
     */
    public StreamingConfig fetchBroadcast(Integer kind, String pageId, String userToken, int attempt, String title)
            throws ApiErrorException, ExecutionException, InterruptedException {
        GraphQLParams params = new GraphQLParams(CREATE_BROADCAST_MUTATION);
        params.setParam("kind", kind);
        params.setParam("page_id", pageId);
        params.setParam("user_token", userToken);
        params.setParam("attempt", attempt);
        params.setParam("title", title);
        // get() blocks the calling thread until the mutation finishes; a failed request surfaces
        // as ExecutionException, and an interrupt while waiting as InterruptedException.
        GraphQLResult result = LicenseProvider.get(injector).mutate(GraphQlRequest.create(params)).get();
        GSTModelShape1S0000000 broadcast = result == null ? null : (GSTModelShape1S0000000) result.data;
        // A null result, null data or a model without a string under that key all end here, with
        // code 100 and the message below.
        if (broadcast == null || broadcast.getString(-1041368419) == null) {
            throw new ApiErrorException(new ApiErrorResult(100, 0, "No broadcast was created", null));
        }
        // The parser reads the whole result, not only the model checked above, and its answer is
        // cast to StreamingConfig.
        return (StreamingConfig) new StreamingConfigParser(injector).apply(result);
    }

    /** A new session of the service with the extras; it is bound on the factory's handler. */
    public ServiceSession createSession(Context context, Bundle extras) {
        // The session gets the factory's debug and sandbox flags and the extras; the class name is
        // passed again as its last argument.
        ServiceSession session = new ServiceSession(context, new ComponentName(packageName, className), debuggable,
                sandboxed, extras, null, className);
        // Binding is posted, so the session is returned before bind runs; on a main-looper handler
        // bind runs on the main thread.
        handler.post(() -> session.bind(strongBinding));
        return session;
    }

    public void releaseSession(ServiceSession session) {
        // Unbinds directly on the calling thread, not through the handler.
        session.unbind();
    }
}
