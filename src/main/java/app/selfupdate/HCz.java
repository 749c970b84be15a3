package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HCz {
    public static HCz A01;
    private final CGl cGl;

    public HCz(CGl cGl) {
        this.cGl = cGl;
    }
}
