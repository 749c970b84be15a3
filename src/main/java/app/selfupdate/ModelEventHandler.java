package app.selfupdate;

/**
 * Handler of model events, made when the ML client starts; it keeps no state.
 */
public final class ModelEventHandler {
}
