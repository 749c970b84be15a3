/*
 * Its constructor receives an Injector and stores nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G5a {
    public G5a(Injector injector) {
    }
}
