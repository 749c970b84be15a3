/*
 * An immutable value that holds the three parts of the context a setting is resolved for;
 * networkType is a boxed Integer and is stored as given, null included.
 */
package app.selfupdate;

/**
 * The context a contextual setting is resolved for: the connection quality, the coarse network
 * type and the player origin whose row it fills.
 */
public final class ContextualKey {
    public final ConnectionQuality connectionQuality;
    public final Integer networkType;
    public final PlayerOrigin row;

    public ContextualKey(ConnectionQuality connectionQuality, Integer networkType, PlayerOrigin row) {
        this.connectionQuality = connectionQuality;
        this.networkType = networkType;
        this.row = row;
    }
}
