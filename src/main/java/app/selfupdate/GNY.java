package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GNY {
    public static GNY A02;
    private final H10 h10;
    private final _0AN v0AN;

    public GNY(H10 h10, _0AN v0AN) {
        this.h10 = h10;
        this.v0AN = v0AN;
    }
}
