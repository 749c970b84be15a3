/*
 * Its constructor accepts an Injector and stores nothing, so the type holds no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1a {
    public G1a(Injector injector) {
    }
}
