/*
 * The enum names are what logLoad writes to a render marker as load_type.
 */
package app.selfupdate;

/** Where a load's data came from: part of the cache, all of it, the network, or nowhere. */
public enum LoadType {
    PARTIAL,
    COMPLETE,
    NETWORK,
    NONE
}
