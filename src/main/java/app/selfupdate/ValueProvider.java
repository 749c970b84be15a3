/*
 * One-method interface, so an implementation can be a lambda returning any Object.
 */
package app.selfupdate;

/**
 * Supplies one setting's current value, read afresh on every call.
 */
public interface ValueProvider {
    Object get();
}
