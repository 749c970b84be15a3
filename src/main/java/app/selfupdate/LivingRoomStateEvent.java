/*
 * A plain immutable value. viewMode is a boxed Integer, so it can be null.
 */
package app.selfupdate;

/** The living room's tab changed: the mode now shown ({@link AbrState#LIVE} or REPLAY) and whether it shows. */
public final class LivingRoomStateEvent {
    public final Integer viewMode;
    public final boolean attached;

    public LivingRoomStateEvent(Integer viewMode, boolean attached) {
        this.viewMode = viewMode;
        this.attached = attached;
    }
}
