package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/**
 * Metrics of one feed event, by key; {@link #values} and {@link #params} are the same map.
 */
public final class MetricsBuilder {
    public final Map values = new HashMap();
    public final Map params = values;

    public MetricsBuilder put(Integer key, int value) {
        values.put(key, value);
        return this;
    }

    public MetricsBuilder put(Integer key, long value) {
        values.put(key, value);
        return this;
    }
}
