package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * The state of live VPV delivery (service 41674): the VPVs awaiting acks, their expiry timers,
 * the SQLite store they fall back to and the threads the work runs on.
 */
public class VpvState {
    /** How long after the first send kept VPVs are flushed, and how long a sent one waits for its ack. */
    static final long FLUSH_DELAY_MS = 1000L;
    static final long EXPIRY_DELAY_MS = 10000L;

    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final Executor backgroundExecutor;
    public final boolean useScheduler;
    public final long flushDelayMs;
    public final long expiryDelayMs;
    public final Map<String, ScheduledFuture> expiryFutures = new ConcurrentHashMap<>();
    public final PendingVpvCache cache = new PendingVpvCache();
    public final VpvDeliveryConfig deliveryConfig;
    public final VpvSqliteStore store;

    public VpvState(Injector injector) {
        AppConfigStore config = AppConfigStore.getInstance();
        this.backgroundExecutor = (Executor) ServiceLocator.get(4, 34305, injector);
        this.useScheduler = Boolean.parseBoolean(config.getString("live_vpv_use_scheduler", "false"));
        this.flushDelayMs = FLUSH_DELAY_MS;
        this.expiryDelayMs = EXPIRY_DELAY_MS;
        this.deliveryConfig = new VpvDeliveryConfig(injector, config);
        this.store = new VpvSqliteStore(ContextProvider.get(injector).getApplicationContext());
    }

    /** Cancels every expiry timer still waiting. */
    public static void clearScheduled(VpvState state) {
        for (ScheduledFuture future : state.expiryFutures.values()) {
            future.cancel(false);
        }
    }
}
