package app.selfupdate;

/**
 * A check that decides whether a feed edge may be shown.
 */
public interface MarkerHolder {

    boolean isEdgeValid(ClientFeedUnitEdge edge);
}
