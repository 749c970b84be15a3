/*
 * It is built from an ExperimentGate that no field retains.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G29 {
    public G29(ExperimentGate experimentGate) {
    }
}
