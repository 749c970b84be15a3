package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GoX {
    private final _1Ny v1Ny;

    public GoX(_1Ny v1Ny) {
        this.v1Ny = v1Ny;
    }
}
