package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hpp {
    public Hpp(Injector injector, Hps hps) {
    }
}
