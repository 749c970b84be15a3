/*
 * Its constructor keeps nothing; static A06 holds an InjectionState and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GHX {
    public static InjectionState A06;

    public GHX(Injector injector) {
    }
}
