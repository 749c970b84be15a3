/*
 * Its constructor takes an Injector and keeps nothing from it; static A07 holds one Fwc and starts
 * null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fwc {
    public static Fwc A07;

    public Fwc(Injector injector) {
    }
}
