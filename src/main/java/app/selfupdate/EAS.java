package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class EAS {
    private final java.io.File file;
    private final boolean booleanValue;

    public EAS(java.io.File file, boolean booleanValue) {
        this.file = file;
        this.booleanValue = booleanValue;
    }
}
