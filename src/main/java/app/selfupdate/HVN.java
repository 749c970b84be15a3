package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HVN {
    public static HVN A0B;
    private final android.content.Context context;
    private final Object object;

    public HVN(android.content.Context context, Object object) {
        this.context = context;
        this.object = object;
    }
}
