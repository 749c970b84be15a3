/*
 * Wraps a provider so that it runs once inside the given scope callbacks and later reads return
 * the stored instance.
 */
package app.selfupdate;

public final class MemoizedProvider implements InjectLazy {
    private Object instance;
    private InjectProvider provider;
    private final byte scopeFlags;
    private volatile ScopeCallbacks scopeCallbacks;

    public MemoizedProvider(InjectProvider provider, ScopeCallbacks scopeCallbacks) {
        this.provider = provider;
        // Captures the thread's flags at creation so the deferred get sees them.
        this.scopeFlags = ((ScopeFlags) ScopeFlags.CURRENT.get()).flags;
        this.scopeCallbacks = scopeCallbacks;
    }

    public static InjectLazy create(InjectProvider provider, ScopeCallbacks scopeCallbacks) {
        if (provider instanceof InjectLazy) {
            return (InjectLazy) provider;
        }
        return new MemoizedProvider(provider, scopeCallbacks);
    }

    @Override
    public final Object get() {
        // Double-checked on the volatile field: once it is null, the instance has been set and
        // reads skip the lock.
        if (this.scopeCallbacks != null) {
            synchronized (this) {
                if (this.scopeCallbacks != null) {
                    ScopeCallbacks callbacks = this.scopeCallbacks;
                    ScopeFlags current = (ScopeFlags) ScopeFlags.CURRENT.get();
                    byte b = this.scopeFlags;
                    byte b2 = current.flags;
                    // Resolve with the flags captured at creation added to the current ones.
                    current.flags = (byte) (b | b2);
                    Object enterScope = callbacks.enterScope();
                    try {
                        // If get throws, provider and callbacks stay set, so the next call tries
                        // again.
                        this.instance = this.provider.get();
                        this.provider = null;
                        this.scopeCallbacks = null;
                    } finally {
                        callbacks.exitScope(enterScope);
                        // For example, captured flags of 0x01 and current flags of 0x08 give 0x09
                        // during get, then 0x08 again here.
                        current.flags = b2;
                    }
                }
            }
        }
        return this.instance;
    }
}
