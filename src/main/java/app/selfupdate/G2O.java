/*
 * Its constructor receives an Injector and keeps none of it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G2O {
    public G2O(Injector injector) {
    }
}
