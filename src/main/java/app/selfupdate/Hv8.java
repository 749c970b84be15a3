package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hv8 {
    private final Hux hux;
    private final Hv1 hv1;
    private final Hv0 hv0;
    private final _0AN v0AN;
    private final C7Q c7Q;
    private final HIh hIh;
    private final Huz huz;

    public Hv8(Hux hux, Hv1 hv1, Hv0 hv0, _0AN v0AN, C7Q c7Q, HIh hIh, Huz huz) {
        this.hux = hux;
        this.hv1 = hv1;
        this.hv0 = hv0;
        this.v0AN = v0AN;
        this.c7Q = c7Q;
        this.hIh = hIh;
        this.huz = huz;
    }
}
