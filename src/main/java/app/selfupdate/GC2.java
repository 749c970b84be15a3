package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GC2 {
    public static GC2 A00;
    private final GCE gCE;
    private final G8F g8F;
    private final GCp gCp;
    private final GBP gBP;
    private final GCu gCu;
    private final G7q g7q;
    private final G9D g9D;
    private final GC3 gC3;

    public GC2(GCE gCE, G8F g8F, GCp gCp, GBP gBP, GCu gCu, G7q g7q, G9D g9D, GC3 gC3) {
        this.gCE = gCE;
        this.g8F = g8F;
        this.gCp = gCp;
        this.gBP = gBP;
        this.gCu = gCu;
        this.g7q = g7q;
        this.g9D = g9D;
        this.gC3 = gC3;
    }
}
