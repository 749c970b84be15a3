/*
 * Lists the ways a store directory can be scoped; STANDARD is the only one.
 */
package app.selfupdate;

/**
 * Where a store's directory is scoped: STANDARD keeps one directory per scope (the process name
 * the config was given) under the store's name.
 */
public enum ScopePolicy {
    STANDARD
}
