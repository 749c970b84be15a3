/*
 * Its constructor takes an Injector and keeps nothing, and the class defines no behaviour.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1c {
    public G1c(Injector injector) {
    }
}
