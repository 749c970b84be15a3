/*
 * Its constructor takes an ExperimentGate and stores nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G28 {
    public G28(ExperimentGate experimentGate) {
    }
}
