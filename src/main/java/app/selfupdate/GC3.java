/*
 * Its constructor takes an Egv and keeps nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GC3 {
    public GC3(Egv egv) {
    }
}
