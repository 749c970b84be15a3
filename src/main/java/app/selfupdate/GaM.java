/*
 * Carries no state; has a static InjectionState field and an Injector constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GaM {
    public static InjectionState A09;

    public GaM(Injector injector) {
    }
}
