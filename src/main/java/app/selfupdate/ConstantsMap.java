package app.selfupdate;

/**
 * A hash map of constants and cached values by key (the same map as a {@link PinMap}). The type
 * parameters only let callers view it as a typed map.
 */
public class ConstantsMap<K, V> extends PinMap {
}
