/*
 * Built from a Gy9, which it does not keep; the class declares no fields.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyN {
    public GyN(Gy9 gy9) {
    }
}
