/*
 * Reads image-pipeline tuning from an experiment gate and falls back to the base configuration
 * where the gate does not override it; the enabled flag matters only to isExperimentEnabled.
 */
package app.selfupdate;

public final class ExperimentAwareConfig extends ExperimentConfigBase {
    public final ExperimentGate experiments;
    private final boolean enabled;

    public ExperimentAwareConfig(ExperimentGate experiments, boolean enabled) {
        this.experiments = experiments;
        this.enabled = enabled;
    }

    // Maps the experiment's numeric value to one of the mode constants
    public static Integer getMode(ExperimentAwareConfig config, long param) {
        // The long is cast to int before matching. 2 maps to SECOND, 3 to THIRD, and 1 or any
        // other value, such as 7, to FIRST. The cast to GatekeeperStore throws if the gate is
        // another implementation.
        int value = (int) ((GatekeeperStore) config.experiments).getLong(param);
        if (value != 1) {
            if (value == 2) {
                return EnumValues.SECOND;
            }
            if (value == 3) {
                return EnumValues.THIRD;
            }
        }
        return EnumValues.FIRST;
    }

    public static boolean isExperimentEnabled(ExperimentAwareConfig config) {
        // True only when the config was built with enabled set and the gate flag is on; a config
        // built with false always reports false.
        if (config.enabled) {
            boolean gated = ((GatekeeperStore) config.experiments).getBoolean(282424166057316L);
            boolean result = true;
            if (gated) {
                return result;
            }
        }
        return false;
    }

    @Override
    public final int getMemoryCacheSizeLimit() {
        return ((GatekeeperStore) this.experiments).getInt(563899143488059L, super.getMemoryCacheSizeLimit());
    }

    @Override
    public final boolean isCacheDisabled() {
        // This branch can only turn caching back on; it never forces caching off.
        if (((GatekeeperStore) this.experiments).getBoolean(284043367156858L) && EnvironmentCheck.passes()) {
            return false;
        }
        return super.isCacheDisabled();
    }
}
