/*
 * Handles each load-more call by reading the fragment's data source. It does nothing unless the
 * source is a PageRequest, and it fetches the GraphQL service fresh from the fragment's GraphQL
 * context for each load.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.GraphQLService;

/**
 * Loads the next page of the pin order screen's group list, when the list is paginated, has a next
 * page and none is loading; the page loads with the options' size and callbacks.
 */
public final class PageLoadListener {
    private final GroupsPinOrderFragment fragment;
    private final PageRequestOptions options;

    public PageLoadListener(GroupsPinOrderFragment fragment, PageRequestOptions options) {
        this.fragment = fragment;
        this.options = options;
    }

    public void onLoadMore() {
        Paginator groups = this.fragment.dataSource;
        // The cast matters: PageRequest declares its own hasNext, which hides Paginator's, so this
        // reads the request's final value.
        if (groups instanceof PageRequest && ((PageRequest) groups).hasNext && !((PageRequest) groups).inFlight) {
            GraphQLService service = (GraphQLService) ServiceLocator.getScoped(-1, 9796, this.fragment.graphQlContext);
            ((PageRequest) groups).fetchNextPage(service, this.options, CacheMode.DEFAULT, "fetch-badgedgrouplistedges");
        }
    }
}
