package app.selfupdate;

/** A story loader that takes the network controller's events (see {@link NetworkListener}). */
public interface EventCallbacks extends NetworkListener {
}
