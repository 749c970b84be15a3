package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FwS {
    public static StoreInstance A03;

    public FwS(Injector injector) {
    }
}
