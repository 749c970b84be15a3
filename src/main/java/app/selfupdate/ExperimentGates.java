/*
 * Resolves id 9875 through a provider instead of an injector and casts the result to
 * ExperimentGate.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/** The gatekeepers as a provider's injector gives them. */
public final class ExperimentGates {
    private ExperimentGates() {
    }

    public static ExperimentGate fromProvider(APAProviderShape0S0000000 provider) {
        return (ExperimentGate) ServiceLocator.lookup(-1, 9875, provider);
    }
}
