/*
 * Wraps the string the config store holds under a numeric key in a FetchCountParams, reading the
 * store again on every call.
 */
package app.selfupdate;

/**
 * Reads named counts from the config store.
 */
public final class FetchCountParamsReader {
    private final GatekeeperStore config;

    public FetchCountParamsReader(GatekeeperStore config) {
        this.config = config;
    }

    public FetchCountParams getParams(long key) {
        return new FetchCountParams(config.getString(key));
    }
}
