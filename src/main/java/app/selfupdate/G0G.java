/*
 * It is built from an Injector but retains no reference to it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G0G {
    public G0G(Injector injector) {
    }
}
