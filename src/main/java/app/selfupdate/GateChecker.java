/*
 * Single-method contract: whether the gate for a numeric key is on under the given options.
 */
package app.selfupdate;

/**
 * Answers whether a gate, read by number with the given options, is on.
 */
public interface GateChecker {
    boolean isGatedIn(long key, ConfigKey options);
}
