package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gzu {
    private final _3LC v3LC;
    private final _0AN v0AN;
    private final _0AQ v0AQ;
    private final _0SZ v0SZ;
    private final Huw huw;
    private final _0SZ v0SZ2;
    private final android.os.Handler handler;
    private final GzV gzV;
    private final Fw5 fw5;
    private final Gz9 gz9;
    private final GyG gyG;
    private final GyF gyF;
    private final GzU gzU;
    private final Gy8 gy8;

    public Gzu(_3LC v3LC, _0AN v0AN, _0AQ v0AQ, _0SZ v0SZ, Huw huw, _0SZ v0SZ2, android.os.Handler handler, GzV gzV, Fw5 fw5, Gz9 gz9, GyG gyG, GyF gyF, GzU gzU, Gy8 gy8) {
        this.v3LC = v3LC;
        this.v0AN = v0AN;
        this.v0AQ = v0AQ;
        this.v0SZ = v0SZ;
        this.huw = huw;
        this.v0SZ2 = v0SZ2;
        this.handler = handler;
        this.gzV = gzV;
        this.fw5 = fw5;
        this.gz9 = gz9;
        this.gyG = gyG;
        this.gyF = gyF;
        this.gzU = gzU;
        this.gy8 = gy8;
    }
}
