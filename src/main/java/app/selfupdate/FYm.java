/*
 * Builds its NetworkPolicy base from the Context of the Injector; A00 returns a new instance on
 * every call.
 */
package app.selfupdate;

/** The NetworkPolicy that ServiceProvider builds under this name. */
public class FYm extends NetworkPolicy {
    public FYm(Injector injector) {
        super(ContextProvider.get(injector));
    }

    public static FYm A00(Injector injector) {
        return new FYm(injector);
    }
}
