/*
 * Holds the FetchSubscribeCallback through which pagination callbacks reach the fetch controller.
 */
package app.selfupdate;

public final class FetchContext {
    public final FetchSubscribeCallback callback;

    public FetchContext(FetchSubscribeCallback fetchSubscribeCallback) {
        this.callback = fetchSubscribeCallback;
    }
}
