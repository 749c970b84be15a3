/*
 * Carries no state; has a static field of its own type and two constructors that differ only in
 * the type of the first argument.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Go3 {
    public static Go3 A00;

    public Go3(H52 h52, Gnx gnx, CM4 cM4, Object object) {
    }

    public Go3(H4m h4m, Gnx gnx, CM4 cM4, Object object) {
    }
}
