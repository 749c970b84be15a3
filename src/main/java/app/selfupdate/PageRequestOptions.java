/*
 * Mutable and unchecked: pageSize starts at 0 and callbacks at null until the caller sets them.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.GraphQLService;

/** How one next-page load runs: the page size and the callbacks told how it ended. */
public final class PageRequestOptions {
    public int pageSize;
    public GraphQLService.OperationCallbacks callbacks;
}
