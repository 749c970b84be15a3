/*
 * Built from an ErP and a GP2, and holds no state afterwards.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJV {
    public FJV(ErP erP, GP2 gP2) {
    }
}
