package app.selfupdate;

/**
 * Receives the model paths that a ModelRequester was asked for.
 */
public interface ModelPathsCallback {
}
