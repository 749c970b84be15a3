package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gpa {
    private final Injector injector;

    public Gpa(Injector injector) {
        this.injector = injector;
    }
}
