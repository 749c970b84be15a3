package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8k {
    public static H8k A07;

    public H8k(Injector injector, Object object) {
    }
}
