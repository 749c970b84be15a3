package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HAn {
    public static HAn A01;
    private final Injector injector;

    public HAn(Injector injector) {
        this.injector = injector;
    }
}
