package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Emits the result of one fetch for a surface: each fetch publishes a loading result (state 1),
 * runs the fetch operation, then publishes the done result (state 2) with the data and when it
 * came. Its config says, per fetch type, how fresh the data must be; the settings resolved for
 * the latest fetch of each type are kept.
 */
public class SingleFetchEmitter extends AbstractEmitter {

    /** What the emitter fetches for: the props its render marker is keyed by. */
    public static final class FetchSpec {
        public final PropertyBag renderKey;

        public FetchSpec(PropertyBag renderKey) {
            this.renderKey = renderKey;
        }
    }

    public final ScopeState context;
    public final FetchSpec fetchSpec;
    public final boolean prefetch;
    public final List<FetchItem> items = new ArrayList<>();
    public FetchConfig config;
    /**
     * Starts as a no-op operation, which publish runs if nothing replaces it first.
     */
    public FetchOperation operation = new NoopFetchOperation();
    public FetchResult3 result = FetchResult3.initial();
    public FetchResultInfo resultInfo;
    public FetchItem pending;
    public Object mode;
    public boolean running;
    public boolean started;
    private final Map<Integer, FetchConfig> resolved = new HashMap<>();

    public SingleFetchEmitter(Injector injector, PropertyBag renderKey, FetchConfig config, boolean prefetch) {
        this.context = new ScopeState(12, injector);
        this.fetchSpec = new FetchSpec(renderKey);
        this.config = config;
        this.prefetch = prefetch;
    }

    public void setConfig(FetchConfig config) {
        this.config = config;
    }

    /** The key of the emitter's fetch: its props' tag and identity; none without props. */
    public static FetchKey keyFor(SingleFetchEmitter emitter, FetchConfig config) {
        PropertyBag props = emitter.fetchSpec.renderKey;
        // Example: props with tag t and identity hash 255 give a key of the config's hash, t and
        // ff; another props object gives another key even when its contents are equal.
        return props == null ? null : new FetchKey(config.hashCode(), props.tag, Integer.toHexString(System.identityHashCode(props)));
    }

    /** Drops the data and the resolved settings: the next fetch starts from nothing. */
    public static void reset(SingleFetchEmitter emitter) {
        emitter.result = FetchResult3.initial();
        // Replacing result also makes a fetch still in flight drop its outcome, since its loading
        // result is no longer current.
        emitter.resolved.clear();
        emitter.pending = null;
    }

    public static void storeConfig(SingleFetchEmitter emitter, int fetchType, FetchConfig config) {
        // A later config for the same fetch type replaces the earlier one.
        emitter.resolved.put(fetchType, config);
    }

    /** Emits the result; a loading one starts the fetch operation, whose outcome is published done. */
    public static void publish(SingleFetchEmitter emitter, FetchResult3 result) {
        emitter.emitResult(result);
        // Only a loading result starts the operation; any other result is just emitted.
        if (result.state != 1) {
            return;
        }
        // Runnable::run runs the callback on whatever thread completes the future, with no
        // executor hop.
        Futures.addCallback(emitter.operation.run(), new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The done result wraps the data with the completion time, carries over the
                // loading result's source, request time and fetch type, and takes resultInfo as it
                // stands when the data arrives.
                done(new FetchResult3(new TimestampedResult(data, System.currentTimeMillis()), null, 2, result.source,
                        emitter.resultInfo, null, result.requestedAt, result.fetchType, result));
            }

            @Override
            public void onFailure(Throwable th) {
                done(FetchResult3.withoutResult(null, th, result));
            }

            private void done(FetchResult3 outcome) {
                // Identity check: if a newer result or reset has replaced this loading result, the
                // outcome is dropped and nothing is emitted.
                if (emitter.result == result) {
                    emitter.result = outcome;
                    emitter.emitResult(outcome);
                }
            }
        }, Runnable::run);
    }
}
