package app.selfupdate;

/** Loader event that clears the loaded stories; {@link #source} tells who asked (-1: the loader itself). */
public final class ClearEvent {
    public final int source;

    public ClearEvent(int source) {
        this.source = source;
    }
}
