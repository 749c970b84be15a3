/*
 * Keeps nothing from its Injector and relies on TimeSpentLogger's implicit no-argument
 * constructor.
 */
package app.selfupdate;

/** The TimeSpentLogger that ServiceProvider builds under this name. */
public class G1D extends TimeSpentLogger {
    public G1D(Injector injector) {
    }
}
