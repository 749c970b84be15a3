package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyS {
    private final GyN gyN;
    private final ScopedInjector scopedInjector;
    private final ScopedInjector scopedInjector2;
    private final ScopedInjector scopedInjector3;
    private final Gyi gyi;
    private final java.util.concurrent.ScheduledExecutorService scheduledExecutorService;

    public GyS(GyN gyN, ScopedInjector scopedInjector, ScopedInjector scopedInjector2, ScopedInjector scopedInjector3, Gyi gyi, java.util.concurrent.ScheduledExecutorService scheduledExecutorService) {
        this.gyN = gyN;
        this.scopedInjector = scopedInjector;
        this.scopedInjector2 = scopedInjector2;
        this.scopedInjector3 = scopedInjector3;
        this.gyi = gyi;
        this.scheduledExecutorService = scheduledExecutorService;
    }
}
