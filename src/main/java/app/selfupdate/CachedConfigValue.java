/*
 * Pairs a ConfigReader with a public int slot that starts at -1 and is filled in from outside this
 * class.
 */
package app.selfupdate;

/**
 * A config value read once from its source and then kept; -1 until it is read.
 */
public final class CachedConfigValue {
    public final ConfigReader source;
    public int value = -1;

    public CachedConfigValue(ConfigReader source) {
        this.source = source;
    }
}
