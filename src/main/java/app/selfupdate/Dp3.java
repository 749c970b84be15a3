package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Dp3 {
    private final ScopedInjector scopedInjector;

    public Dp3(ScopedInjector scopedInjector) {
        this.scopedInjector = scopedInjector;
    }
}
