package app.selfupdate;

/**
 * Feature settings of the ad prediction code, all off until set, plus gate lookups by key (the
 * config store is a FeatureConfig too).
 */
public class FeatureConfig {

    public boolean appendClientTs;
    public boolean loggingEnabled;
    public boolean rankingSignalsEnabled;
    public long cacheMode;
    public long cacheSize;
    public long predictionMode;
    public long maxDelayMs;
    public boolean useV2Prediction;
    public boolean rankingEnabled;
    public boolean signalsEnabled;

    public boolean isEnabled(long key) {
        return AppConfigStore.getInstance().getBoolean(key, false);
    }
}
