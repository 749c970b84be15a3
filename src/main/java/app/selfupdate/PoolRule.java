/*
 * A named set of per-category thresholds. toString returns the name, so logs and string joins show
 * the rule by name.
 */
package app.selfupdate;

/** A pool may give a story only once the screen shows enough stories of one of its categories. */
public final class PoolRule {
    public final String name;
    public final PoolThresholds thresholds;

    public PoolRule(String name, PoolThresholds thresholds) {
        this.name = name;
        this.thresholds = thresholds;
    }

    @Override
    public String toString() {
        return name;
    }
}
