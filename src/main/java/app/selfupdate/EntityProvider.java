/*
 * Supplies an array of MediaTrack2 entities on request through getEntities.
 */
package app.selfupdate;

public interface EntityProvider {

    MediaTrack2[] getEntities();
}
