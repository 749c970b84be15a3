/*
 * Tracks one context-scoped lookup. enter sets a scope flag and resolves an existing instance,
 * either through the context's ContextListener or from the cached one; if none exists, it pushes
 * the context's injector so the caller can create the instance. exit pops that injector, stores or
 * caches the new instance and restores the flags. Calls must pair as enter then exit, and obtain
 * rejects a state that is still between them.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.inject.ContextScoped;

public final class InjectionState {
    private ThreadStack threadStack;
    public Object instance;
    private ContextScope contextScope;
    private ContextListener listener;
    private ScopeFlags scopeFlags;
    private Byte savedFlags;
    private Object cachedInstance;

    /**
     * A state whose scopeFlags is still set is between enter and exit, either nested or not
     * cleaned up, and is refused.
     */
    public static InjectionState obtain(InjectionState injectionState) {
        if (injectionState == null) {
            injectionState = new InjectionState();
        }
        if (injectionState.scopeFlags == null) {
            return injectionState;
        }
        throw new IllegalStateException("reentrant injection or failed cleanup detected");
    }

    public final ScopeAwareInjector getCurrentInjector() {
        return this.threadStack.getCurrentInjector();
    }

    public final void exit() {
        try {
            // The thread stack is set only when enter returned true, so this pop matches the push
            // made there.
            if (this.threadStack != null) {
                this.threadStack.popInjector();
            }
            if (this.listener == null) {
                // Without a listener, the first instance is kept in this object and reused by
                // later enter calls.
                if (this.cachedInstance == null) {
                    this.cachedInstance = this.instance;
                }
            } else if (this.instance != null && this.threadStack != null) {
                this.listener.store(this, this.instance);
            }
            if (this.savedFlags != null) {
                this.scopeFlags.flags = this.savedFlags.byteValue();
            }
        } finally {
            this.threadStack = null;
            this.contextScope = null;
            this.listener = null;
            this.savedFlags = null;
            this.scopeFlags = null;
            this.instance = null;
        }
    }

    /**
     * Returns true when no instance is available yet and the context's injector was pushed,
     * so the caller must create the instance and then call {@link #exit()}.
     */
    public final boolean enter(Injector injector) {
        this.scopeFlags = (ScopeFlags) ScopeFlags.CURRENT.get();
        // Saves the old flags and sets bit 8; for example, 0x02 becomes 0x0A, and exit puts 0x02
        // back.
        byte b = this.scopeFlags.flags;
        this.scopeFlags.flags = (byte) (b | 8);
        this.savedFlags = Byte.valueOf(b);
        ScopeAwareInjector scopeAwareInjector = injector.getScopeAwareInjector();
        Context context = scopeAwareInjector.getContext();
        if (context == null) {
            throw new ScopeException("Called context scoped provider outside of context scope");
        }
        this.contextScope = (ContextScope) injector.getScope(ContextScoped.class);
        this.listener = (ContextListener) ContextLookup.lookup(context, ContextListener.class);
        if (this.listener == null) {
            this.instance = this.cachedInstance;
        } else {
            this.instance = this.listener.resolve(this);
        }
        if (this.instance != null) {
            return false;
        }
        this.threadStack = injector.getInjectorThreadStack();
        ScopeAwareInjector contextInjector = (ScopeAwareInjector) this.contextScope.cache.get(context);
        this.threadStack.injectors.add(contextInjector);
        return true;
    }

    /** The same as enter: true when the caller must create the instance, then release. */
    public final boolean shouldCreate(Injector injector) {
        return enter(injector);
    }

    /** The injector of the context the instance is created for. */
    public final Object getScopeInjector() {
        return getCurrentInjector();
    }

    /** The same as getScopeInjector. */
    public final Object get() {
        return getScopeInjector();
    }

    /** The same as exit. */
    public final void release() {
        exit();
    }
}
