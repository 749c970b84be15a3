package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hps {
    public Hps(Injector injector) {
    }
}
