package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GC3 {
    private final Egv egv;

    public GC3(Egv egv) {
        this.egv = egv;
    }
}
