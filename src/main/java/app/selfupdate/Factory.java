package app.selfupdate;

/**
 * What a scope-aware injector hands out to build objects for its context.
 */
public interface Factory {
}
