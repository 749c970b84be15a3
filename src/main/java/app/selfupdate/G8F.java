/*
 * Keeps its Injector and creates a separate G8H for each instance; A00 and A01 start null, and A07
 * builds a new G8v on each call.
 */
package app.selfupdate;

/** The config of the G8G services: two values it resolves once, through its holder. */
public class G8F {
    public Object A00;
    public Object A01;
    public final G8H A0H;
    private final Injector injector;

    public G8F(Injector injector) {
        this.injector = injector;
        this.A0H = new G8H();
    }

    public G8v A07() {
        return new G8v(injector);
    }
}
