package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GCB {
    private final GCE gCE;
    private final java.util.concurrent.Executor executor;
    private final F02 f02;
    private final GD3 gD3;
    private final GCP gCP;

    public GCB(GCE gCE, java.util.concurrent.Executor executor, F02 f02, GD3 gD3, GCP gCP) {
        this.gCE = gCE;
        this.executor = executor;
        this.f02 = f02;
        this.gD3 = gD3;
        this.gCP = gCP;
    }

    /** Read by ServiceProvider to initialise the class first. */
    public static final Object A05 = new Object();
}
