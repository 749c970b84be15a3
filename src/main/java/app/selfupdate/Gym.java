package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gym {
    private final Gyi gyi;
    private final android.content.Context context;
    private final Gyn gyn;
    private final _0AQ v0AQ;
    private final _0AN v0AN;
    private final _7Nv v7Nv;
    private final java.util.concurrent.ScheduledExecutorService scheduledExecutorService;

    public Gym(Gyi gyi, android.content.Context context, Gyn gyn, _0AQ v0AQ, _0AN v0AN, _7Nv v7Nv, java.util.concurrent.ScheduledExecutorService scheduledExecutorService) {
        this.gyi = gyi;
        this.context = context;
        this.gyn = gyn;
        this.v0AQ = v0AQ;
        this.v0AN = v0AN;
        this.v7Nv = v7Nv;
        this.scheduledExecutorService = scheduledExecutorService;
    }
}
