package app.selfupdate;

/** A story loader driven by its state machine (see {@link LoaderCallbacks}). */
public interface StateCallbacks extends LoaderCallbacks {
}
