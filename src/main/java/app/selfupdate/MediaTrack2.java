package app.selfupdate;

/**
 * A media track an EntityProvider supplies.
 */
public interface MediaTrack2 {
}
