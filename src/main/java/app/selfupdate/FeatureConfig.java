package app.selfupdate;

/**
 * Feature settings of the ad prediction code, all off until set, plus gate lookups by key (the
 * config store is a FeatureConfig too).
 */
public class FeatureConfig extends FeedFlags {

    public boolean appendClientTs;
    public boolean loggingEnabled;
    public boolean rankingSignalsEnabled;
    public long cacheMode;
    public long cacheSize;
    public long predictionMode;
    public long maxDelayMs;

    /**
     * The ad prediction settings the app ships, by name ("feed_ad_ctr." and the field in snake
     * case); settings not shipped stay off.
     */
    public static FeatureConfig fromConfig(AppConfigStore store) {
        FeatureConfig config = new FeatureConfig();
        config.appendClientTs = store.isEnabled("feed_ad_ctr.append_client_ts");
        config.loggingEnabled = store.isEnabled("feed_ad_ctr.logging_enabled");
        config.rankingSignalsEnabled = store.isEnabled("feed_ad_ctr.ranking_signals_enabled");
        config.cacheMode = store.getLong("feed_ad_ctr.cache_mode", 0);
        config.cacheSize = store.getLong("feed_ad_ctr.cache_size", 0);
        config.predictionMode = store.getLong("feed_ad_ctr.prediction_mode", 0);
        config.maxDelayMs = store.getLong("feed_ad_ctr.max_delay_ms", 0);
        config.useV2Prediction = store.isEnabled("feed_ad_ctr.use_v2_prediction");
        config.rankingEnabled = store.isEnabled("feed_ad_ctr.ranking_enabled");
        config.signalsEnabled = store.isEnabled("feed_ad_ctr.signals_enabled");
        return config;
    }

    public boolean isEnabled(long key) {
        return AppConfigStore.getInstance().getBoolean(key, false);
    }
}
