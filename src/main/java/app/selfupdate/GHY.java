package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GHY {
    public static InjectionState A05;
    private final GHi gHi;
    private final GHg gHg;
    private final GHF gHF;
    private final _0dv v0dv;
    private final android.util.LruCache lruCache;

    public GHY(GHi gHi, GHg gHg, GHF gHF, _0dv v0dv, android.util.LruCache lruCache) {
        this.gHi = gHi;
        this.gHg = gHg;
        this.gHF = gHF;
        this.v0dv = v0dv;
        this.lruCache = lruCache;
    }
}
