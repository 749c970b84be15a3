/*
 * Holds a static Fsp field; the constructor ignores its injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fsp {
    public static Fsp A03;

    public Fsp(Injector injector) {
    }
}
