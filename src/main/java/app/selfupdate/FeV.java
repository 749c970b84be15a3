/*
 * Has a public static A03 slot that stays null until assigned; the constructor ignores its
 * injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FeV {
    public static FeV A03;

    public FeV(Injector injector) {
    }
}
