/*
 * Has a public static field and a constructor that ignores its injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Frc {
    public static Frc A0E;

    public Frc(Injector injector) {
    }
}
