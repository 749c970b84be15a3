/*
 * Keeps nothing from its Injector; public A01 holds a GC0 and is null until assigned.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GC6 {
    public GC0 A01;

    public GC6(Injector injector) {
    }

    /** The metadata store: this one. */
    public final GC6 A02 = this;
}
