package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FRa {
    private final android.content.res.Resources resources;

    public FRa(android.content.res.Resources resources) {
        this.resources = resources;
    }
}
