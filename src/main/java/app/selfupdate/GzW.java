package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GzW {
    private final _3LC v3LC;
    private final _0AN v0AN;
    private final _0AQ v0AQ;
    private final _0SZ v0SZ;
    private final _0SZ v0SZ2;
    private final GzV gzV;
    private final GyG gyG;
    private final GyF gyF;
    private final GzU gzU;
    private final Gy8 gy8;

    public GzW(_3LC v3LC, _0AN v0AN, _0AQ v0AQ, _0SZ v0SZ, _0SZ v0SZ2, GzV gzV, GyG gyG, GyF gyF, GzU gzU, Gy8 gy8) {
        this.v3LC = v3LC;
        this.v0AN = v0AN;
        this.v0AQ = v0AQ;
        this.v0SZ = v0SZ;
        this.v0SZ2 = v0SZ2;
        this.gzV = gzV;
        this.gyG = gyG;
        this.gyF = gyF;
        this.gzU = gzU;
        this.gy8 = gy8;
    }
}
