package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gp5 {
    public static Gp5 A0F;
    private final Injector injector;

    public Gp5(Injector injector) {
        this.injector = injector;
    }
}
