package app.selfupdate;

/**
 * The injector as the uploaders that take it name it; the ServiceLocator is one.
 */
public interface ComponentInjector extends Injector {
}
