/*
 * Single-method contract: create receives a key and returns the Object the implementation makes
 * for it.
 */
package app.selfupdate;

/**
 * Builds the value for a cache key.
 */
public interface ObjectFactory {
    Object create(Object key);
}
