/*
 * Its constructor receives an Injector and stores nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G8v {
    public G8v(Injector injector) {
    }
}
