/*
 * Keeps one static table from kind to builder function, and per instance a wrapped injector and a
 * kind. create looks up the builder for the instance's kind and calls it with the provider itself
 * as the injector. Objects built that way resolve their dependencies through the Injector methods
 * here, which all pass straight to the wrapped injector. A kind must be registered before any
 * provider of that kind calls create, or create throws IllegalStateException.
 */
package com.facebook.inject;

import app.selfupdate.Injector;
import app.selfupdate.Scope;
import app.selfupdate.ScopeAwareInjector;
import app.selfupdate.ScopeUnawareInjector;
import app.selfupdate.ThreadStack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

/**
 * An assisted provider: builds objects of one kind that take arguments from the caller besides
 * what they look up through the provider, which is an injector over the one it was made with.
 * Each kind's builder is registered with {@link #registerKind}; a provider looked up by service id
 * has the id as its kind.
 */
public class AssistedProvider implements Injector {
    /**
     * Shared by every provider in the process. As a ConcurrentHashMap it lets registration and
     * lookup run on different threads, and it rejects a null builder with NullPointerException.
     */
    private static final Map<Integer, BiFunction<Injector, Object[], Object>> BUILDERS = new ConcurrentHashMap<>();

    public final Injector injector;
    public final int kind;

    public AssistedProvider(Injector injector, int kind) {
        this.injector = injector;
        this.kind = kind;
    }

    /** Registers how objects of the kind are built: from this provider and the caller's arguments. */
    public static void registerKind(int kind, BiFunction<Injector, Object[], Object> builder) {
        // A second registration for the same kind replaces the first. Providers already made pick
        // up the new builder on their next create, since the lookup happens on every call.
        BUILDERS.put(kind, builder);
    }

    /** Builds an object of this provider's kind with the caller's arguments. */
    protected <T> T create(Object... args) {
        BiFunction<Injector, Object[], Object> builder = BUILDERS.get(this.kind);
        if (builder == null) {
            throw new IllegalStateException("No assisted builder registered for kind " + this.kind);
        }
        // The cast is unchecked, so a builder returning the wrong type fails only where the caller
        // assigns the result. Passing this rather than injector hands the builder the provider
        // itself.
        return (T) builder.apply(this, args);
    }

    /**
     * Only another name for create; the provider's kind still decides what gets built.
     */
    public <T> T createFeedController(Object... args) {
        return create(args);
    }

    @Override
    public Injector getApplicationInjector() {
        return this.injector.getApplicationInjector();
    }

    @Override
    public ThreadStack getInjectorThreadStack() {
        return this.injector.getInjectorThreadStack();
    }

    @Override
    public ScopeAwareInjector getScopeAwareInjector() {
        return this.injector.getScopeAwareInjector();
    }

    @Override
    public ScopeUnawareInjector getScopeUnawareInjector() {
        return this.injector.getScopeUnawareInjector();
    }

    @Override
    public Scope getScope(Class annotationType) {
        return this.injector.getScope(annotationType);
    }
}
