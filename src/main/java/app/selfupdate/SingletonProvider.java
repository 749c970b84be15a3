package app.selfupdate;

/**
 * Creates its value once inside the singleton scope and returns the same object afterwards; get is
 * synchronized, so concurrent first calls create it only once.
 */
public final class SingletonProvider extends AbstractAutoProvider implements InjectLazy {
    private final SingletonScope singletonScope;
    private final InjectProvider provider;
    private boolean resolved;
    private Object instance;

    public SingletonProvider(SingletonScope singletonScope, InjectProvider injectProvider) {
        this.singletonScope = singletonScope;
        this.provider = injectProvider;
    }

    @Override
    public final synchronized Object get() {
        if (!this.resolved) {
            ScopeFlags scopeFlags = (ScopeFlags) ScopeFlags.CURRENT.get();
            byte b = scopeFlags.flags;
            // Bit 1 is set during creation, and the old flags are restored in finally, even when
            // creation fails.
            scopeFlags.flags = (byte) (b | 1);
            try {
                ThreadStack enterScope = this.singletonScope.enterScope();
                try {
                    this.instance = this.provider.get();
                    // Set only after get returns, so a failed creation is retried on the next
                    // call.
                    this.resolved = true;
                } finally {
                    enterScope.popContext();
                    enterScope.popInjector();
                }
            } finally {
                scopeFlags.flags = b;
            }
        }
        return this.instance;
    }
}
