package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Huw {
    private final android.content.Context context;

    public Huw(android.content.Context context) {
        this.context = context;
    }
}
