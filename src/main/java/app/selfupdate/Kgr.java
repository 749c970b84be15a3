/*
 * Takes an HI5 and two objects when built and keeps none of them.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Kgr {
    public Kgr(HI5 hI5, Object object, Object object2) {
    }
}
