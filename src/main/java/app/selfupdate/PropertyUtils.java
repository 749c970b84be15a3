/*
 * Reads a surface's data release delay setting from its props, falling back to a given default.
 */
package app.selfupdate;

/** Reads surface props' settings. */
public final class PropertyUtils {
    /** How long (ms) a surface's data is kept cached after use; -1 keeps it until cleared. */
    public static final String DATA_RELEASE_DELAY = "data_release_delay_ms";

    private PropertyUtils() {
    }

    /**
     * Any Number is accepted and narrowed by longValue, so an Integer 500 gives 500 and a Double
     * 1500.7 gives 1500. A missing key, or a value of any other type, returns defaultValue.
     */
    public static long getDelayMs(PropertyBag props, long defaultValue) {
        Object delay = props.getValue(DATA_RELEASE_DELAY);
        return delay instanceof Number ? ((Number) delay).longValue() : defaultValue;
    }
}
