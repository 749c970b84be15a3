package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GhX {
    private final GhW ghW;

    public GhX(GhW ghW) {
        this.ghW = ghW;
    }
}
