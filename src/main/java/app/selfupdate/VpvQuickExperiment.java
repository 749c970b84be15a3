package app.selfupdate;

/**
 * The live VPV experiment (service 41678): its gates.
 */
public class VpvQuickExperiment {
    public final Object config;

    public VpvQuickExperiment(Object config) {
        this.config = config;
    }
}
