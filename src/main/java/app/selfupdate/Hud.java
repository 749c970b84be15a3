/*
 * Instances keep nothing; only the static A03 slot holds a value, null until assigned.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hud {
    public static Hud A03;

    public Hud(Injector injector) {
    }
}
