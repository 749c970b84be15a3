package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _7bj {
    private final android.content.res.Resources resources;

    public _7bj(android.content.res.Resources resources) {
        this.resources = resources;
    }
}
