/*
 * Wires a surface's props to a one-shot async fetch. create reuses or installs the factory on the
 * fetch context, so its three handlers stay the same across controllers. The controller keeps at
 * most one running future: fetch starts it on the first call and afterwards only reports whether
 * it is done and whether the state handler holds data. When the future completes, its listener
 * reports the result to the state handler on the main thread. release cancels the future and
 * clears it, so the next fetch starts over. fetch uses the token it is passed, which may differ
 * from the token field.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Makes a surface's fetch controller: it runs the props' data fetch in the fetch context, and the
 * factory keeps the handlers the screen's listeners join: refresh, retry and the fetch's state. A
 * fetch context keeps its factory, so a controller made for new props reaches the same listeners.
 */
public final class FetchControllerFactory {
    public final RefreshHandler refreshHandler = new RefreshHandler();
    public final RetryHandler retryHandler = new RetryHandler();
    public final StateHandler stateHandler = new StateHandler();

    public static FetchController create(FetchContext2 fetchContext, BaseProps props) {
        // Keeps an existing factory so that listeners joined to its handlers keep hearing new
        // controllers.
        FetchControllerFactory factory = fetchContext.factory instanceof FetchControllerFactory
                ? (FetchControllerFactory) fetchContext.factory : new FetchControllerFactory();
        fetchContext.factory = factory;
        // Every controller from one context reports to the same state handler.
        PropsFetchController controller = new PropsFetchController(fetchContext, factory.stateHandler);
        controller.token = props;
        return controller;
    }

    /**
     * Runs the fetch of the props (its token) once until released; fetch answers whether its data
     * is there. The state handler hears the fetch start and end, on the main thread.
     */
    private static final class PropsFetchController extends FetchController {
        private final FetchContext2 fetchContext;
        private final StateHandler state;
        private ListenableFuture<Object> running;

        PropsFetchController(FetchContext2 fetchContext, StateHandler state) {
            this.fetchContext = fetchContext;
            this.state = state;
        }

        @Override
        public synchronized boolean fetch(Object token, boolean isPrefetch, Object viewState) {
            // Later calls do not start a second fetch, even if the arguments differ.
            if (this.running == null) {
                // The token must be BaseProps, or the cast throws.
                ListenableFuture<Object> data = ((BaseProps) token).createFetch(this.fetchContext.context).buildFetchResult().data;
                this.running = data;
                // Called before the listener is attached, so the start is always heard before the
                // end.
                this.state.onFetchStarted();
                // Posting through a main-looper handler runs ended on the main thread.
                data.addListener(() -> ended(data), new Handler(Looper.getMainLooper())::post);
            }
            // False while running; after completion, true only when the state handler's data is
            // non-null.
            return this.running.isDone() && this.state.data != null;
        }

        private void ended(ListenableFuture<Object> data) {
            // A future that was released or replaced, or that was cancelled, is ignored, so
            // release produces no end callback.
            if (data != this.running || data.isCancelled()) {
                return;
            }
            try {
                this.state.onFetchEnded(data.get(), null);
            } catch (ExecutionException e) {
                // The wrapped cause is reported rather than the ExecutionException itself.
                this.state.onFetchEnded(null, e.getCause());
            } catch (InterruptedException e) {
                // An interrupt is reported as the error, with null data.
                this.state.onFetchEnded(null, e);
            }
        }

        @Override
        public synchronized void release(Object token) {
            // The token argument is not used; whatever future is running gets cancelled.
            if (this.running != null) {
                this.running.cancel(true);
                this.running = null;
            }
        }
    }
}
