/*
 * Relays fetch outcomes to a shared FetchState: each callback reports success or failure to a
 * RenderTracker taken from the state's injector, then passes the result to
 * FetchState.handleResult.
 */
package app.selfupdate;

public final class FetchCallbacks implements FetchCallbackListener {
    public final FetchState fetchState;

    public FetchCallbacks(FetchState fetchState) {
        this.fetchState = fetchState;
    }

    @Override
    public final void onSuccess(Object result) {
        // Tracking is reported before handleResult runs, and an argument that is not a FetchResult
        // throws ClassCastException.
        FetchResult fetchResult = (FetchResult) result;
        FetchState fetchState = this.fetchState;
        ((RenderTracker) ServiceLocator.resolve(5, 41168, fetchState.injector)).onFetchSuccess(fetchState.getTrackingKey(), fetchState.trackingId);
        FetchState.handleResult(this.fetchState, fetchResult);
    }

    @Override
    public final void onFailure(Object result) {
        FetchResult fetchResult = (FetchResult) result;
        FetchState fetchState = this.fetchState;
        ((RenderTracker) ServiceLocator.resolve(5, 41168, fetchState.injector)).onFetchFailure(fetchState.getTrackingKey(), fetchState.trackingId);
        FetchState.handleResult(this.fetchState, fetchResult);
    }
}
