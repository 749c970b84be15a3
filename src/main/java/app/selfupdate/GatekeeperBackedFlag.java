/*
 * Replaces the base flag's fixed false with a gate looked up through ServiceLocator in the owner's
 * scope each time isEnabled is called; the value is not cached.
 */
package app.selfupdate;

// GatekeeperBackedFlag — a BaseGatekeeperFlag whose isEnabled() delegates to ExperimentGate.
public final class GatekeeperBackedFlag extends BaseGatekeeperFlag {
    public final UploadManager owner;

    public GatekeeperBackedFlag(final UploadManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isEnabled() {
        return ((ExperimentGate) ServiceLocator.get(0, 9875, this.owner.scopeHolder.value))
                .getBoolean(287784283676282L);
    }
}
