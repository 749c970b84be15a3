/*
 * Stores the name twice, as name and experimentId, and the phase twice, as phase and version; all
 * four are fixed at construction.
 */
package app.selfupdate;

/**
 * The experiment group a model's features belong to: its name, which is also the experiment id
 * logged, and its phase, which is also its version.
 */
public final class FeatureGroup {
    public final String name;
    public final String experimentId;
    public final int phase;
    public final int version;

    public FeatureGroup(String name, int phase) {
        this.name = name;
        this.experimentId = name;
        this.phase = phase;
        this.version = phase;
    }
}
