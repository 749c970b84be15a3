/*
 * Either wraps a provider so each get runs between enterScope and exitScope, or acts as a cache
 * keyed by application injector. In the second use, needsRebuild records the entered injector and
 * drops the instance when the application changes; a true result tells the caller to build and
 * store instance, after which it calls exit.
 */
package app.selfupdate;

/**
 * Two uses. As a provider: each get runs the wrapped provider inside a scope. As the holder of a
 * user-scoped instance: entering with an injector says whether the instance must be (re)built
 * for that injector's application, and gives the injector to build it with.
 */
public final class ScopedProvider implements InjectProvider {
    private final ScopeCallbacks scope;
    private final InjectProvider provider;
    public Object instance;
    private Injector owner;
    private Injector entered;

    public ScopedProvider(ScopeCallbacks scope, InjectProvider provider) {
        this.scope = scope;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object token = this.scope.enterScope();
        try {
            return this.provider.get();
        } finally {
            this.scope.exitScope(token);
        }
    }

    public static ScopedProvider get(ScopedProvider holder) {
        // A null holder yields a fresh empty one; otherwise the same holder is reused.
        return holder != null ? holder : new ScopedProvider(null, null);
    }

    public static ScopedProvider obtain(ScopedProvider holder) {
        return get(holder);
    }

    /** True when no instance exists for the injector's application yet. */
    public final boolean needsRebuild(Injector injector) {
        this.entered = injector.getApplicationInjector();
        // Compared by reference: with owner X, entering from an injector of application Y clears
        // instance and returns true, while entering from X again keeps it.
        if (this.owner != this.entered) {
            this.owner = this.entered;
            this.instance = null;
        }
        return this.instance == null;
    }

    public final boolean enterScope(InjectorLike injector) {
        return needsRebuild(injector);
    }

    public final Object getInjector() {
        return this.entered;
    }

    public final Object getScopeInjector() {
        return this.entered;
    }

    public final void exit() {
        this.entered = null;
    }

    public final void exitScope() {
        exit();
    }
}
