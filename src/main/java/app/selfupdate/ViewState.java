/*
 * Two mutable fields, with no updates of their own; circleDiameterPx is measured in pixels.
 */
package app.selfupdate;

/** A map component's state: the map view it built and the diameter of the circle drawn over it. */
public final class ViewState extends StateContainer {
    public int circleDiameterPx;
    public MapView viewDelegate;

    /** The map's state has no updates of its own; prepareState and copyState set it. */
    @Override
    public void applyStateUpdate(StateUpdate stateUpdate) {
    }
}
