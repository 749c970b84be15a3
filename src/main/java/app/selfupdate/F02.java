/*
 * Has no state; A00 returns a new instance on every call.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class F02 {
    public F02() {
    }

    public static F02 A00() {
        return new F02();
    }
}
