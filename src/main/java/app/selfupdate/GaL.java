/*
 * Carries no state; has a static InjectionState field and an Injector constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GaL {
    public static InjectionState A09;

    public GaL(Injector injector) {
    }
}
