package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FE8 {
    private final InjectProvider injectProvider;
    private final ScopedInjector scopedInjector;

    public FE8(InjectProvider injectProvider, ScopedInjector scopedInjector) {
        this.injectProvider = injectProvider;
        this.scopedInjector = scopedInjector;
    }
}
