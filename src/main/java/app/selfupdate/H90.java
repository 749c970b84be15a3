/*
 * Has a static field of its own type and is built from the injector and a plain Object.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H90 {
    public static H90 A05;

    public H90(Injector injector, Object object) {
    }
}
