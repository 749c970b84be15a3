/*
 * Caches one value per application injector. The value is reset when the injector changes, and the
 * entered injector is held between shouldCreate and unlock.
 */
package app.selfupdate;

/**
 * Holder of a user-scoped instance: shouldCreate says whether the value must be built for the
 * injector's application, get gives the injector to build it with, unlock ends the entry.
 */
public final class StoreInstance {
    public Object value;
    private Injector owner;
    private Injector entered;

    /**
     * Creates a new holder when the given one is null.
     */
    public static StoreInstance obtain(StoreInstance holder) {
        return holder != null ? holder : new StoreInstance();
    }

    public final boolean shouldCreate(Injector injector) {
        this.entered = injector.getApplicationInjector();
        // Another application injector drops the cached value, so the value is built again for the
        // new one.
        if (this.owner != this.entered) {
            this.owner = this.entered;
            this.value = null;
        }
        return this.value == null;
    }

    public final Object get() {
        // Returns the injector recorded by the latest shouldCreate, or null after unlock. The call
        // order is shouldCreate, get, then unlock.
        return this.entered;
    }

    public final void unlock() {
        this.entered = null;
    }

    /** The same as obtain. */
    public static StoreInstance getOrCreate(StoreInstance holder) {
        return obtain(holder);
    }

    /** The same as shouldCreate. */
    public final boolean needsInit(Injector injector) {
        return shouldCreate(injector);
    }

    /** The same as unlock. */
    public final void release() {
        unlock();
    }
}
