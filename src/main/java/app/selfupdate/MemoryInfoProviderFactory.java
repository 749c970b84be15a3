package app.selfupdate;

/**
 * The app's one memory info provider, over its context.
 */
public final class MemoryInfoProviderFactory {
    private static volatile MemoryInfoProvider instance;

    private MemoryInfoProviderFactory() {
    }

    public static MemoryInfoProvider get(Injector injector) {
        if (instance == null) {
            synchronized (MemoryInfoProviderFactory.class) {
                if (instance == null) {
                    instance = new MemoryInfoProvider(ContextProvider.getApplicationContext(injector));
                }
            }
        }
        return instance;
    }
}
