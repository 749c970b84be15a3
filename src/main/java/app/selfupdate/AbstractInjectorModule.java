package app.selfupdate;

/**
 * Base of the classes that hold the injector's provider methods.
 */
public abstract class AbstractInjectorModule {
}
