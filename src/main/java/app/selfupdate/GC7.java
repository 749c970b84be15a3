/*
 * Its constructor keeps nothing; static A02 holds an InjectionState and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GC7 {
    public static InjectionState A02;

    public GC7(Injector injector) {
    }
}
