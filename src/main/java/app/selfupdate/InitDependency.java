/*
 * The two things an initializer can wait on before it runs.
 */
package app.selfupdate;

/**
 * What a {@link DependentInitializer} waits for before it runs: nothing, or the config init.
 */
public enum InitDependency {
    NO_DEPENDENCY,
    MOBILE_CONFIG_INIT
}
