package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Kgr {
    private final HI5 hI5;
    private final Object object;
    private final Object object2;

    public Kgr(HI5 hI5, Object object, Object object2) {
        this.hI5 = hI5;
        this.object = object;
        this.object2 = object2;
    }
}
