/*
 * Has a static field of its own type and is built from the injector and a _3ty.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9u {
    public static H9u A01;

    public H9u(Injector injector, _3ty v3ty) {
    }
}
