/*
 * Holds a ConfigFlag source and one Boolean cache of its value; a null cachedValue marks a flag
 * not yet read from source.
 */
package app.selfupdate;

/**
 * A feed flag read once from its source and then kept: the story collections read cachedValue,
 * filling it from source the first time.
 */
public final class FeedFlagsProvider {
    public Boolean cachedValue;
    public final ConfigFlag source;

    public FeedFlagsProvider(ConfigFlag source) {
        this.source = source;
    }
}
