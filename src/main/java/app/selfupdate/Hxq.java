/*
 * A static A02 slot of its own type, null until assigned; the constructor keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hxq {
    public static Hxq A02;

    public Hxq(Injector injector) {
    }
}
