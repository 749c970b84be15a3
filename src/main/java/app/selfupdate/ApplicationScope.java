/*
 * Thin static forwards to ServiceLocator.lookup. getProvided always uses slot -1 and casts the
 * result to MergedAssistedProvider, so anything else registered at that id throws
 * ClassCastException.
 */
package app.selfupdate;

import com.facebook.inject.MergedAssistedProvider;

/**
 * The injector's lookups as the publish session handlers spell them: a service by number for its
 * owner (see {@link ServiceLocator#lookup}), or the assisted provider a number stands for.
 */
public final class ApplicationScope {
    private ApplicationScope() {
    }

    public static Object getInstance(int slot, int id, Object owner) {
        return ServiceLocator.lookup(slot, id, owner);
    }

    public static MergedAssistedProvider getProvided(int id, Object owner) {
        return (MergedAssistedProvider) ServiceLocator.lookup(-1, id, owner);
    }
}
