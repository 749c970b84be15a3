package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G28 {
    private final ExperimentGate experimentGate;

    public G28(ExperimentGate experimentGate) {
        this.experimentGate = experimentGate;
    }
}
