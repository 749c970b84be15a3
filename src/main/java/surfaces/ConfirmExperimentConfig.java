/*
 * Fetches the boolean experiment reader once, from FeatureFlagsProvider for the given locator, and
 * exposes it as a public final field.
 */
package surfaces;

import app.selfupdate.BooleanExperimentReader;
import app.selfupdate.FeatureFlagsProvider;

/** The experiments of the confirmation flow. */
public final class ConfirmExperimentConfig {
    public final BooleanExperimentReader mBooleanExperimentReader;

    public ConfirmExperimentConfig(ServiceLocator locator) {
        this.mBooleanExperimentReader = FeatureFlagsProvider.getInstance(locator);
    }
}
