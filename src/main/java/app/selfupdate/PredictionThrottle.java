/*
 * Takes a config store and a clock from the injector at construction. Both methods read the config
 * on every call, so changed values apply without building a new object.
 */
package app.selfupdate;

/**
 * How often ad predictions run again (service 41545): within the refresh interval of the last one,
 * predicted values are kept; with reuse on, stored values are applied instead of predicting.
 */
public class PredictionThrottle {
    static final long REFRESH_INTERVAL_MS = 907000221L;
    static final long REUSE_VALUES = 907000222L;

    private final GatekeeperStore config;
    private final Clock2 clock;

    public PredictionThrottle(Injector injector) {
        this.config = ExperimentProvider.get(injector);
        this.clock = (Clock2) ServiceLocator.lookup(-1, 33585, injector);
    }

    public boolean isWithinRefreshInterval(long lastPredictionTime) {
        // A zero or negative time means no prediction has been made, so the result is false.
        // Otherwise the elapsed time is compared with the configured interval, which defaults to
        // 300000 ms. For example, last at 1000 and now 200000 gives 199000 < 300000, so true.
        return lastPredictionTime > 0 && clock.now() - lastPredictionTime < config.getLong(REFRESH_INTERVAL_MS, 300000);
    }

    public boolean shouldReuseValues() {
        return config.getBoolean(REUSE_VALUES);
    }
}
