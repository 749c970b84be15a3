/*
 * When run, it starts a page fetch with the context and preloaded ids kept from construction, but
 * only while the controller's loadState is still AbrState.ZERO.
 */
package app.selfupdate;

import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.collect.ImmutableList;

/**
 * Fetches the query's results from the network when the bootstrap entities hold none, unless a
 * page load has already started (the bootstrap ran beside it).
 */
public final class BootstrapRetry implements Runnable {
    private final SearchResultsLoaderController controller;
    private final SearchResultsMutableContext context;
    private final ImmutableList preloadedIds;

    public BootstrapRetry(SearchResultsLoaderController controller, SearchResultsMutableContext context, ImmutableList preloadedIds) {
        this.controller = controller;
        this.context = context;
        this.preloadedIds = preloadedIds;
    }

    @Override
    public void run() {
        // The state is checked when run executes, not when the retry is created, so a load that
        // starts between posting and running wins.
        if (this.controller.loadState == AbrState.ZERO) {
            this.controller.fetchPage(this.context, this.preloadedIds);
        }
    }
}
