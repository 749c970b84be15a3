package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGn {
    private final ExperimentGate experimentGate;

    public GGn(ExperimentGate experimentGate) {
        this.experimentGate = experimentGate;
    }
}
