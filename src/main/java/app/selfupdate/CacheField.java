/*
 * Index constants for the value slots of a cached model entry, where COUNT gives the number of
 * slots.
 */
package app.selfupdate;

/**
 * The values a cached model is stored as, by index in its cache entry.
 */
public final class CacheField {
    public static final int MODEL_ID = 0;
    public static final int SERIALIZED_MODEL = 1;
    public static final int SERVER_FEATURES = 2;
    public static final int FEATURE_GROUP_WHITELIST = 3;
    public static final int EXPERIMENT_DATA = 4;
    public static final int SAMPLE_WEIGHTS = 5;
    /**
     * This must stay one past the highest index (5 + 1 = 6) whenever a slot is added.
     */
    public static final int COUNT = 6;

    private CacheField() {
    }
}
