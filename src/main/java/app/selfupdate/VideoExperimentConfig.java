/*
 * Holds a gatekeeper store and a mobile config, both final and set once; VideoExperiments passes
 * one object as both.
 */
package app.selfupdate;

/**
 * The video player's experiment values (service 41754): its gatekeepers and its mobile config.
 */
public class VideoExperimentConfig {
    public final GatekeeperStore gate;
    public final MobileConfig mobileConfig;

    public VideoExperimentConfig(GatekeeperStore gate, MobileConfig mobileConfig) {
        this.gate = gate;
        this.mobileConfig = mobileConfig;
    }
}
