/*
 * Enumerates the two reasons a pending story can be evicted.
 */
package app.selfupdate;

/**
 * Why a pending story was dropped without being published.
 */
public enum EvictionReason {
    LOGOUT,
    EXPIRED
}
