package app.selfupdate;

/** A failed network fetch and its error message. */
public final class NetworkErrorInfo {
    public final NetworkFetchInfo fetch;
    public final String message;

    public NetworkErrorInfo(NetworkFetchInfo fetch, String message) {
        this.fetch = fetch;
        this.message = message;
    }
}
