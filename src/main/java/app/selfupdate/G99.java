package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G99 {
    private final android.content.Context context;
    private final android.content.res.Resources resources;
    private final G8e g8e;

    public G99(android.content.Context context, android.content.res.Resources resources, G8e g8e) {
        this.context = context;
        this.resources = resources;
        this.g8e = g8e;
    }
}
