/*
 * Read-only view of a fetch's error, request id, page info and flags.
 */
package app.selfupdate;

public interface FetchState2 {
    FetchErrorState getErrorState();

    Throwable getError();

    String getRequestId();

    FetchResult3 getPageInfo();

    boolean isLoading();

    boolean hasMore();
}
