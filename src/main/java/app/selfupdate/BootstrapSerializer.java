/*
 * A shared singleton that holds no state and hands out a fresh IdCollector on each call.
 */
package app.selfupdate;

/**
 * Writes lists of ids as JSON arrays, for the values that crash reports and logs carry.
 */
public final class BootstrapSerializer {
    public static final BootstrapSerializer INSTANCE = new BootstrapSerializer();

    public IdCollector newCollector() {
        return new IdCollector();
    }
}
