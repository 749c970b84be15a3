/*
 * Holds static registries of service factories, keyed by number or by class, plus the single
 * application injector. Every numeric lookup goes through lookup, which picks a path from the
 * owner's type: slotted owners cache by slot, while injectors and contexts resolve afresh each
 * time. create wraps the actual build in the scope's enter and exit calls and the owner's flags.
 * setApplicationInjector must run before any lookup through a Context; until then, those lookups
 * throw IllegalStateException.
 */
package app.selfupdate;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;

/**
 * The injector: services are looked up by number. Each area registers its factories here
 * ({@link #register} builds a new object per lookup, {@link #registerSingleton} one object per
 * application); the lookup spellings the code uses all go through {@link #lookup(int, int, Object)}.
 * An owner built with slots (ScopeState, InjectionContext) keeps what it looked up in the slot, so
 * a field is resolved once per owner.
 */
public abstract class ServiceLocator implements Injector, FbInjector, InjectorLike, AppInjector, ScopeStateHolder,
        surfaces.ServiceLocator, shared.ServiceLocator, ComponentInjector, InjectorContext {
    static final Map<Integer, Function<Injector, Object>> FACTORIES = new ConcurrentHashMap<>();
    static final Map<Integer, Boolean> SINGLETONS = new ConcurrentHashMap<>();
    /**
     * Class-keyed factories, kept apart from the numeric ids; only getInstance(Class, Object)
     * reads them.
     */
    static final Map<Class<?>, Function<Injector, Object>> BY_TYPE = new ConcurrentHashMap<>();
    /**
     * volatile, so current() on any thread sees the injector set on another.
     */
    private static volatile ServiceLocator application;

    /**
     * A later registration of the same id replaces the factory, and here also clears any earlier
     * singleton mark.
     */
    public static void register(int id, Function<Injector, Object> factory) {
        FACTORIES.put(id, factory);
        SINGLETONS.remove(id);
    }

    public static void registerSingleton(int id, Function<Injector, Object> factory) {
        FACTORIES.put(id, factory);
        SINGLETONS.put(id, Boolean.TRUE);
    }

    /** Registers the factory of a service that is looked up by its class rather than a number. */
    public static void registerType(Class<?> type, Function<Injector, Object> factory) {
        BY_TYPE.put(type, factory);
    }

    /**
     * The service registered for the class, built for the owner when it is an injector (such as
     * the one on top of the thread's stack), else for this one.
     */
    public Object getInstance(Class<?> type, Object owner) {
        Function<Injector, Object> factory = BY_TYPE.get(type);
        if (factory == null) {
            throw new IllegalArgumentException("No service registered for " + type.getName());
        }
        // Any owner that is not an injector, null included, is built for this injector. The
        // self-update initializers register a factory that ignores its argument, so every owner
        // gets the same object.
        return factory.apply(owner instanceof Injector ? (Injector) owner : this);
    }

    /** Makes this the application's injector, the one every context answers with. */
    protected static void setApplicationInjector(ServiceLocator injector) {
        application = injector;
    }

    /** The application injector of the process the context belongs to. */
    public static ServiceLocator get(Context context) {
        // The context is not read; every caller gets the same application injector.
        return current();
    }

    static ServiceLocator current() {
        ServiceLocator injector = application;
        if (injector == null) {
            throw new IllegalStateException("No application injector: the application has not started");
        }
        return injector;
    }

    @Override
    public abstract ServiceLocator getApplicationInjector();

    // ---- the lookup spellings, all joined to lookup(slot, id, owner) ----

    public static Object get(int slot, int id, Object owner) {
        return lookup(slot, id, owner);
    }

    /**
     * Spellings without a slot pass -1, which never caches, so each call resolves through the
     * scope again.
     */
    public static Object get(int id, Object owner) {
        return lookup(-1, id, owner);
    }

    public static Object getService(int slot, int id, Object owner) {
        return lookup(slot, id, owner);
    }

    public static Object getService(int id, Object owner) {
        return lookup(-1, id, owner);
    }

    public static Object getInstance(int slot, int id, Object owner) {
        return lookup(slot, id, owner);
    }

    public static Object getInstance(int id, Object owner) {
        return lookup(-1, id, owner);
    }

    public static Object getScoped(int slot, int id, Object owner) {
        return lookup(slot, id, owner);
    }

    public static Object getLazy(int slot, int id, Object owner) {
        return lookup(slot, id, owner);
    }

    public static Object A06(int slot, int id, Object owner) {
        return lookup(slot, id, owner);
    }

    public static Object resolve(int slot, int id, Object owner) {
        return lookup(slot, id, owner);
    }

    public static Object getComponent(int slot, int id, Object owner) {
        return lookup(slot, id, owner);
    }

    public static Object getIndexedService(int slot, int id, Object owner) {
        return lookup(slot, id, owner);
    }

    public static Object getById(int id, Object owner) {
        return lookup(-1, id, owner);
    }

    public static Object getSingleton(int id, Object owner) {
        return lookup(-1, id, owner);
    }

    public static Object getBoundInstance(int id, Object owner) {
        return lookup(-1, id, owner);
    }

    public static Object find(int id, Object owner) {
        return lookup(-1, id, owner);
    }

    public static Object getServiceById(int id, Object owner) {
        return lookup(-1, id, owner);
    }

    public static Object getGlobal(int id, Object owner) {
        return lookup(-1, id, owner);
    }

    public static Object getByKey(int id, Object owner) {
        return lookup(-1, id, owner);
    }

    /**
     * Resolves service id for the owner: a slotted owner keeps the result in its slot (slot -1:
     * none), a scope-aware injector resolves inside its scope, any other injector or a context
     * through the injector's current scope.
     */
    public static Object lookup(int slot, int id, Object owner) {
        // A ScopedContext is unwrapped first, so its scope then takes whichever path below fits.
        if (owner instanceof ScopedContext) {
            owner = ((ScopedContext) owner).scope;
        }
        // Slotted owners are tested before the injector types, so an owner that is both caches in
        // its slot and adds its scopeFlags; every other path passes flags 0.
        if (owner instanceof ScopeState) {
            ScopeState state = (ScopeState) owner;
            return inSlot(state.instances, slot, id, state.scopeAwareInjector, state.scopeFlags);
        }
        if (owner instanceof InjectionContext) {
            InjectionContext state = (InjectionContext) owner;
            return inSlot(state.instances, slot, id, state.scopeAwareInjector, state.scopeFlags);
        }
        if (owner instanceof ScopeAwareInjector) {
            return create(id, (ScopeAwareInjector) owner, (byte) 0);
        }
        // A plain injector resolves inside its own scope-aware injector. A Context always uses the
        // application injector's scope, whichever context it is.
        if (owner instanceof Injector) {
            return create(id, ((Injector) owner).getScopeAwareInjector(), (byte) 0);
        }
        if (owner instanceof Context) {
            return create(id, get((Context) owner).getScopeAwareInjector(), (byte) 0);
        }
        throw new IllegalArgumentException("Cannot look up service " + id + " for "
                + (owner == null ? "null" : owner.getClass().getName()));
    }

    private static Object inSlot(AtomicReferenceArray instances, int slot, int id, ScopeAwareInjector scope, byte flags) {
        // With no slot array, slot -1 or a slot past the end, nothing is cached and the service is
        // built each time.
        if (instances == null || slot < 0 || slot >= instances.length()) {
            return create(id, scope, flags);
        }
        Slot held = (Slot) instances.get(slot);
        // A hit needs the same id: if slot 2 holds id 5 and id 6 is asked for in slot 2, id 6 is
        // built and replaces the entry.
        if (held != null && held.id == id) {
            return held.value;
        }
        Object value = create(id, scope, flags);
        // compareAndSet stores only if the slot still holds what was read. If another thread
        // filled it first, this caller still gets its own value, which is not kept.
        instances.compareAndSet(slot, held, new Slot(id, value));
        return value;
    }

    /** Builds or fetches the service inside the scope, with the owner's flags added. */
    private static Object create(int id, ScopeAwareInjector scope, byte flags) {
        ScopeFlags current = (ScopeFlags) ScopeFlags.CURRENT.get();
        byte saved = current.flags;
        // The owner's bits are OR-ed in for the build: saved 0b01 with owner flags 0b10 gives
        // 0b11. The finally restores 0b01 even when the build throws.
        current.flags = (byte) (saved | flags);
        Object token = scope.enterScope();
        try {
            // The scope-unaware injector decides whether to build or reuse; this method only sets
            // up the scope and flags around it.
            return scope.getScopeUnawareInjector().getInstance(id, scope.getContext());
        } finally {
            // Teardown reverses setup: the scope is left with the token enterScope returned, then
            // the flags are restored.
            scope.exitScope(token);
            current.flags = saved;
        }
    }

    /** What a slot holds: the id it was resolved for and the result. */
    private static final class Slot {
        /**
         * Id and value travel in one immutable object, so a single compareAndSet publishes both
         * together.
         */
        final int id;
        final Object value;

        Slot(int id, Object value) {
            this.id = id;
            this.value = value;
        }
    }
}
