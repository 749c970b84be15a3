/*
 * Has a static field of its own type and is built from the injector, a GRo and a GIZ.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7K {
    public static H7K A04;

    public H7K(Injector injector, GRo gRo, GIZ gIZ) {
    }
}
