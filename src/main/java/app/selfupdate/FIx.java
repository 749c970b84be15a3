package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FIx {
    private final ErP erP;
    private final GP2 gP2;

    public FIx(ErP erP, GP2 gP2) {
        this.erP = erP;
        this.gP2 = gP2;
    }
}
