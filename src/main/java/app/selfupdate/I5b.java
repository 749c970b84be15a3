package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I5b {
    private final AdapterRegistry adapterRegistry;

    public I5b(AdapterRegistry adapterRegistry) {
        this.adapterRegistry = adapterRegistry;
    }
}
