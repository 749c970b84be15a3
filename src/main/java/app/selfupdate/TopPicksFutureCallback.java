/*
 * Bridges a fetch that returns a string to a future of parsed JSON: success parses the string into
 * a tree and sets the future, and any failure marks a perf point and fails the future.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

/** Reads the top picks response as a JSON tree into the result future, or fails it. */
public final class TopPicksFutureCallback implements FutureCallback<Object> {
    private final HomeDataProvider provider;
    private final SettableFuture<JsonNode> resultFuture;

    public TopPicksFutureCallback(HomeDataProvider provider, SettableFuture resultFuture) {
        this.provider = provider;
        this.resultFuture = resultFuture;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            // A response that is not a String, or JSON that cannot be parsed, throws here and is
            // routed to onFailure, so the future fails instead of staying pending.
            resultFuture.set(JsonMapperHolder.get().getJsonFactory().createParser((String) response).readValueAsTree());
        } catch (Exception e) {
            onFailure(e);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        ((PerfLogger) ServiceLocator.getScoped(3, 41433, provider.injector)).markPoint("MarketplaceHomeDataProvider_TopPicks_fail");
        // The perf point is marked before the future fails, so it is recorded before the future's
        // listeners are triggered.
        resultFuture.setException(error);
    }
}
