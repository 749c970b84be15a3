/*
 * An abstract paginated list that a subclass completes with how the next page is requested and how
 * it is merged. fetchNextPage hands this object to the GraphQL service, together with the options'
 * page size and callbacks.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.interfaces.GraphQLService;
import com.google.common.collect.ImmutableList;

/**
 * A paginated list with what loading its next page takes: the key of the cached result it belongs
 * to, its end cursor, whether more pages exist and whether one is loading. Its maker says how the
 * next page is asked for and how a page joins the cached result.
 */
public abstract class PageRequest extends Paginator {
    public final Object key;
    public final String cursor;
    /**
     * Hides Paginator's hasNext, so code holding a Paginator reference reads the other field.
     * Callers therefore cast to PageRequest first, as PageLoadListener does.
     */
    public final boolean hasNext;
    /**
     * Volatile, so a value written on one thread is seen on another; nothing in this class sets
     * it.
     */
    public volatile boolean inFlight;

    protected PageRequest(Object key, ImmutableList items, String cursor, boolean hasNext) {
        this.key = key;
        this.items = items;
        this.cursor = cursor;
        this.hasNext = hasNext;
    }

    /** The request for the page after the cursor. */
    public abstract GraphRequest nextPageRequest(int pageSize);

    /** The cached result with the page's items added after its own. */
    public abstract GraphQLResult mergePage(GraphQLResult current, GraphQLResult page);

    /** Loads the next page through the service under the tag; the options' callbacks hear how it ended. */
    public final void fetchNextPage(GraphQLService service, PageRequestOptions options, CacheMode cacheMode, String tag) {
        service.loadNextPage(this, options.pageSize, cacheMode, tag, options.callbacks);
    }
}
