/*
 * The constructor keeps nothing; the static A02 slot stays null until something assigns it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HuZ {
    public static HuZ A02;

    public HuZ(Injector injector) {
    }
}
