package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FIx {
    public FIx(ErP erP, GP2 gP2) {
    }
}
