/*
 * Takes an ErP and a GP2 at construction, and stores neither of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJW {
    public FJW(ErP erP, GP2 gP2) {
    }
}
