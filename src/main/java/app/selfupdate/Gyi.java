package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gyi {
    public android.content.Context A01;
    public Gyn A05;
    public _0AQ A03;
    public _0AN A02;
    public _7Nv A06;
    public java.util.concurrent.ScheduledExecutorService A00;
    private final Injector injector;

    public Gyi(Injector injector) {
        this.injector = injector;
    }
}
