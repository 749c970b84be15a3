/*
 * needsInstance compares, by identity, the injector's application injector with the one recorded
 * for the current instance, and on a miss keeps the new one as pending. getScopeAwareInjector then
 * records the pending injector as the instance's scope, and release clears pending.
 */
package app.selfupdate;

/**
 * Keeps one instance per logged-in user scope, which is the application's injector: an instance
 * made under another application's injector is made anew. acquire before and release after each
 * use, under the owner class's lock.
 */
public final class UserScopedHolder {
    public Object instance;
    private Injector scopeInjector;
    private Injector pending;

    public static UserScopedHolder acquire(UserScopedHolder holder) {
        return holder == null ? new UserScopedHolder() : holder;
    }

    /** True when no instance belongs to the injector's user scope yet. */
    public boolean needsInstance(Injector injector) {
        Injector scope = injector.getApplicationInjector();
        // A null instance counts as a miss too, even within the same scope.
        if (instance != null && scope == scopeInjector) {
            return false;
        }
        pending = scope;
        return true;
    }

    /** The injector of the scope the new instance belongs to. */
    public Object getScopeAwareInjector() {
        scopeInjector = pending;
        return pending;
    }

    public void release() {
        pending = null;
    }
}
