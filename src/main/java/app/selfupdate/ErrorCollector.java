/*
 * A single mutable slot; error stays null until a step stores a failure.
 */
package app.selfupdate;

/**
 * Shared by a chain of release steps: the first failure is kept here so the remaining steps still
 * run and the caller rethrows it at the end.
 */
public final class ErrorCollector {
    public Throwable error;
}
