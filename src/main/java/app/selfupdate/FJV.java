package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJV {
    private final ErP erP;
    private final GP2 gP2;

    public FJV(ErP erP, GP2 gP2) {
        this.erP = erP;
        this.gP2 = gP2;
    }
}
