/*
 * Takes an ErP and a GP2 when built, and keeps neither.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJU {
    public FJU(ErP erP, GP2 gP2) {
    }
}
