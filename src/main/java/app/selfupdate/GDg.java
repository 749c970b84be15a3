package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GDg {
    private final GDt gDt;
    private final _0SZ v0SZ;
    private final Eye eye;
    private final com.facebook.common.time.RealtimeSinceBootClock realtimeSinceBootClock;
    private final _7fF v7fF;
    private final G8v g8v;
    private final G28 g28;
    private final G29 g29;

    public GDg(GDt gDt, _0SZ v0SZ, Eye eye, com.facebook.common.time.RealtimeSinceBootClock realtimeSinceBootClock, _7fF v7fF, G8v g8v, G28 g28, G29 g29) {
        this.gDt = gDt;
        this.v0SZ = v0SZ;
        this.eye = eye;
        this.realtimeSinceBootClock = realtimeSinceBootClock;
        this.v7fF = v7fF;
        this.g8v = g8v;
        this.g28 = g28;
        this.g29 = g29;
    }
}
