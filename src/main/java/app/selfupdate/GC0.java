/*
 * Its constructor takes a GC6 and retains no reference to it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GC0 {
    public GC0(GC6 gC6) {
    }
}
