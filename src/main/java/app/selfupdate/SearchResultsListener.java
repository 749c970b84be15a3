/*
 * Callbacks a loader invokes; onResultReceived also carries a complete flag alongside the result.
 */
package app.selfupdate;

/**
 * Hears how the loads of a search results screen end: results as they come, a finished page, and
 * failures (with the load's timeout, which is stopped).
 */
public interface SearchResultsListener {
    void addResult(LoaderResult result);

    void onRefresh();

    void onFetchFailed(Throwable error, LoadTimeout loadTimeout);

    void onResultReceived(LoaderResult result, boolean complete);
}
