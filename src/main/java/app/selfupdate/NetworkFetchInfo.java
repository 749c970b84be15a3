/*
 * Immutable record of a fetch's cause and id, with helpers that label the fetch for logging and
 * build its completion or error info.
 */
package app.selfupdate;

/** One network fetch of the story loader: its cause and request number, and what it ended with. */
public class NetworkFetchInfo {
    public final FetchCause fetchCause;
    public final Integer requestId;

    public NetworkFetchInfo(FetchCause fetchCause, Integer requestId) {
        this.fetchCause = fetchCause;
        this.requestId = requestId;
    }

    /** "tail" for a tail fetch, else "head". */
    public final String loadType() {
        // Any cause other than TAIL_FETCH counts as head, including a null cause.
        return fetchCause == FetchCause.TAIL_FETCH ? "tail" : "head";
    }

    public final String cause() {
        // String.valueOf turns a null cause into "null" instead of throwing.
        return String.valueOf(fetchCause);
    }

    public final NetworkCompleteInfo toCompleteInfo(int stories, boolean hasNextPage) {
        return new NetworkCompleteInfo(stories, hasNextPage);
    }

    public final NetworkErrorInfo toErrorInfo(String message) {
        return new NetworkErrorInfo(message);
    }
}
