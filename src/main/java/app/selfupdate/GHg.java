package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GHg {
    private final Object object;

    public GHg(Object object) {
        this.object = object;
    }
}
