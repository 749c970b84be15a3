package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class _1DC {
    private final android.content.res.AssetManager assetManager;

    public _1DC(android.content.res.AssetManager assetManager) {
        this.assetManager = assetManager;
    }
}
