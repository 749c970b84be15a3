/*
 * Keeps its Injector; static A00 builds a new GD4 from whatever Injector it is given, without
 * needing a G98 instance.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G98 {
    public static GbC A04;
    public static G99 A05;
    public static GDg A03;
    private final Injector injector;

    public G98(Injector injector) {
        this.injector = injector;
    }

    public static GD4 A00(Injector injector) {
        return new GD4(injector);
    }
}
