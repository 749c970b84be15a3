package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EZ0 {
    private final android.content.Context context;

    public EZ0(android.content.Context context) {
        this.context = context;
    }
}
