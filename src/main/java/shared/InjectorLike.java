/*
 * getApplicationInjector returns this same interface, so callers can reach the application
 * injector without knowing the concrete type.
 */
package shared;

import app.selfupdate.Injectable;

/**
 * An injector as the generated factory methods take it: it names its scopes and its application
 * injector. Every app injector is one.
 */
public interface InjectorLike extends Injectable {
    InjectorLike getApplicationInjector();
}
