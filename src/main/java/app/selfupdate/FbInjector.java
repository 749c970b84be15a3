package app.selfupdate;

/**
 * The application's injector as the feed classes take it; the ServiceLocator is one.
 */
public interface FbInjector extends Injector {
}
