package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class F9t {
    private final F9x f9x;

    public F9t(F9x f9x) {
        this.f9x = f9x;
    }
}
