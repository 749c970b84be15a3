package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G29 {
    private final ExperimentGate experimentGate;

    public G29(ExperimentGate experimentGate) {
        this.experimentGate = experimentGate;
    }
}
