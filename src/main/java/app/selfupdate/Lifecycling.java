/*
 * Classifies each observer class once and caches whether it gets events reflectively or through
 * generated adapter constructors, recording those constructors in the generated case.
 * getObserverConstructorType checks the cache and otherwise resolves the class. The class's own
 * adapter wins. Failing that, the code recurses into the observer supertypes and merges their
 * adapters, and any reflective supertype makes the whole class reflective. createGeneratedAdapter
 * then builds an adapter from one recorded constructor. Both maps are static and shared across
 * threads.
 */
package app.selfupdate;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Decides how an observer class is told of lifecycle events: through generated adapters (a class
 * named after the observer with "_LifecycleAdapter", for it and for its superclasses and
 * interfaces) or reflectively through its annotated methods.
 */
public final class Lifecycling {
    /** The observer class is called reflectively. */
    public static final int REFLECTIVE_CALLBACK = 1;
    /** The observer class has generated adapters, kept in {@link #sClassToAdapters}. */
    public static final int GENERATED_CALLBACK = 2;

    /**
     * ConcurrentHashMap rejects null keys, so a null class throws here.
     */
    public static final Map<Class<?>, Integer> sCallbackCache = new ConcurrentHashMap<>();
    public static final Map<Class<?>, List<Constructor<? extends GeneratedAdapter>>> sClassToAdapters =
            new ConcurrentHashMap<>();

    private Lifecycling() {
    }

    /**
     * The lookup and the store are not one atomic step, so two threads may both resolve the same
     * class and each write its result.
     */
    public static int getObserverConstructorType(Class<?> klass) {
        Integer cached = sCallbackCache.get(klass);
        if (cached != null) {
            return cached;
        }
        int type = resolveObserverCallbackType(klass);
        sCallbackCache.put(klass, type);
        return type;
    }

    private static int resolveObserverCallbackType(Class<?> klass) {
        // Anonymous and local classes have no canonical name, so they always fall back to
        // reflection.
        if (klass.getCanonicalName() == null) {
            return REFLECTIVE_CALLBACK;
        }
        // Once the class has its own adapter, its supertypes are not examined.
        Constructor<? extends GeneratedAdapter> own = generatedConstructor(klass);
        if (own != null) {
            sClassToAdapters.put(klass, Collections.singletonList(own));
            return GENERATED_CALLBACK;
        }
        List<Constructor<? extends GeneratedAdapter>> adapters = new ArrayList<>();
        List<Class<?>> supertypes = new ArrayList<>();
        if (klass.getSuperclass() != null && LifecycleObserver.class.isAssignableFrom(klass.getSuperclass())) {
            supertypes.add(klass.getSuperclass());
        }
        for (Class<?> intrface : klass.getInterfaces()) {
            if (LifecycleObserver.class.isAssignableFrom(intrface)) {
                supertypes.add(intrface);
            }
        }
        for (Class<?> supertype : supertypes) {
            if (getObserverConstructorType(supertype) == REFLECTIVE_CALLBACK) {
                return REFLECTIVE_CALLBACK;
            }
            // The recursive call above has already recorded this supertype's list. The lists are
            // concatenated as they stand, superclass first, then interfaces in declaration order.
            adapters.addAll(sClassToAdapters.get(supertype));
        }
        if (!adapters.isEmpty()) {
            sClassToAdapters.put(klass, adapters);
            return GENERATED_CALLBACK;
        }
        return REFLECTIVE_CALLBACK;
    }

    @SuppressWarnings("unchecked")
    private static Constructor<? extends GeneratedAdapter> generatedConstructor(Class<?> klass) {
        Package pkg = klass.getPackage();
        String name = klass.getCanonicalName();
        String packageName = pkg != null ? pkg.getName() : "";
        // Example: for com.ex.Outer.Inner in package com.ex, the simple name is Outer.Inner, which
        // gives com.ex.Outer_Inner_LifecycleAdapter.
        String simple = packageName.isEmpty() ? name : name.substring(packageName.length() + 1);
        String adapterName = simple.replace(".", "_") + "_LifecycleAdapter";
        try {
            Class<?> adapter = Class.forName(packageName.isEmpty() ? adapterName : packageName + "." + adapterName);
            // The adapter must declare a constructor taking exactly the observer class.
            // setAccessible lets a non-public constructor be called.
            Constructor<?> constructor = adapter.getDeclaredConstructor(klass);
            constructor.setAccessible(true);
            return (Constructor<? extends GeneratedAdapter>) constructor;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }

    /** Builds the adapter for the observer with the adapter class's one-argument constructor. */
    public static GeneratedAdapter createGeneratedAdapter(Constructor<? extends GeneratedAdapter> constructor, Object observer) {
        try {
            return constructor.newInstance(observer);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // An exception thrown by the adapter's constructor arrives wrapped in
            // InvocationTargetException, which is wrapped again here.
            throw new RuntimeException(e);
        }
    }
}
