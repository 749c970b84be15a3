package app.selfupdate;

/**
 * Entry point giving access to the thread stack and to both injector views.
 */
public interface Injector extends Injectable {
    Injector getApplicationInjector();

    ThreadStack getInjectorThreadStack();

    ScopeAwareInjector getScopeAwareInjector();

    ScopeUnawareInjector getScopeUnawareInjector();
}
