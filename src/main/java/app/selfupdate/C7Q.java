/*
 * Holds a public static field of its own type, and its constructor takes an injector that it does
 * not keep.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class C7Q {
    public static C7Q A02;

    public C7Q(Injector injector) {
    }
}
