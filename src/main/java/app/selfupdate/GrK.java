package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GrK {
    private final android.content.Context context;

    public GrK(android.content.Context context) {
        this.context = context;
    }
}
