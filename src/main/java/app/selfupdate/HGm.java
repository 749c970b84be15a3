package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HGm {
    public static HGm A01;
    private final android.content.Context context;
    private final HHG hHG;
    private final Dj6 dj6;
    private final HGX hGX;

    public HGm(android.content.Context context, HHG hHG, Dj6 dj6, HGX hGX) {
        this.context = context;
        this.hHG = hHG;
        this.dj6 = dj6;
        this.hGX = hGX;
    }
}
