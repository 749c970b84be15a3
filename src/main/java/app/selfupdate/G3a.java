/*
 * Its constructor accepts an Injector and retains nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G3a {
    public G3a(Injector injector) {
    }
}
