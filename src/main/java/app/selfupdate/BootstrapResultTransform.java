/*
 * Guava async step that logs how many entities arrived for the session. It then builds the result
 * synchronously, running a BootstrapEntitiesTask on the calling thread, and returns that result as
 * an already completed future.
 */
package app.selfupdate;

import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/** Turns the bootstrap entities a query found into its "bootstrap_entities" search result. */
public final class BootstrapResultTransform implements AsyncFunction<List, Object> {
    private final BootstrapResultHandler resultHandler;
    private final SearchResultsMutableContext context;
    private final SearchDeps searchDeps;

    public BootstrapResultTransform(BootstrapResultHandler resultHandler, SearchResultsMutableContext context, SearchDeps searchDeps) {
        this.resultHandler = resultHandler;
        this.context = context;
        this.searchDeps = searchDeps;
    }

    @Override
    public ListenableFuture<Object> apply(List entities) {
        DebugLog.info("BootstrapResultTransform", "%d bootstrap entities for session %s", entities.size(), this.context.A0F);
        // The handler is cast to ModuleLoaderDeps, so a handler that does not implement it fails
        // here with ClassCastException. An exception from call() also propagates out of apply and
        // fails this step.
        return Futures.immediateFuture(new BootstrapEntitiesTask(new BootstrapState((ModuleLoaderDeps) this.resultHandler, this.searchDeps), entities).call());
    }
}
