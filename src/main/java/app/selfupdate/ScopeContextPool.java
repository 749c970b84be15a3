package app.selfupdate;

import java.util.ArrayDeque;

import javax.inject.Singleton;

/**
 * Pooled holder for entering the singleton scope around an injection. The pool is shared by all
 * threads and guarded by its own lock.
 */
public final class ScopeContextPool {
    private static final ArrayDeque POOL = new ArrayDeque(32);
    private ThreadStack threadStack;
    private Byte savedFlags;
    private ScopeFlags scopeFlags;

    public static ScopeContextPool obtain(Object existing, Injector injector) {
        // Returns null, with nothing pushed, when an instance already exists or no injector is
        // given. A null result must not be released.
        if (existing != null || injector == null) {
            return null;
        }
        ArrayDeque arrayDeque = POOL;
        ScopeContextPool pooled;
        synchronized (arrayDeque) {
            pooled = (ScopeContextPool) arrayDeque.pollFirst();
        }
        if (pooled == null) {
            pooled = new ScopeContextPool();
        }
        ScopeFlags current = (ScopeFlags) ScopeFlags.CURRENT.get();
        pooled.scopeFlags = current;
        byte b = current.flags;
        // Sets bit 1 and saves the old value, which release writes back.
        current.flags = (byte) (b | 1);
        pooled.savedFlags = Byte.valueOf(b);
        pooled.threadStack = ((SingletonScope) injector.getScope(Singleton.class)).enterScope();
        return pooled;
    }

    // Restores the thread stack and flags, then returns this object to the pool.
    public final void release() {
        if (this.threadStack != null) {
            ThreadStack threadStack = this.threadStack;
            threadStack.popContext();
            threadStack.popInjector();
            this.threadStack = null;
        }
        if (this.savedFlags != null) {
            this.scopeFlags.flags = this.savedFlags.byteValue();
            this.savedFlags = null;
        }
        this.scopeFlags = null;
        ArrayDeque arrayDeque = POOL;
        synchronized (arrayDeque) {
            arrayDeque.addFirst(this);
        }
    }
}
