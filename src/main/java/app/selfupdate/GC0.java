package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GC0 {
    private final GC6 gC6;

    public GC0(GC6 gC6) {
        this.gC6 = gC6;
    }
}
