/*
 * Has a static field of its own type and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HAn {
    public static HAn A01;

    public HAn(Injector injector) {
    }
}
