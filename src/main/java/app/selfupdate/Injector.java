package app.selfupdate;

/**
 * Entry point giving access to the thread stack and to both injector views.
 */
public interface Injector extends Injectable, shared.InjectorLike, X.Injector {
    Injector getApplicationInjector();

    ThreadStack getInjectorThreadStack();

    ScopeAwareInjector getScopeAwareInjector();

    ScopeUnawareInjector getScopeUnawareInjector();

    /** The injector of the application the context belongs to. */
    static Injector get(android.content.Context context) {
        return ServiceLocator.get(context);
    }

    /** Looks a service up by number for an owner, as ServiceLocator does. */
    static Object getInstance(int slot, int id, Object owner) {
        return ServiceLocator.lookup(slot, id, owner);
    }

    static Object get(int slot, int id, Object owner) {
        return ServiceLocator.lookup(slot, id, owner);
    }
}
