/*
 * Its constructor takes an ExperimentGate and keeps nothing from it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGn {
    public GGn(ExperimentGate experimentGate) {
    }
}
