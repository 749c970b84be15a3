/*
 * Immutable wrapper of a single doodle event, stored as given.
 */
package app.selfupdate;

/**
 * One doodle event on its way to the doodle session.
 */
public final class DoodleEventMessage {
    public final DoodleEvent event;

    public DoodleEventMessage(DoodleEvent event) {
        this.event = event;
    }
}
