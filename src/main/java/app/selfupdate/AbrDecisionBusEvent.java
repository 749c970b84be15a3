/*
 * Carries one AbrDecisionInfo on the player bus. Its event code is a constant, so listeners can
 * dispatch on it alone.
 */
package app.selfupdate;

/**
 * Bus event 85: the player chose the format of its next segment.
 */
public final class AbrDecisionBusEvent implements PlayerBusEvent {
    public final AbrDecisionInfo decision;

    public AbrDecisionBusEvent(AbrDecisionInfo decision) {
        this.decision = decision;
    }

    @Override
    public int getEventCode() {
        return 85;
    }
}
