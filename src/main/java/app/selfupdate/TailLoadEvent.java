/*
 * An immutable event holding one flag; it reports TAIL_LOAD as its result type, which lets the
 * loader's state machine tell it apart from other events.
 */
package app.selfupdate;

/**
 * Asks a feed loader's state machine for the next page; {@link #force} is set when the user
 * asked for it rather than the loader itself.
 */
public final class TailLoadEvent implements StateEvent {
    public final boolean force;

    public TailLoadEvent(boolean force) {
        this.force = force;
    }

    @Override
    public Object getResultType() {
        return LoaderEvent.TAIL_LOAD;
    }
}
