package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hpp {
    private final Injector injector;
    private final Hps hps;

    public Hpp(Injector injector, Hps hps) {
        this.injector = injector;
        this.hps = hps;
    }
}
