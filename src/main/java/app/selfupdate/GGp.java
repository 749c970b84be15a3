package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGp {
    public static GGp A01;
    private final GGq gGq;

    public GGp(GGq gGq) {
        this.gGq = gGq;
    }
}
