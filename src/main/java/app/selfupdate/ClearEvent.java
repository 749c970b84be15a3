/*
 * Immutable event whose result type is always INITIALIZE, whatever its source value.
 */
package app.selfupdate;

/**
 * Loader event that (re)initializes the loader, clearing the loaded stories; {@link #source} tells
 * who asked (-1: the loader itself). Its kind is INITIALIZE.
 */
public final class ClearEvent implements StateEvent {
    public final int source;

    public ClearEvent(int source) {
        this.source = source;
    }

    @Override
    public Object getResultType() {
        return LoaderEvent.INITIALIZE;
    }
}
