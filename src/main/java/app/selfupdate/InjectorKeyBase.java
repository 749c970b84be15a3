package app.selfupdate;

/**
 * Base of the marker classes that name an injector binding; the class itself is the key.
 */
public abstract class InjectorKeyBase {
}
