package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H5A {
    private final H4n h4n;

    public H5A(H4n h4n) {
        this.h4n = h4n;
    }
}
