package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7L {
    public static H7L A00;
    private final GIZ gIZ;

    public H7L(GIZ gIZ) {
        this.gIZ = gIZ;
    }
}
