/*
 * Serves lookups by integer id in three tiers. First comes a FACTORIES entry, built once per id
 * when SINGLETONS lists it and anew otherwise. Next comes ServiceProvider's switch, when the id's
 * low 13 bits fall within its cases. Otherwise the lookup throws IllegalStateException. Lookups by
 * Key always throw, so only integer ids resolve here. Per-thread ThreadStacks are created lazily
 * with the application context as their base, and they decide which scope-aware injector a thread
 * sees.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.inject.ContextScoped;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.inject.Singleton;

/**
 * The application's injector: answers registered ids (singletons built once, inside the
 * singleton scope, from this injector) and the others from ServiceProvider's table, keeps one
 * thread stack per thread, and names the singleton and context scopes.
 */
public final class ApplicationInjector extends ScopeUnawareInjector {
    /** ServiceProvider has a case for every low 13 bits of an id up to this one. */
    private static final int LAST_CASE = 885;
    private final ThreadLocal<ThreadStack> threadStacks;
    private final SingletonScope singletonScope;
    private final ContextScope contextScope;
    /**
     * Keyed by id. ConcurrentHashMap lets threads race on a first lookup and still share one
     * provider per id.
     */
    private final Map<Integer, SingletonProvider> singletons = new ConcurrentHashMap<>();

    public ApplicationInjector(Context applicationContext) {
        this.threadStacks = ThreadLocal.withInitial(() -> new ThreadStack(applicationContext));
        this.singletonScope = new SingletonScope(this);
        this.contextScope = new ContextScope(this);
        // Registers this as its own application injector, once both scopes exist.
        setApplicationInjector(this);
    }

    @Override
    public ServiceLocator getApplicationInjector() {
        return this;
    }

    @Override
    public ThreadStack getInjectorThreadStack() {
        return this.threadStacks.get();
    }

    /** The injector on top of this thread's stack, else the one of the application context. */
    @Override
    public ScopeAwareInjector getScopeAwareInjector() {
        ThreadStack threadStack = getInjectorThreadStack();
        ScopeAwareInjector current = threadStack.getCurrentInjector();
        if (current != null) {
            return current;
        }
        return (ScopeAwareInjector) this.contextScope.cache.get(threadStack.baseContext);
    }

    @Override
    public ScopeUnawareInjector getScopeUnawareInjector() {
        return this;
    }

    @Override
    public Scope getScope(Class annotationType) {
        if (annotationType == Singleton.class) {
            return this.singletonScope;
        }
        if (annotationType == ContextScoped.class) {
            return this.contextScope;
        }
        // Other annotations throw rather than fall back to an unscoped lookup.
        throw new ScopeException("No scope for " + annotationType.getName());
    }

    @Override
    public Object getInstance(int id, Context context) {
        // The context argument is not used; the result depends on the id alone.
        Function<Injector, Object> factory = FACTORIES.get(id);
        if (factory == null) {
            // Example: id 8200 masks to 8 (8200 minus 8192), which is within the cases, so
            // ServiceProvider answers. Id 900 stays 900, above 885, so the lookup throws.
            if ((id & 0x1FFF) <= LAST_CASE) {
                return ServiceProvider.getServiceById(id, this);
            }
            throw new IllegalStateException("No service registered for id " + id);
        }
        if (!SINGLETONS.containsKey(id)) {
            return factory.apply(this);
        }
        // The map's function only wraps the factory in a SingletonProvider instead of calling it;
        // the factory is reached through get() after computeIfAbsent has returned.
        return this.singletons.computeIfAbsent(id,
                key -> new SingletonProvider(this.singletonScope, () -> factory.apply(this))).get();
    }

    @Override
    public Object getInstance(Key key, Context context) {
        throw new IllegalStateException("No service registered for " + key);
    }

    @Override
    public InjectProvider getProvider(Key key, Context context) {
        throw new IllegalStateException("No service registered for " + key);
    }

    @Override
    public InjectLazy getLazy(Key key, Context context) {
        throw new IllegalStateException("No service registered for " + key);
    }
}
